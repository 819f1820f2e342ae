/*
 * Builds ordinal-indexed tables once at class load, giving ValueType, DataCategory and
 * ConversionType constants case numbers that start at 1.
 */
package privacy.consent;

public abstract class SwitchMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        // There is one slot per constant, and any slot not set below stays 0.
        int[] iArr = new int[ValueType.values().length];
        try {
            // A constant missing at runtime throws NoSuchFieldError, which is caught so that its
            // slot stays 0 instead of failing initialisation.
            iArr[ValueType.ARRAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ValueType.BOOL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ValueType.INT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = iArr;
        int[] iArr1 = new int[DataCategory.values().length];
        try {
            iArr1[DataCategory.APP_DATA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr1[DataCategory.USER_DATA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = iArr1;
        // OTHER gets no entry, so iArr2[OTHER.ordinal()], which is index 2, stays 0.
        int[] iArr2 = new int[ConversionType.values().length];
        try {
            iArr2[ConversionType.MOBILE_APP_INSTALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[ConversionType.CUSTOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$2 = iArr2;
    }
}
