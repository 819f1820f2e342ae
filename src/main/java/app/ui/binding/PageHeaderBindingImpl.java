package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.account.AccountLinker;
import app.item.ui2.ComposeHelpers;

public final class PageHeaderBindingImpl extends PageHeaderBinding {
    public static final SparseIntArray sViewsWithIds;
    // Bit 0: title changed; bit 1: full rebind requested.
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131363645, 2);
        sparseIntArray.put(2131363640, 3);
    }

    // Applies pending changes to the views; the message view is hidden when no title is set.
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock; a setTitle arriving mid-pass sets bit 0 again and
            // is applied on the next pass, not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String title = this.title;
        boolean titleMissing = false;
        // Both bits count: after invalidateAll() flags are 2, and 2 & 3 = 2, so the views refresh even when
        // the title is unchanged.
        long changedFlags = dirtyFlags & 3L;
        if (changedFlags != 0L && title == null) {
            titleMissing = true;
        }
        if (changedFlags != 0L) {
            AccountLinker.setDrawableTextDrawableStartAndPadding(this.messageView, title);
            ComposeHelpers.setViewHidden(this.messageView, titleMissing);
        }
    }

    // Whether any changes are still waiting to be applied.
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    // Marks everything for rebinding.
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    // No observable fields are bound here.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
    }

    @Override
    public final boolean setVariable(int fieldId, Object value) {
        return false;
    }

    @Override
    public final void setTitle(String title) {
        // Written before the flag is set, so a pass that sees the flag also reads this title.
        this.title = title;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    public PageHeaderBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View view, RelativeLayout relativeLayout, TextView textView, TextView textView2) {
        super(dataBindingComponent, view, relativeLayout, textView, textView2);
        setRootTag(view);
    }
}
