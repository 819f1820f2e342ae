package app.ui.binding;

public final class RecyclerBindingImpl extends RecyclerBinding  {

    /**
     * ID-to-slot map. Slot 0 is cast to ConstraintLayout below, and the count 4 is one past the
     * top slot, 3.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(2131363574, 1);
        sViewsWithIds.put(2131362035, 2);
        sViewsWithIds.put(2131362734, 3);
    }

    public RecyclerBindingImpl(android.view.View rootView) {
        // Views of the layout, indexed as in sViewsWithIds
        this(null, rootView, V2.i_2.W(rootView, 4, null, sViewsWithIds));
    }
    /**
     * Slots feed the parent out of order: 2 is groupTitle, 3 is recycler and 1 is moreBtn.
     */
    private RecyclerBindingImpl(V2.c_2 bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Runs a0 and then U() after the fields are set. All flag bits start set, so S() is true
        // from construction.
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
