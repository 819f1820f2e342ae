/*
 * Declares four invitation dialog states, and $ENTRIES caches them as a Kotlin EnumEntries list.
 */
package app.orderview.surprisebag;

import kotlin.enums.EnumEntriesKt;

public enum InvitationDialogState {
    NONE,
    REGRET_INVITATION,
    INVITATION_NOT_ACTIVE,
    WRONG_REGION;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
