/*
 * Fills one table once, at class load, mapping InvitationDialogState ordinals to case numbers:
 * NONE 1, REGRET_INVITATION 2, INVITATION_NOT_ACTIVE 3 and WRONG_REGION 4. Any other constant
 * stays 0. A constant missing at run time is skipped through the caught NoSuchFieldError.
 */
package app.ui.compose;

import app.orderview.surprisebag.InvitationDialogState;

public abstract class InvitationStateMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[InvitationDialogState.values().length];
        try {
            mapping[InvitationDialogState.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[InvitationDialogState.REGRET_INVITATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[InvitationDialogState.INVITATION_NOT_ACTIVE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[InvitationDialogState.WRONG_REGION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
