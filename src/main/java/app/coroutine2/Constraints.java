/*
 * Holds six feature and permission flags as an immutable value. The static copy method builds a
 * new instance that keeps four flags unchanged and, depending on the mask, either keeps the
 * notification-permission and tooltip flags or forces them to true. equals and hashCode both use
 * all six fields, so two instances with the same flags are equal and hash the same, which lets
 * them serve as map keys or as values compared to detect change.
 */
package app.coroutine2;

public final class Constraints {
    public final boolean isFavoriteReminderFeatureEnabled;
    public final boolean isFavoriteCustomReminderEnabled;
    public final boolean isNotificationPermissionEnabled;
    public final boolean hasFavToolTipBeenDismissed;
    public final boolean isIngredientsEnabled;
    public final boolean isIngredientsWithPhotoEnabled;

    public Constraints(boolean isFavoriteReminderFeatureEnabled, boolean isFavoriteCustomReminderEnabled,
            boolean isNotificationPermissionEnabled, boolean hasFavToolTipBeenDismissed,
            boolean isIngredientsEnabled, boolean isIngredientsWithPhotoEnabled) {
        this.isFavoriteReminderFeatureEnabled = isFavoriteReminderFeatureEnabled;
        this.isFavoriteCustomReminderEnabled = isFavoriteCustomReminderEnabled;
        this.isNotificationPermissionEnabled = isNotificationPermissionEnabled;
        this.hasFavToolTipBeenDismissed = hasFavToolTipBeenDismissed;
        this.isIngredientsEnabled = isIngredientsEnabled;
        this.isIngredientsWithPhotoEnabled = isIngredientsWithPhotoEnabled;
    }

    // Bits 4 and 8 keep the current permission and tooltip values; otherwise they become true.
    public static Constraints copy(Constraints constraints, int mask) {
        boolean reminderFeatureEnabled = constraints.isFavoriteReminderFeatureEnabled;
        boolean customReminderEnabled = constraints.isFavoriteCustomReminderEnabled;
        // Only bits 4 and 8 of the mask are read; any other bits are ignored. For example, mask 4
        // keeps the permission flag but sets the tooltip flag to true because 4 & 8 is 0, and mask
        // 0 sets both to true.
        boolean notificationPermissionEnabled = (mask & 4) != 0 ? constraints.isNotificationPermissionEnabled : true;
        boolean toolTipDismissed = (mask & 8) != 0 ? constraints.hasFavToolTipBeenDismissed : true;
        boolean ingredientsEnabled = constraints.isIngredientsEnabled;
        boolean ingredientsWithPhotoEnabled = constraints.isIngredientsWithPhotoEnabled;
        return new Constraints(reminderFeatureEnabled, customReminderEnabled, notificationPermissionEnabled,
                toolTipDismissed, ingredientsEnabled, ingredientsWithPhotoEnabled);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Constraints)) {
            return false;
        }
        Constraints constraints = (Constraints) obj;
        // The first five flags are checked in one chain; any mismatch returns false before the
        // sixth flag is compared below. The instanceof test also returns false for null.
        if (this.isFavoriteReminderFeatureEnabled != constraints.isFavoriteReminderFeatureEnabled || this.isFavoriteCustomReminderEnabled != constraints.isFavoriteCustomReminderEnabled || this.isNotificationPermissionEnabled != constraints.isNotificationPermissionEnabled || this.hasFavToolTipBeenDismissed != constraints.hasFavToolTipBeenDismissed || this.isIngredientsEnabled != constraints.isIngredientsEnabled) {
            return false;
        }
        boolean otherPhotoEnabled = constraints.isIngredientsWithPhotoEnabled;
        boolean photoEnabled = this.isIngredientsWithPhotoEnabled;
        return photoEnabled == otherPhotoEnabled;
    }

    @Override
    public final int hashCode() {
        // Each flag contributes 1231 for true or 1237 for false, the same values Boolean.hashCode
        // uses. The running total is multiplied by 31 in declaration order, so swapping two
        // unequal flags changes the hash. Overflow simply wraps around.
        return ((((((((((this.isFavoriteReminderFeatureEnabled ? 1231 : 1237) * 31) + (this.isFavoriteCustomReminderEnabled ? 1231 : 1237)) * 31) + (this.isNotificationPermissionEnabled ? 1231 : 1237)) * 31) + (this.hasFavToolTipBeenDismissed ? 1231 : 1237)) * 31) + (this.isIngredientsEnabled ? 1231 : 1237)) * 31) + (this.isIngredientsWithPhotoEnabled ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        // The fields are printed in constructor order, in the form Constraints(name=value, ...).
        StringBuilder sb = new StringBuilder("Constraints(isFavoriteReminderFeatureEnabled=");
        sb.append(this.isFavoriteReminderFeatureEnabled);
        sb.append(", isFavoriteCustomReminderEnabled=");
        sb.append(this.isFavoriteCustomReminderEnabled);
        sb.append(", isNotificationPermissionEnabled=");
        sb.append(this.isNotificationPermissionEnabled).append(", hasFavToolTipBeenDismissed=")
                .append(this.hasFavToolTipBeenDismissed).append(", isIngredientsEnabled=");
        return sb.append(this.isIngredientsEnabled).append(", isIngredientsWithPhotoEnabled=")
                .append(this.isIngredientsWithPhotoEnabled).append(")").toString();
    }
}
