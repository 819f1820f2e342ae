/*
 * Holds the discover header's views as final public fields for the subclass and callers to reach:
 * the tab strip with its ViewPager2 pager, three buttons and the logo image. Nothing is looked up
 * here; whoever builds the binding passes every view in.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * The discover header: the tabs and their pager, the search button, the two feed buttons and the logo.
 */
public abstract class DiscoverTabsBaseBinding extends androidx.databinding.ViewDataBinding {
  public final TabLayout tabLayout;

  public final ViewPager2 tabPager;

  public final AppCompatButton searchButton;

  public final AppCompatButton firstFeedButton;

  public final AppCompatButton secondFeedButton;

  public final AppCompatImageView logo;

  public DiscoverTabsBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TabLayout tabLayout,
      ViewPager2 tabPager, AppCompatButton searchButton, AppCompatButton firstFeedButton,
      AppCompatButton secondFeedButton, AppCompatImageView logo) {
    // The third argument is ViewDataBinding's count of locally observed fields; zero means this
    // layout tracks no observable objects.
    super(bindingComponent, root, 0);
    this.tabLayout = tabLayout;
    this.tabPager = tabPager;
    this.searchButton = searchButton;
    this.firstFeedButton = firstFeedButton;
    this.secondFeedButton = secondFeedButton;
    this.logo = logo;
  }
}
