/*
 * Three conversion kinds with a shared Companion instance, of which SwitchMappings numbers only
 * MOBILE_APP_INSTALL and CUSTOM.
 */
package privacy.consent;

import org.jetbrains.annotations.NotNull;

public enum ConversionType {
    MOBILE_APP_INSTALL,
    CUSTOM,
    OTHER;
    
    @NotNull
    public static final ConversionTypeCompanion Companion = new ConversionTypeCompanion();
}
