/*
 * Wraps the manufacturer about screen's inflated layout: a ViewPager2 of pages and the back, next
 * and got-it buttons, looked up once by id in inflate and then held as final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.app.tgtg.R;

/**
 * Binding of activity_manufacturer_about: the pages and the back, next and got-it buttons.
 */
public final class ActivityManufacturerAboutBinding implements ViewBinding {
  public final View root;

  public final ViewPager2 aboutViewPager;

  public final View btnBack;

  public final View btnNext;

  public final View btnGotIt;

  private ActivityManufacturerAboutBinding(View root, ViewPager2 aboutViewPager, View btnBack,
      View btnNext, View btnGotIt) {
    this.root = root;
    this.aboutViewPager = aboutViewPager;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.btnGotIt = btnGotIt;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static ActivityManufacturerAboutBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_manufacturer_about, null, false);
    // Each view is found by id under the detached root; an id absent from the layout leaves its
    // field null rather than failing here.
    return new ActivityManufacturerAboutBinding(root, root.findViewById(R.id.aboutViewPager),
        root.findViewById(R.id.btnBack), root.findViewById(R.id.btnNext),
        root.findViewById(R.id.btnGotIt));
  }
}
