/*
 * Binds the More tab's layout. inflate builds its views and passes the root to bind, which looks
 * up the profile section, six menu items and the version text, in that order. The profile section
 * is itself bound through LayoutToolbarBinding.bind, so the toolbar, text and close button inside
 * it must exist as well. The first lookup that returns null ends the walk and throws with that
 * view's resource name; otherwise one instance holds every view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.app.tgtg.R;
import com.app.tgtg.customview.MenuItemView;

/** The views of layout/layout_tab_more. */
public final class LayoutTabMoreBinding implements ViewBinding {
  public final LinearLayout root;
  /**
   * A nested binding of the included toolbar layout, not a view; its root is the view found under
   * profile_section.
   */
  public final LayoutToolbarBinding profileSection;
  public final MenuItemView miMyProfile;
  public final MenuItemView miPaymentCards;
  public final MenuItemView miVouchers;
  public final MenuItemView miNotificationSettings;
  public final MenuItemView miUnlockedStores;
  public final MenuItemView miLogout;
  public final TextView tvVersion;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private LayoutTabMoreBinding(LinearLayout root, LayoutToolbarBinding profileSection, MenuItemView miMyProfile, MenuItemView miPaymentCards, MenuItemView miVouchers, MenuItemView miNotificationSettings, MenuItemView miUnlockedStores, MenuItemView miLogout, TextView tvVersion) {
    this.root = root;
    this.profileSection = profileSection;
    this.miMyProfile = miMyProfile;
    this.miPaymentCards = miPaymentCards;
    this.miVouchers = miVouchers;
    this.miNotificationSettings = miNotificationSettings;
    this.miUnlockedStores = miUnlockedStores;
    this.miLogout = miLogout;
    this.tvVersion = tvVersion;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static LayoutTabMoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since the root is added to it.
   */
  public static LayoutTabMoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tab_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutTabMoreBinding bind(View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break leaves id at the view that was missing;
    // the order of these lookups is the order in which absent views are reported.
    missingId: {
      id = R.id.profile_section;
      View profileSectionView = rootView.findViewById(id);
      if (profileSectionView == null) {
        break missingId;
      }
      // Bound before the later lookups run; a toolbar layout that lacks one of its own views
      // throws from inside this call, with that inner id, before mi_my_profile is checked.
      LayoutToolbarBinding profileSection = LayoutToolbarBinding.bind(profileSectionView);
      id = R.id.mi_my_profile;
      MenuItemView miMyProfile = rootView.findViewById(id);
      if (miMyProfile == null) {
        break missingId;
      }
      id = R.id.mi_payment_cards;
      MenuItemView miPaymentCards = rootView.findViewById(id);
      if (miPaymentCards == null) {
        break missingId;
      }
      id = R.id.mi_vouchers;
      MenuItemView miVouchers = rootView.findViewById(id);
      if (miVouchers == null) {
        break missingId;
      }
      id = R.id.mi_notification_settings;
      MenuItemView miNotificationSettings = rootView.findViewById(id);
      if (miNotificationSettings == null) {
        break missingId;
      }
      id = R.id.mi_unlocked_stores;
      MenuItemView miUnlockedStores = rootView.findViewById(id);
      if (miUnlockedStores == null) {
        break missingId;
      }
      id = R.id.mi_logout;
      MenuItemView miLogout = rootView.findViewById(id);
      if (miLogout == null) {
        break missingId;
      }
      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a LinearLayout, and it runs only after every
      // lookup has succeeded.
      return new LayoutTabMoreBinding((LinearLayout) rootView, profileSection, miMyProfile, miPaymentCards, miVouchers, miNotificationSettings, miUnlockedStores, miLogout, tvVersion);
    }
    // Turns the numeric id into its full package:type/entry resource name, so the error says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
