/*
 * Enum of five plugin stage types; $ENTRIES caches the Kotlin enum entries list built from
 * values().
 */
package app.analytics;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum PluginType {
    Before,
    Enrichment,
    Destination,
    Utility,
    Observe;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
