package privacy.consent;

/**
 * This type has no members. DataProcessingOption.Companion holds an instance of it.
 */
public final class DataProcessingOptionCompanion {
}
