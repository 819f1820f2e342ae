/*
 * Maps TranslationState ordinals to case numbers, TRANSLATED 1 and TRANSLATE 2. A missing
 * constant's NoSuchFieldError is caught and leaves its slot at 0.
 */
package app.itemview.listeners;

public abstract class TranslationSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[TranslationState.values().length];
        try {
            iArr[TranslationState.TRANSLATED.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[TranslationState.TRANSLATE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
