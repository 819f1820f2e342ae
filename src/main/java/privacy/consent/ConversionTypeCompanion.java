package privacy.consent;

/**
 * This type has no members. ConversionType.Companion holds an instance of it.
 */
public final class ConversionTypeCompanion {
}
