/*
 * Lists experiment keys. Each constant holds the exact string id that getValue returns.
 */
package app.experiment;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum ExperimentKey {
    /**
     * Every id starts with "apptrk." but keeps its own casing and style. For example,
     * "apptrk.CM_ListOnMap" sits beside "apptrk.kano_popup_configuration", so an id cannot be
     * built from its constant's name and must be read from value.
     */
    APPTRK_CC_NEW_ITEM_DETAILS_PAGE("apptrk.CC_new_item_details_page"),
    APPTRK_CC_ITEM_INGREDIENT_TAGS("apptrk.CC_item_ingredient_tags"),
    APPTRK_CE_FORCE_BRAZE_CHANGE_USER("apptrk.CE_force_braze_change_user"),
    APPTRK_CE_ADD_TO_FAVORITES_BUTTON("apptrk.CE_add_to_favorites_button"),
    APPTRK_CE_FAVORITE_REMINDER_3("apptrk.CE_favorite_reminder_3"),
    APPTRK_CM_LIST_ON_MAP("apptrk.CM_ListOnMap"),
    APPTRK_CM_EDIT_PICKUP_TIMES("apptrk.CM_EditPickupTimes"),
    APPTRK_CM_CRM_CONSENT_SCREEN("apptrk.CM_CRMConsentScreen"),
    APPTRK_CM_CRM_SCREEN_SWITCH_SCREENS("apptrk.CM_CRMScreen_Switch_Screens"),
    APPTRK_CM_NEW_LOCATION_PICKER("apptrk.CM_NewLocationPicker"),
    APPTRK_CM_SPECIAL_REWARDS_EXP("apptrk.CM_SpecialRewardsExp"),
    APPTRK_CM_ONBOARDING_WHAT_WHEN_WHERE("apptrk.CM_OnboardingWhatWhenWhere"),
    APPTRK_CM_RECIPE_GENERATOR("apptrk.CM_RecipeGenerator"),
    APPTRK_KANO_POPUP_CONFIGURATION("apptrk.kano_popup_configuration"),
    APPTRK_MNU_COMPACT_MDO("apptrk.MNU_Compact_MDO");

    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    ExperimentKey(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
