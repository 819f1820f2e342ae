/*
 * Names three page options whose strings keep capitals and underscores, such as "Favorites_Page".
 * getValue returns them unchanged.
 */
package app.experiment;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum PageExperiment {
    BASELINE("Baseline"),
    FAVORITES_PAGE("Favorites_Page"),
    RATING_PAGE("Rating_Page");

    /**
     * $ENTRIES keeps BASELINE first, then the two page options.
     */
    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    PageExperiment(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
