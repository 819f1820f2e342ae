/*
 * Builds one shared colour set once, at class load, from a screen-content lambda (code 25) with a
 * false flag and a fixed key; both flag constants are zero.
 */
package app.push;

import app.ui.content.ScreenContentLambda;

import palette.ColorSet;

public abstract class PushSettingsDefaults {
    public static final int defaultFlagA = 0;
    public static final int defaultFlagB = 0;

    public static final ColorSet lazyStore;

    static {
        ScreenContentLambda firstFactory = new ScreenContentLambda(25);
        lazyStore = new ColorSet(firstFactory, false, 479398219);
    }
}
