package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;

import com.app.tgtg.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding with no variables: X returns false for every id and value, and P only clears the dirty
 * state.
 */
public final class DiscoverTabsBinding extends DiscoverTabsBaseBinding {
    /**
     * Maps view resource ids to slot numbers 1–7, each number used once, so a new view takes 8.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long mDirtyFlags;

    @Override
    public final boolean X(int i, Object obj) {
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
    public final void P() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final void U() {
        synchronized (this) {
            // U sets bit 1 before calling Z, so S reports true until the next P clears it.
            this.mDirtyFlags = 1L;
        }
        Z();
    }

    @Override
    public final boolean S() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public DiscoverTabsBinding(V2.c_2 dataBindingComponent, View view, TabLayout tabLayout, ViewPager2 viewPager2, AppCompatButton appCompatButton, AppCompatButton appCompatButton2, AppCompatButton appCompatButton3, AppCompatImageView appCompatImageView) {
        super(dataBindingComponent, view, tabLayout, viewPager2, appCompatButton, appCompatButton2, appCompatButton3, appCompatImageView);
    }
}
