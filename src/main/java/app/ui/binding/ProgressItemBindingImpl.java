/*
 * Binds a progress item from its root: mapBindings fills a four-slot array from sViewsWithIds, the
 * private constructor casts the slots into the superclass fields, and one dirty bit then drives
 * rebinds that only clear the flag.
 */
package app.ui.binding;

public final class ProgressItemBindingImpl extends ProgressItemBinding  {

    /**
     * Slots 1 to 3 hold the views and slot 0 is the ConstraintLayout root, so the array length is
     * 4.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(2131363738, 1);
        sViewsWithIds.put(2131363662, 2);
        sViewsWithIds.put(2131363146, 3);
    }

    public ProgressItemBindingImpl(android.view.View rootView) {
        // Views of the layout, indexed as in sViewsWithIds
        this(null, rootView, androidx.databinding.ViewDataBinding.mapBindings(null, rootView, 4, null, sViewsWithIds));
    }
    /**
     * Slots map out of order: progressBar reads slot 3, subtitle slot 2 and title slot 1; subtitle
     * and title share a type, so swapping those indexes would still run.
     */
    private ProgressItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Runs setRootTag and then invalidateAll() only after every field is set. mDirtyFlags starts with all bits
        // set, so hasPendingBindings() is true from construction.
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
     * Clears the flag without updating any view.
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
