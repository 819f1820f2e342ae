/*
 * Three constants, ARRAY, BOOL and INT, which SwitchMappings numbers 1, 2 and 3.
 */
package privacy.consent;

import org.jetbrains.annotations.NotNull;

public enum ValueType {
    ARRAY,
    BOOL,
    INT;

    @NotNull
    public static final ValueTypeCompanion Companion = new ValueTypeCompanion();
}
