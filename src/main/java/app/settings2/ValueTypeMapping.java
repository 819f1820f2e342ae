/*
 * Switch lookup table for j_2 ordinals that numbers nine value kinds in order: BOOLEAN 1, FLOAT 2,
 * DOUBLE 3, INTEGER 4, LONG 5, STRING 6, STRING_SET 7, BYTES 8 and VALUE_NOT_SET 9.
 */
package app.settings2;

import app.ui.shared.j_2;

public abstract class ValueTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array spans every j_2 constant, so any constant not listed below keeps 0 and matches
        // none of these case numbers.
        int[] mapping = new int[j_2.values().length];
        // Each entry has its own try, so a NoSuchFieldError skips only that one slot.
        try {
            mapping[j_2.BOOLEAN.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[j_2.FLOAT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[j_2.DOUBLE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[j_2.INTEGER.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[j_2.LONG.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[j_2.STRING.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[j_2.STRING_SET.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[j_2.BYTES.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[j_2.VALUE_NOT_SET.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
