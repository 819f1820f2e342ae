package V2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.DataBinderMapperImpl;

/**
 * Stand-in for the data-binding runtime's ViewDataBinding (androidx.databinding:databinding-runtime is not served
 * by Maven Central): the base of the generated bindings in app.ui.binding. P executes the pending bindings, S
 * tells whether any are pending, U invalidates all, X sets a variable, Z asks for a rebind on the root's thread.
 */
public abstract class i_2 implements ViewBinding {
  private static final String BINDING_TAG_PREFIX = "binding_";

  /** The root view of the binding. */
  public final View j;

  protected final Object bindingComponent;

  private boolean rebindPending;

  private final Runnable rebind = () -> {
    synchronized (this) {
      rebindPending = false;
    }
    Q();
  };

  protected i_2(int localFieldCount, View root, Object bindingComponent) {
    this.j = root;
    this.bindingComponent = bindingComponent;
  }

  @Override
  public View getRoot() {
    return j;
  }

  public abstract void P();

  public abstract boolean S();

  public abstract void U();

  public abstract boolean X(int variableId, Object value);

  /** Runs the pending bindings now. */
  public void Q() {
    if (S()) {
      P();
    }
  }

  /** Asks for the pending bindings to run once, on the root's thread, when the root is attached. */
  protected void Z() {
    synchronized (this) {
      if (rebindPending) {
        return;
      }
      rebindPending = true;
    }
    j.post(rebind);
  }

  /** Tells that a bound property changed; nothing observes the bindings' properties. */
  protected void D(int fieldId) {}

  /** Marks the root as bound by this binding. */
  protected void a0(View root) {
    root.setTag(this);
  }

  /** The views of a bound layout: slot 0 the root, a view tagged binding_N slot N, a view of viewsWithIds its slot. */
  public static Object[] W(View root, int numBindings, Object includes, SparseIntArray viewsWithIds) {
    Object[] bindings = new Object[numBindings];
    mapBindings(root, bindings, viewsWithIds, true);
    return bindings;
  }

  private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
    int index = -1;
    Object tag = view.getTag();
    if (tag instanceof String && ((String) tag).startsWith(BINDING_TAG_PREFIX)) {
      index = Integer.parseInt(((String) tag).substring(BINDING_TAG_PREFIX.length()));
    } else if (isRoot) {
      index = 0;
    } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
      index = viewsWithIds.get(view.getId(), -1);
    }
    if (index >= 0 && index < bindings.length && bindings[index] == null) {
      bindings[index] = view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
      }
    }
  }

  /** Inflates the layout and binds it with the binding class that the app's mapper gives for it. */
  public static i_2 T(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent,
      Object bindingComponent) {
    View view = inflater.inflate(layoutId, parent, attachToParent);
    View root = attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : view;
    return DataBinderMapperImpl.getDataBinder(bindingComponent, root, layoutId);
  }
}
