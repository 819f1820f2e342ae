/*
 * Maps each BasketWarning ordinal to a switch case number: MAX_ITEM_COUNT gets 1, DELIVERY_INFO 2
 * and MISSING_PRODUCTS 3.
 */
package app.basket;

public abstract class BasketWarningMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[BasketWarning.values().length];
        // Each slot has its own try, so a NoSuchFieldError leaves only that slot at 0 and class
        // setup goes on.
        try {
            mapping[BasketWarning.MAX_ITEM_COUNT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[BasketWarning.DELIVERY_INFO.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[BasketWarning.MISSING_PRODUCTS.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
