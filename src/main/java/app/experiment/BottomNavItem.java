/*
 * Maps each bottom-navigation destination to the menu resource id that getMenuId returns.
 */
package app.experiment;

import kotlin.enums.EnumEntriesKt;

import com.app.tgtg.R;

import kotlin.enums.EnumEntries;

public enum BottomNavItem {
    DISCOVER(R.id.discover_fragment),
    /**
     * BROWSE, LIST and MAP share one id, so getMenuId alone cannot tell these three apart.
     * DISCOVER, FAVORITES, MANUFACTURER, PROFILE and both store entries each have their own id.
     */
    BROWSE(R.id.browse_fragment),
    LIST(R.id.browse_fragment),
    MAP(R.id.browse_fragment),
    FAVORITES(R.id.favorites_fragment),
    MANUFACTURER(R.id.manufacturerMoreFragment),
    PROFILE(R.id.profile_fragment),
    MY_STORE(R.id.myStoreFragment),
    MY_STORE_MORE(R.id.myStoreMoreFragment);

    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int menuId;

    BottomNavItem(int i) {
        this.menuId = i;
    }

    public final int getMenuId() {
        return this.menuId;
    }
}
