/*
 * Builds a lookup from LoginType ordinals to the case numbers 1 to 4 that switch statements over
 * LoginType read.
 */
package app.auth.mapping;

import auth.LoginType;

public abstract class LoginTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[LoginType.values().length];
        // Each entry is set inside its own try. A constant missing at run time raises
        // NoSuchFieldError, which is caught, so only that slot stays 0 and the others are still
        // filled.
        try {
            mapping[LoginType.Email.ordinal()] = 1;
        } catch (NoSuchFieldError e1) {}
        try {
            mapping[LoginType.Google.ordinal()] = 2;
        } catch (NoSuchFieldError e1) {}
        try {
            mapping[LoginType.Facebook.ordinal()] = 3;
        } catch (NoSuchFieldError e1) {}
        try {
            mapping[LoginType.Other.ordinal()] = 4;
        } catch (NoSuchFieldError e1) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
