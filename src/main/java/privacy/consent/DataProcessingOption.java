/*
 * Maps each of three processing options to its raw key string, which getRawValue returns
 * unchanged; for example, STATE gives "data_processing_options_state".
 */
package privacy.consent;

import org.jetbrains.annotations.NotNull;

public enum DataProcessingOption {
    OPTIONS("data_processing_options"),
    COUNTRY("data_processing_options_country"),
    STATE("data_processing_options_state");
    
    @NotNull
    public static final DataProcessingOptionCompanion Companion = new DataProcessingOptionCompanion();
    /**
     * Fixed for each constant at enum initialisation.
     */
    @NotNull
    private final String rawValue;

    DataProcessingOption(String str) {
        this.rawValue = str;
    }

    @NotNull
    public final String getRawValue() {
        return this.rawValue;
    }
}
