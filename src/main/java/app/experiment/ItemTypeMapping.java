/*
 * Builds two switch lookup tables, one for ItemType and one for ItemState. Both are filled once
 * when the class initializes.
 */
package app.experiment;

import com.app.tgtg.model.remote.item.response.ItemState;
import com.app.tgtg.model.remote.item.response.ItemType;

public abstract class ItemTypeMapping {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // MANUFACTURER, CATERING and FLASH_SALES get cases 1 to 3. Every other type reads as 0.
        int[] typeMapping = new int[ItemType.values().length];
        try {
            typeMapping[ItemType.MANUFACTURER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeMapping[ItemType.CATERING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            typeMapping[ItemType.FLASH_SALES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = typeMapping;
        // Only SOLD_OUT, SALES_ENDED and INACTIVE_TODAY carry cases here. Any other state reads as
        // 0, unlike the five-entry table in ItemStateMapping.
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
        $EnumSwitchMapping$1 = stateMapping;
    }
}
