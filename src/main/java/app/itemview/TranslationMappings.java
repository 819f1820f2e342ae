/*
 * Builds two switch lookup tables indexed by enum ordinal. One is for TranslationState, with
 * TRANSLATED as 1 and TRANSLATE as 2. The other is for PackagingOptions, with
 * ADDITIONAL_CHARGES_MAY_APPLY as 1, ADDITIONAL_CHARGES_MANDATED as 2 and MUST_BRING_PACKAGING as
 * 3.
 */
package app.itemview;

import app.itemview.listeners.TranslationState;

import com.app.tgtg.model.remote.item.response.PackagingOptions;

public abstract class TranslationMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] mapping = new int[TranslationState.values().length];
        try {
            mapping[TranslationState.TRANSLATED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[TranslationState.TRANSLATE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = mapping;
        // The array is sized from PackagingOptions.values(), so a constant with no entry keeps
        // slot 0 and matches no case number instead of causing an index error.
        int[] packagingMapping = new int[PackagingOptions.values().length];
        try {
            packagingMapping[PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            packagingMapping[PackagingOptions.ADDITIONAL_CHARGES_MANDATED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            packagingMapping[PackagingOptions.MUST_BRING_PACKAGING.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$1 = packagingMapping;
    }
}
