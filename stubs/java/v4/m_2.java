package v4;

/**
 * Stand-in for the data-binding runtime's ViewDataBinding.IncludedLayouts (androidx.databinding:databinding-runtime
 * is not served by Maven Central): for each slot of a binding, the layouts included there, their slots and ids.
 */
public final class m_2 {
  public final String[][] b;
  public final int[][] c;
  public final int[][] d;

  public m_2(int bindingCount) {
    b = new String[bindingCount][];
    c = new int[bindingCount][];
    d = new int[bindingCount][];
  }
}
