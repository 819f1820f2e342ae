/*
 * Holds a menu panel's six menu item views, its version text and a nested binding for the profile
 * section as final fields over the data binding base class; MenuPanelBindingImpl fills them from a
 * mapped view array.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.app.tgtg.customview.MenuItemView;

public abstract class MenuPanelBinding extends androidx.databinding.ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final MenuItemView accountItem;

  public final MenuItemView favoritesItem;

  public final MenuItemView homeItem;

  public final MenuItemView logoutItem;

  /**
   * A nested binding rather than a view; the Impl passes null when the profile section's view is
   * absent from the layout.
   */
  public final QuizItemBinding profileSection;

  public final MenuItemView supportItem;

  public final MenuItemView ordersItem;

  public final TextView tvVersion;

  static {
    DEFAULT_VALUE = 0;
  }

  public MenuPanelBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      MenuItemView accountItem, MenuItemView favoritesItem, MenuItemView homeItem,
      MenuItemView logoutItem, MenuItemView supportItem, MenuItemView ordersItem,
      QuizItemBinding profileSection, TextView tvVersion) {
    super(_bindingComponent, _root, 0);
    this.accountItem = accountItem;
    this.favoritesItem = favoritesItem;
    this.homeItem = homeItem;
    this.logoutItem = logoutItem;
    this.supportItem = supportItem;
    this.ordersItem = ordersItem;
    this.profileSection = profileSection;
    this.tvVersion = tvVersion;
  }
}
