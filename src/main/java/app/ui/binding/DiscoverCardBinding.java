/*
 * Binds a card layout whose six child views are a CardView, two ImageViews, two TextViews and a
 * ComposeView, all passed straight to DiscoverCardBaseBinding. No variables are bound, so the only
 * state is mDirtyFlags, which is read and written under this object's lock. executeBindings()
 * touches no view, so a rebind pass only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;

import com.app.tgtg.R;

/**
 * Binding with no variables: setVariable() returns false for every id, and executeBindings() only clears mDirtyFlags.
 */
public final class DiscoverCardBinding extends DiscoverCardBaseBinding {
    /**
     * Registers seven layout ids against slots 1 to 7 for ViewDataBinding.mapBindings; it is
     * static and filled once.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long mDirtyFlags;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Returning false tells the caller that id i is not a variable of this layout, whatever
        // obj holds.
        return false;
    }

    static {
        VIEW_IDS.put(R.id.view_feed_not_tgtg_card_container, 1);
        VIEW_IDS.put(R.id.image_view_not_tgtg_card_background, 2);
        VIEW_IDS.put(R.id.text_view_not_tgtg_title, 3);
        VIEW_IDS.put(R.id.text_view_not_tgtg_subtitle, 4);
        VIEW_IDS.put(R.id.image_view_not_tgtg_logo, 5);
        VIEW_IDS.put(R.id.view_feed_not_tgtg_discount_card, 6);
        VIEW_IDS.put(R.id.text_view_not_tgtg_discount_card, 7);
    }

    @Override
    public final void executeBindings() {
        // With no variables there is nothing to copy into the views. Clearing under the lock makes
        // hasPendingBindings() false as soon as this returns.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting 1 before calling requestRebind() lets hasPendingBindings() report pending work until executeBindings() clears it.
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

    public DiscoverCardBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, CardView cardView, ImageView imageView, TextView textView, ComposeView composeView, ImageView imageView2, TextView textView2) {
        super(dataBindingComponent, view, cardView, imageView, textView, composeView, imageView2, textView2);
    }
}
