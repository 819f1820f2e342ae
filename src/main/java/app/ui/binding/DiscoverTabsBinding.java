/*
 * Binds a header layout. The constructor takes a TabLayout, a ViewPager2, three AppCompatButtons
 * and an AppCompatImageView and passes them all in that order to DiscoverTabsBaseBinding. VIEW_IDS
 * registers seven layout ids against slots 1 to 7. No variables are bound, so the only state is
 * mDirtyFlags, guarded by this object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;

import com.app.tgtg.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding with no variables: setVariable() returns false for every id and value, and executeBindings() only clears the dirty
 * state.
 */
public final class DiscoverTabsBinding extends DiscoverTabsBaseBinding {
    /**
     * Static and shared by all instances; the static block fills it before the first instance is
     * built, with slot indexes 1 to 7 for ViewDataBinding.mapBindings.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long mDirtyFlags;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No local field is observed, so this never reports a change that needs a rebind.
      return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        return false;
    }

    static {
        VIEW_IDS.put(R.id.universal_layout_discover_header, 1);
        VIEW_IDS.put(R.id.main_search_tab, 2);
        VIEW_IDS.put(R.id.main_search_search_button, 3);
        VIEW_IDS.put(R.id.main_search_tab_layout, 4);
        VIEW_IDS.put(R.id.main_search_tgtg_button, 5);
        VIEW_IDS.put(R.id.main_search_too_good_button, 6);
        VIEW_IDS.put(R.id.main_search_logo, 7);
    }

    @Override
    public final void executeBindings() {
        // Only the flag is cleared; the tabs, the pager and the buttons are left exactly as they
        // are.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // invalidateAll() sets bit 1 before calling requestRebind(), so hasPendingBindings() reports true until the next executeBindings() clears it.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public DiscoverTabsBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, TabLayout tabLayout, ViewPager2 viewPager2, AppCompatButton appCompatButton, AppCompatButton appCompatButton2, AppCompatButton appCompatButton3, AppCompatImageView appCompatImageView) {
        super(dataBindingComponent, view, tabLayout, viewPager2, appCompatButton, appCompatButton2, appCompatButton3, appCompatImageView);
    }
}
