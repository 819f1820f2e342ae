/*
 * Holds two ordinal-to-case tables. The first gives ItemType.CHARITY case 1 and every other
 * ItemType 0; the second gives TranslationState TRANSLATED 1 and TRANSLATE 2.
 */
package app.itemview.listeners;

import com.app.tgtg.model.remote.item.response.ItemType;

public abstract class ItemTypeSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // A constant absent at run time throws NoSuchFieldError, which is caught so that only its
        // slot stays 0.
        int[] iArr = new int[ItemType.values().length];
        try {
            iArr[ItemType.CHARITY.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $EnumSwitchMapping$0 = iArr;
        int[] iArr2 = new int[TranslationState.values().length];
        try {
            iArr2[TranslationState.TRANSLATED.ordinal()] = 1;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr2[TranslationState.TRANSLATE.ordinal()] = 2;
        } catch (NoSuchFieldError unused3) {
        }
        $EnumSwitchMapping$1 = iArr2;
    }
}
