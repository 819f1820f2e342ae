/*
 * Binds a menu panel from its root: the public constructor maps the root's views into a ten-slot
 * array using sViewsWithIds, and the private constructor casts slots into the superclass fields,
 * registers the binding on the root and calls invalidateAll(). One dirty bit, no variables, and an
 * executeBindings() that only clears the bit make up the rebind logic.
 */
package app.ui.binding;

public final class MenuPanelBindingImpl extends MenuPanelBinding  {

    /**
     * Maps view ids to slots 1 through 9, leaving slot 0 for the layout root cast to LinearLayout
     * below, hence the array length of 10.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(2131363590, 1);
        sViewsWithIds.put(2131363454, 2);
        sViewsWithIds.put(2131362961, 3);
        sViewsWithIds.put(2131362963, 4);
        sViewsWithIds.put(2131362974, 5);
        sViewsWithIds.put(2131362962, 6);
        sViewsWithIds.put(2131362973, 7);
        sViewsWithIds.put(2131362960, 8);
        sViewsWithIds.put(2131363749, 9);
    }

    public MenuPanelBindingImpl(android.view.View rootView) {
        // Views of the layout, indexed as in sViewsWithIds
        this(null, rootView, androidx.databinding.ViewDataBinding.mapBindings(null, rootView, 10, null, sViewsWithIds));
    }
    private MenuPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Argument order differs from slot order: accountItem reads slot 8 and favoritesItem slot
        // 3, for example; all six item slots share one type, so a wrong index still compiles and
        // runs but binds the wrong item.
        super(bindingComponent, root
            , (com.app.tgtg.customview.MenuItemView) bindings[8]
            , (com.app.tgtg.customview.MenuItemView) bindings[3]
            , (com.app.tgtg.customview.MenuItemView) bindings[6]
            , (com.app.tgtg.customview.MenuItemView) bindings[4]
            , (com.app.tgtg.customview.MenuItemView) bindings[7]
            , (com.app.tgtg.customview.MenuItemView) bindings[5]
            , bindings[1] != null ? QuizItemBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.TextView) bindings[9]
            );
        android.widget.ScrollView menuScroll = (android.widget.ScrollView) bindings[2];
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Registers this binding on the root view, after the root's own tag was cleared just
        // above.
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

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
