/*
 * Builds three lookup tables that turn enum ordinals into the small case numbers used by switch
 * statements over ItemState, ItemCategory and DietPreferenceModel. The static initializer fills
 * them once, in that order. Each table is assigned to its field only after all of its entries are
 * set.
 */
package app.experiment;

import com.app.tgtg.model.local.DietPreferenceModel;
import com.app.tgtg.model.remote.item.ItemCategory;
import com.app.tgtg.model.remote.item.response.ItemState;

public abstract class ItemStateMapping {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        // Listed states get 1 to 5 in the order written, so SOLD_OUT maps to 1 and FEW_LEFT to 5.
        // Unlisted states, and any listed constant missing at run time, stay 0.
        int[] stateMapping = new int[ItemState.values().length];
        try {
            stateMapping[ItemState.SOLD_OUT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stateMapping[ItemState.SALES_ENDED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stateMapping[ItemState.INACTIVE_TODAY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            stateMapping[ItemState.AVAILABLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            stateMapping[ItemState.FEW_LEFT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = stateMapping;
        // Categories run from MEAL as case 1 to FLOWERS_PLANTS as case 5. Any other category reads
        // as 0.
        int[] categoryMapping = new int[ItemCategory.values().length];
        try {
            categoryMapping[ItemCategory.MEAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMapping[ItemCategory.GROCERIES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMapping[ItemCategory.BAKED_GOODS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMapping[ItemCategory.PET_FOOD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMapping[ItemCategory.FLOWERS_PLANTS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = categoryMapping;
        // Only VEGETARIAN (1) and VEGAN (2) get cases, so any other diet preference reads as 0 and
        // hits a switch's default branch.
        int[] dietMapping = new int[DietPreferenceModel.values().length];
        try {
            dietMapping[DietPreferenceModel.VEGETARIAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            dietMapping[DietPreferenceModel.VEGAN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$2 = dietMapping;
    }
}
