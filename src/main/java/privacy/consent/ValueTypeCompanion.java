/*
 * Memberless class; ValueType.Companion holds an instance of it.
 */
package privacy.consent;

public final class ValueTypeCompanion {
}
