package app.encoding;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import kotlin.ResultKt;

/**
 * Small helpers that code in compiled form calls: the result check of a resumed coroutine, and a
 * drawable by its resource id.
 */
public final class ValueEncoder {
    private ValueEncoder() {
    }

    /** Throws the exception that a coroutine was resumed with, if it was resumed with a failure. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void throwIfFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static Drawable getDrawableFromResource(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
