/*
 * Enum of two constants, each holding a label string returned by getValue, with entries built once
 * from values(). TRANSLATED has ordinal 0 and TRANSLATE has ordinal 1, which
 * TranslationToggleAction relies on.
 */
package app.itemview.listeners;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TranslationState {
    TRANSLATED("Show original"),
    TRANSLATE("Translate");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    
    @NotNull
    private final String value;

    private TranslationState(String str) {
        this.value = str;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getValue() {
        return this.value;
    }
}
