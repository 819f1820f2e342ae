package app.analytics;

import enums.EnumEntries;

import app.basket.ui2.ExtensionsKt;

/**
 * Constant order sets ordinal(); reordering changes any ordinal-based mapping.
 */
public enum PluginType {
    Before,
    Enrichment,
    Destination,
    Utility,
    Observe;

    private static final EnumEntries $ENTRIES = ExtensionsKt.enumEntriesOf(values());
}
