/*
 * Names three options, MDO_CLASSIC, MDO_COMPACT and NO_MDO. Each holds the snake_case string that
 * getValue returns, such as "mdo_compact".
 */
package app.experiment;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum MdoVariant {
    MDO_CLASSIC("mdo_classic"),
    MDO_COMPACT("mdo_compact"),
    NO_MDO("no_mdo");

    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    MdoVariant(String str) {
        this.value = str;
    }

    /**
     * Returns the stored literal unchanged.
     */
    public final String getValue() {
        return this.value;
    }
}
