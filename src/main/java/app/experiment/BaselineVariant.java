/*
 * Names a baseline arm and a variant arm. Each holds the lowercase string that getVariant returns.
 */
package app.experiment;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum BaselineVariant {
    BASELINE("baseline"),
    VARIANT("variant");

    /**
     * $ENTRIES keeps BASELINE first and VARIANT second.
     */
    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String variant;

    BaselineVariant(String str) {
        this.variant = str;
    }

    public final String getVariant() {
        return this.variant;
    }
}
