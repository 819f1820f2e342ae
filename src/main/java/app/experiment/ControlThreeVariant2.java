package app.experiment;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

/**
 * Has three arms whose strings match ControlThreeVariant's. CONTROL1.getVariant() returns
 * "control1".
 */
public enum ControlThreeVariant2 {
    CONTROL1("control1"),
    TREATMENT1("treatment1"),
    TREATMENT2("treatment2");

    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String variant;

    ControlThreeVariant2(String str) {
        this.variant = str;
    }

    public final String getVariant() {
        return this.variant;
    }

    /** The arm's name as the experiment service gives it, which callers compare under key. */
    public final String getKey() {
        return this.variant;
    }
}
