/*
 * Holds four notification flags as an immutable value: push, SMS, e-mail, and whether a phone
 * number is present. Equality, hashing and text output are all built from those same four fields.
 */
package app.model2;

public final class CharityNotificationsSettings {
    public final boolean pushNotifications;
    public final boolean smsNotifications;
    public final boolean hasPhoneNumber;
    public final boolean emails;

    public CharityNotificationsSettings(boolean pushNotifications, boolean smsNotifications,
                                        boolean hasPhoneNumber, boolean emails) {
        this.pushNotifications = pushNotifications;
        this.smsNotifications = smsNotifications;
        this.hasPhoneNumber = hasPhoneNumber;
        this.emails = emails;
    }

    /**
     * Two objects are equal when all four flags match. Null or any other type fails the instanceof
     * test, and because the class is final no subclass can break symmetry.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CharityNotificationsSettings)) return false;
        CharityNotificationsSettings other = (CharityNotificationsSettings) obj;
        if (this.pushNotifications != other.pushNotifications) return false;
        if (this.smsNotifications != other.smsNotifications) return false;
        if (this.hasPhoneNumber != other.hasPhoneNumber) return false;
        return this.emails == other.emails;
    }

    /**
     * Folds each flag's Boolean hash (1231 for true, 1237 for false) with multiplier 31. With all
     * flags false the steps give 1237, 39584, 1228341 and 38079808, well under int overflow. Equal
     * objects always hash alike.
     */
    @Override
    public final int hashCode() {
        int result = this.pushNotifications ? 1231 : 1237;
        result = result * 31 + (this.smsNotifications ? 1231 : 1237);
        result = result * 31 + (this.hasPhoneNumber ? 1231 : 1237);
        result = result * 31 + (this.emails ? 1231 : 1237);
        return result;
    }

    @Override
    public final String toString() {
        return "CharityNotificationsSettings(pushNotifications=" + this.pushNotifications +
                ", smsNotifications=" + this.smsNotifications +
                ", hasPhoneNumber=" + this.hasPhoneNumber +
                ", emails=" + this.emails + ")";
    }
}
