/*
 * Builds two lookup tables from enum ordinal to switch case number, one for ListItemModel and one
 * for ItemCategory. Unlisted constants keep 0. Each assignment has its own try, so a constant
 * absent at run time leaves only its own slot at 0.
 */
package app.item.viewmodel;

import app.item.model.ListItemModel;

import com.app.tgtg.model.remote.item.ItemCategory;

public abstract class ItemEnumMappings {
    /**
     * OVERALL, COLLECTION, QUALITY, VARIETY and QUANTITY map to 1 through 5, in that order.
     */
    public static final int[] $EnumSwitchMapping$0;
    /**
     * BAKED_GOODS, GROCERIES and MEAL map to 1, 2 and 3.
     */
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] is = new int[ListItemModel.values().length];
        try {
            is[ListItemModel.OVERALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ListItemModel.COLLECTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ListItemModel.QUALITY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[ListItemModel.VARIETY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[ListItemModel.QUANTITY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
        int[] is1 = new int[ItemCategory.values().length];
        try {
            is1[ItemCategory.BAKED_GOODS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[ItemCategory.GROCERIES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is1[ItemCategory.MEAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = is1;
    }
}
