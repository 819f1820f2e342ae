/*
 * Builds a lookup from TranslateMode ordinal to switch case number: TRANSLATED maps to 1,
 * TRANSLATE maps to 2, and any other constant stays 0. Each try block skips a constant that is
 * absent at runtime.
 */
package app.coroutine2;

import app.translate.TranslateMode;

// Maps TranslateMode ordinals to switch case indexes.
public abstract class TranslateModeMappingB {

    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[TranslateMode.values().length];
        try {
            mapping[TranslateMode.TRANSLATED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TranslateMode.TRANSLATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
