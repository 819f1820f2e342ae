package app.ui.binding;

public final class ProgressItemBindingImpl extends ProgressItemBinding  {

    /**
     * Maps each view ID to its slot in the bindings array. Slot 0, absent from the map, is cast to
     * ConstraintLayout below.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(2131363738, 1);
        sViewsWithIds.put(2131363662, 2);
        sViewsWithIds.put(2131363146, 3);
    }

    /**
     * The count 4 is one past the largest slot, 3. Changing the map means changing this count.
     */
    public ProgressItemBindingImpl(android.view.View rootView) {
        // Views of the layout, indexed as in sViewsWithIds
        this(null, rootView, V2.i_2.W(rootView, 4, null, sViewsWithIds));
    }
    private ProgressItemBindingImpl(V2.c_2 bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Runs a0 and then U() only after every field is set. mDirtyFlags starts with all bits
        // set, so S() is true from construction.
        a0(root);
        U();
    }

    @Override
    public final void U() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        Z();
    }

    @Override
    public final boolean S() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean X(int id, Object value)  {
        return false;
    }

    @Override
    public final void P() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
