/*
 * Pairs each constant with a fixed string label that getValue and trackingName both return
 * unchanged. The constants cover screens, buttons, popups, reminders and plain states such as
 * TRUE, FALSE, ON, OFF, ODD and EVEN, so the type is a shared set of labels and not only screens.
 * The constructor sets each label once and it never changes afterwards, so code that needs the
 * string can read it through either accessor.
 */
package analytics.screens;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Labels mostly repeat the constant name in mixed case with the underscores kept, but not always.
 * HERO_COMPONENT gives "Hero", SAME_TIME_CLOSE_BY gives "SameTimeCloseBy" and BLOCKED stays upper
 * case, so match on the string and not on the constant name.
 */
public enum TrackingScreen {
    AFTER_RATING_BUTTON("After_Rating_Button"),
    BACK("Back"),
    BASKET_RECOMMENDATION("Basket_Recommendation"),
    BLOCKED("BLOCKED"),
    BROWSE("Browse"),
    CALENDAR_ALERTS("Calendar_Alerts"),
    CAREERS("Careers"),
    CELEBRATION_SCREEN("Celebration_Screen"),
    CHARITY_COUNTRY("Charity_Country"),
    CLAIMED("Claimed"),
    CONTENT_DESCRIBED("Content_Described"),
    CROSS("Cross"),
    CURRENT_LOCATION("Current_Location"),
    DEEP_LINK("Deep_Link"),
    DELIVERY_FEE("Delivery_Fee"),
    DISCOVER("Discover"),
    DISCOVER_BUCKET("Discover_Bucket"),
    DISCOVER_CARD("Discover_Card"),
    DISCOVER_PAGE("Discover_Page"),
    DISMISSED("Dismissed"),
    EVEN("Even"),
    EMPTY_SAVED_RECIPE_LIST("Empty_Saved_Recipe_List"),
    EVERYTHING("Everything"),
    EXPIRED("Expired"),
    FALSE("False"),
    FAVORITE_BUCKET("Favorite_Bucket"),
    FAVORITES_PAGE("Favorites_Page"),
    FAVOURITES("Favourites"),
    FAVOURITES_CAROUSEL_BUTTON("Favourites_Carousel_Button"),
    GENERAL("General"),
    GOT_IT_BUTTON("Got_It_Button"),
    HERO_COMPONENT("Hero"),
    HOME("Home"),
    HOW_MUCH_SPENT("How_Much_Spent"),
    INFO_BUTTON("Info_Button"),
    INGREDIENTS("Ingredients"),
    INSTRUCTIONS("Instructions"),
    INVITATION_ACCEPTED("Invitation_Accepted"),
    INVITE_FRIENDS("Invite_Friends"),
    ITEM("Item"),
    ITEM_CARD("Item_Card"),
    ITEM_PAGE_BANNER("Item_Page_Banner"),
    ITEM_PAGE_BELL("Item_Page_Bell"),
    LEARN_MORE_BUTTON("Learn_More_Button"),
    LOGIN("Login"),
    LOGIN_LANDING("Login_Landing"),
    MANAGE_ACCOUNT("Manage_Account"),
    MANUFACTURER("Manufacturer"),
    MANUFACTURER_BUCKET("Manufacturer_Bucket"),
    MANUFACTURE_DISABLE("Manufacture_Disable"),
    MENU("Menu"),
    MULTIPLE("Multiple"),
    MYSTORE_MORE("MyStore_More"),
    MYSTORE_SIGNUP("MyStore_Signup"),
    NAVIGATION("Navigation "),
    NECESSARY("Necessary"),
    NEW_USER("New_User"),
    NO("No"),
    NONE("None"),
    NOTIFICATIONS_SETTINGS("Notifications_Settings"),
    NO_RECIPES_FOUND("No_Recipes_Found"),
    ODD("Odd"),
    OFF("Off"),
    ON("On"),
    ONBOARDING("Onboarding"),
    ONBOARDING_NATIVE_PROMPT("Onboarding_Native_Prompt"),
    ONBOARDING_REMINDER("Onboarding_Reminder"),
    ONE_TIME_REMINDER("One_Time_Reminder"),
    OPT_IN("Opt_In"),
    OPT_OUT("Opt_Out"),
    ORDER("Order"),
    ORDER_BANNER("Order_Banner"),
    ORDER_BLOB("Order_Blob"),
    ORDER_CHANGED_POPUP("Order_Changed_Popup"),
    ORDER_LIST("Order_List"),
    ORDER_POPUP("Order_Popup"),
    ORDER_VIEW("Order_View"),
    OTHER("Other"),
    PARCEL_DETAILS("Parcel_Details"),
    PER_BASKET_LIMIT_REACHED("Per_Basket_Limit_Reached"),
    PICTURE_UPLOAD("Picture_Upload"),
    POST_PURCHASE("Post_Purchase"),
    PROFILE("Profile"),
    PROVIDE_CHARITY_ID("Provide_Charity_Id"),
    PROVIDE_EMAIL("Provide_Email"),
    RECOMMENDATION("Recommendation"),
    RECURRING_REMINDER("Recurring_Reminder"),
    RETURNING_USER("Returning_User"),
    RETURNING_USER_HAS_SAVED("Returning_User_Has_Saved"),
    /**
     * The three recipe intro steps carry labels for their content, not their position: the first
     * is "Snap_Photo", the second "Explore_Recipes" and the third "Start_Cooking".
     */
    RECIPE_INTRO_FIRST_STEP("Snap_Photo"),
    RECIPE_INTRO_SECOND_STEP("Explore_Recipes"),
    RECIPE_INTRO_THIRD_STEP("Start_Cooking"),
    RECIPE_GENERATION_LIMIT_REACHED("Recipe_Generation_Limit_Reached"),
    REDEEMED("Redeemed"),
    REOPTIN("Reoptin"),
    SAME_TIME_CLOSE_BY("SameTimeCloseBy"),
    SAVED_RECIPE_LIMIT_REACHED("Saved_Recipe_Limit_Reached"),
    SCREEN_BASKET("Screen_Basket"),
    SCREEN_BROWSE_LIST("Screen_Browse_List"),
    SCREEN_BROWSE_MAP("Screen_Browse_Map"),
    SCREEN_CANCELLATION_INFO("Screen_Cancellation_Info"),
    SCREEN_DELIVERY("Screen_Delivery"),
    SCREEN_DISCOVER("Screen_Discover"),
    SCREEN_DISCOVER_BUCKET("Screen_Discover_Bucket"),
    SCREEN_FAVORITES("Screen_Favorites"),
    SCREEN_FRIDGE_INTRO("Screen_Fridge_Intro"),
    SCREEN_ORDER("Screen_Order"),
    SCREEN_RECOMMENDATION("Screen_Recommendation"),
    SCREEN_STORE("Screen_Store"),
    SCREEN_RECIPE_LIST("Screen_Recipe_List"),
    SCREEN_RECIPE("Screen_Recipe"),
    SCREEN_SAVED_RECIPES("Screen_Saved_Recipes"),
    SCREEN_SAVED_RECIPE_LIST("Screen_Saved_Recipe_List"),
    SCREEN_MENU("Screen_Menu"),
    SETTINGS("Settings"),
    SIGNUP("Signup"),
    SINGLE("Single"),
    SKIPPED("Skipped"),
    SOLD_OUT("Sold_Out"),
    SOMETHING_WENT_WRONG("Something_Went_Wrong"),
    SPLASH("Splash"),
    STCB_RECOMMENDATION("STCB_Recommendation"),
    STORE("Store"),
    STORE_CANCELLATION("Store_Cancellation"),
    STORE_CANCELLED_POPUP("Store_Cancelled_Popup"),
    TRUE("True"),
    UNKNOWN("Unknown"),
    VERIFY_EMAIL("Verify_Email"),
    VOUCHER_EARNED_POPUP("Voucher_Earned_PopUp"),
    WHY_THIS_BAG("Why_This_Bag"),
    WIDGET("Widget"),
    WORK("Work");
    
    /**
     * Built once at class load from values(), this Kotlin EnumEntries list holds every constant in
     * declaration order, so inserting or reordering constants changes both its order and each
     * ordinal.
     */
    private static final EnumEntries<TrackingScreen> entries = EnumEntriesKt.enumEntries(values());
    /**
     * Holds the label that each constant passes in; the field is final, so a constant's label
     * cannot change after class load.
     */
    @NotNull
    private final String value;

    /**
     * Runs once per constant during enum initialisation, with the string given in that constant's
     * parentheses.
     */
    TrackingScreen(String str) {
        this.value = str;
    }

    /**
     * Returns the stored label, the same string that trackingName returns, so callers can use
     * either accessor.
     */
    @NotNull
    public final String getValue() {
        return this.value;
    }

    /** The label, under the name that the recipe generator's tracking reads it by. */
    @NotNull
    public final String trackingName() {
        // Reads the same field as getValue, so editing a label in the constant list changes both
        // results together.
        return this.value;
    }
}
