package privacy.consent;

/**
 * The kinds of data that a consent covers: the app's own, and the user's. SwitchMappings maps these ordinals to cases
 * 1 and 2 in this order.
 */
public enum DataCategory {
    APP_DATA,
    USER_DATA
}
