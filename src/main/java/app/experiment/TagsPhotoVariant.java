/*
 * Names a baseline arm and two tag arms that differ by photo. Each keeps the snake_case string
 * that getVariant returns, for example "tags_with_photo".
 */
package app.experiment;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum TagsPhotoVariant {
    BASELINE("baseline"),
    TAGS_NO_PHOTO("tags_no_photo"),
    TAGS_WITH_PHOTO("tags_with_photo");

    /**
     * $ENTRIES holds all three constants in order.
     */
    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String variant;

    TagsPhotoVariant(String str) {
        this.variant = str;
    }

    public final String getVariant() {
        return this.variant;
    }
}
