/*
 * Supplies default values on demand. Invoke switches on the variant fixed at construction and
 * returns a value read from a static field, a freshly built object, or Unit after a log call. Some
 * branches read another static field before returning, so that field's holder class is initialised
 * first. Variants 27, 28 and any value outside 0 to 28 all return a new N_2.
 */
package braze.defaults;

import material.Bounds;
import material.ButtonColorsA;
import material.ButtonColorsB;
import material.ButtonLocals;
import material.ColorSchemes;
import material.ColorSet;
import material.IconDefaults;
import material.ListState;
import material.Placeholders;
import material.PlatformDefaults;
import material.ShapeDefaults;
import material.SizeDefaults;
import material.SpacingDefaults;
import material.SwipeState;
import material.SwitchDefaults;
import material.WidthDefaults;

import platform.PlatformKey;

import runtime.DynamicLocal;
import runtime.StaticLocal;

import text.TextSize;

import format.FormatDefaults;

import colors.ColorUtils;

import app.logging.ErrorLogger;

import androidx.lifecycle.N_2;

import com.braze.communication.dust.g_2;
import com.braze.communication.dust.h_2;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DefaultValueFactory implements Function0 {
    public final int variant;

    public DefaultValueFactory(int variant) {
        // There is no range check: any int is accepted, and unmatched values fall to the default
        // branch.
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Cases 0 to 4 return whatever the named helper produces, re-running it on each
                // call.
                return g_2.d();
            case 1:
                return g_2.b();
            case 2:
                return g_2.c();
            case 3:
                return g_2.e();
            case 4:
                return h_2.a();
            case 5:
                {
                    // the unused field read initialises its holder class
                    float size = SizeDefaults.SIZE;
                    return ShapeDefaults.DEFAULT;
                }
            case 6:
                // -3.4028235E38F is the negative of Float.MAX_VALUE.
                return new Bounds(-3.4028235E38F, 0.0F, 0.0F);
            case 7:
                {
                    // Cases 7 and 8 read the same local and differ only in the colors they return.
                    DynamicLocal local = ButtonLocals.LOCAL;
                    return ButtonColorsA.DEFAULT;
                }
            case 8:
                {
                    DynamicLocal local = ButtonLocals.LOCAL;
                    return ButtonColorsB.DEFAULT;
                }
            case 9:
                return ColorSchemes.colorScheme(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -1, 65535);
            case 10:
                {
                    StaticLocal local = ColorSchemes.LOCAL;
                    // Cases 10, 12 and 22 all return TRUE and case 14 returns FALSE, each after
                    // its own static read.
                    return Boolean.TRUE;
                }
            case 11:
                return Float.valueOf(1.0f);
            case 12:
                {
                    PlatformKey key = PlatformDefaults.KEY;
                    return Boolean.TRUE;
                }
            case 13:
                // Cases 13 and 20 build a new TextSize, with 48 and 0 respectively.
                return new TextSize(48);
            case 14:
                {
                    StaticLocal local = SwitchDefaults.LOCAL;
                    return Boolean.FALSE;
                }
            case 15:
                return Placeholders.DEFAULT;
            case 16:
                // Returns a fresh random UUID on each call.
                return UUID.randomUUID();
            case 17:
                {
                    float width = WidthDefaults.WIDTH;
                    return IconDefaults.DEFAULT;
                }
            case 18:
                return new ColorSet(ColorUtils.DEFAULT, null);
            case 19:
                // Cases 19, 23 and 27 onward build a new object on every call instead of returning
                // a field's value.
                return new SwipeState();
            case 20:
                return new TextSize(0);
            case 21:
                return FormatDefaults.VALUE;
            case 22:
                {
                    float spacing = SpacingDefaults.SPACING;
                    return Boolean.TRUE;
                }
            case 23:
                return new ListState();
            case 24:
                // Cases 24 to 26 only log a fixed message and return Unit.
                ErrorLogger.INSTANCE.log("Badges: Wiggle");
                return Unit.INSTANCE;
            case 25:
                ErrorLogger.INSTANCE.log("Badges: Snap");
                return Unit.INSTANCE;
            case 26:
                ErrorLogger.INSTANCE.log("Badges: Clap");
                return Unit.INSTANCE;
            case 27:
                return new N_2();
            case 28:
                return new N_2();
            // Also covers variant 29 and above, as well as negative values.
            default:
                return new N_2();
        }
    }
}
