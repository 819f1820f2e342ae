/*
 * Holds three shared defaults built once when the class is first loaded. Every reader gets the
 * same three instances for as long as the class stays loaded.
 */
package app.ui.sheet;

import saver.SaverBuilder;

import app.ui.compose6.MultiLambda;

import app.ui.widgets.ClickAction;

public abstract class SheetDefaults {
    public static final SaverBuilder defaultSpacing;
    public static final MultiLambda defaultShape;
    public static final ClickAction defaultInsets;

    static {
        defaultSpacing = new SaverBuilder(null, 7);
        defaultShape = new MultiLambda(21);
        defaultInsets = new ClickAction(13);
    }
}
