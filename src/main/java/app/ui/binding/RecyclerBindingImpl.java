/*
 * Binds a recycler group from its root: mapBindings fills a four-slot array from sViewsWithIds,
 * the private constructor casts the slots into the superclass fields, and one dirty bit drives
 * rebinds that only clear the flag.
 */
package app.ui.binding;

public final class RecyclerBindingImpl extends RecyclerBinding  {

    /**
     * Slots 1 to 3 hold the views and slot 0 the ConstraintLayout root, so mapBindings is asked
     * for 4 slots.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(2131363574, 1);
        sViewsWithIds.put(2131362035, 2);
        sViewsWithIds.put(2131362734, 3);
    }

    public RecyclerBindingImpl(android.view.View rootView) {
        // Views of the layout, indexed as in sViewsWithIds
        this(null, rootView, androidx.databinding.ViewDataBinding.mapBindings(null, rootView, 4, null, sViewsWithIds));
    }
    /**
     * groupTitle reads slot 2, recycler slot 3 and moreBtn slot 1; the two TextView slots could be
     * swapped without any runtime error, binding the wrong view.
     */
    private RecyclerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Runs setRootTag and then invalidateAll() after the fields are set. All flag bits start set, so hasPendingBindings() is true
        // from construction.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
    }

    @Override
    public final boolean setVariable(int id, Object value)  {
        return false;
    }

    /**
     * Clears the flag only; no view is written, so a rebind leaves the views as they are.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
