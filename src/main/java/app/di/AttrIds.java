/*
 * Groups integer identifiers into nine named static arrays of two to seven entries each. Each
 * array is a single shared instance, so a write to any element is seen by every reader in the
 * process.
 */
package app.di;

public abstract class AttrIds {
    public static final int[] borderAttrs = {2130969330, 2130970070, 2130970071};
    public static final int[] colorAttrs = {2130968748, 2130968749, 2130968750};
    public static final int[] dimenAttrs = {2130969281, 2130969941};
    public static final int[] iconAttrs = {2130969318, 2130969319, 2130969320, 2130969321, 2130969322};
    public static final int[] layoutAttrs = {2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969741};
    public static final int[] paddingAttrs = {2130969235, 2130969236};
    public static final int[] shapeAttrs = {2130969125, 2130969126, 2130969325, 2130969464, 2130969688};
    public static final int[] sizeAttrs = {2130969068, 2130969069};
    public static final int[] textAttrs = {2130969274, 2130969279, 2130969466, 2130970136};
}
