/*
 * Value-style event carrying one flag, gotoSettings, with equality, hashing and text form all
 * derived from that flag alone, so two events with the same flag compare equal.
 */
package app.events;

public final class GoToNotificationSettingsClick implements AePreCaptureController {
    public final boolean gotoSettings;

    public GoToNotificationSettingsClick(boolean gotoSettings) {
        this.gotoSettings = gotoSettings;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof GoToNotificationSettingsClick) {
                GoToNotificationSettingsClick goToNotificationSettingsClick = (GoToNotificationSettingsClick) o;
                return gotoSettings == goToNotificationSettingsClick.gotoSettings;
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode returns for true and false, which keeps
        // hashing consistent with equals.
        return gotoSettings ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return "GoToNotificationSettingsClick(gotoSettings=" + gotoSettings + ")";
    }
}
