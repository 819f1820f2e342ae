/*
 * Shared Function1 that casts its argument to ImageRequest and then always returns null, so an
 * argument of another type fails the cast.
 */
package app.imaging;

import app.ui6.ImageRequest;

import kotlin.jvm.functions.Function1;

public final class NullResultFunction implements Function1 {
    public static final NullResultFunction instance = new NullResultFunction();

    @Override
    public final Object invoke(Object obj) {
        ImageRequest imageRequest = (ImageRequest) obj;
        return null;
    }
}
