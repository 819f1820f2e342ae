/*
 * Lists the four combinations of a read flag and a write flag, so callers ask isReadEnabled or
 * isWriteEnabled instead of matching names; for example, READ_ONLY answers true and then false.
 */
package app.ui6;

import kotlin.enums.EnumEntriesKt;

public enum AccessMode {
    ENABLED(true, true),
    READ_ONLY(true, false),
    WRITE_ONLY(false, true),
    DISABLED(false, false);
    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final boolean readEnabled;
    private final boolean writeEnabled;

    private AccessMode(boolean readEnabled, boolean writeEnabled) {
        this.readEnabled = readEnabled;
        this.writeEnabled = writeEnabled;
    }

    public final boolean isReadEnabled() {
        return this.readEnabled;
    }

    public final boolean isWriteEnabled() {
        return this.writeEnabled;
    }
}
