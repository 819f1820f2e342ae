/*
 * Shared Option constants sit alongside two helpers: getBitmapConfig reads the bitmap-config
 * option from loading parameters, and setTarget points a builder's output at an ImageView.
 */
package app.ui6;

import U4.BitmapConverter;
import U4.Option;

import android.graphics.Bitmap;
import android.widget.ImageView;

import m5.ImageViewTarget;

public abstract class ImageRequestOptions {
    public static final Option nullRequestDataOption = new Option(o5.RequestDataDefaults.DEFAULT);
    public static final Option dispatcherOption = new Option(app.imaging.ImagingDefaults.defaultBitmapConfig);
    public static final Option nullOption = new Option(null);
    public static final Option trueOption = new Option(Boolean.TRUE);
    public static final Option nullBooleanOption = new Option(null);
    public static final Option trueBooleanOption = new Option(Boolean.TRUE);
    public static final Option falseOption = new Option(Boolean.FALSE);

    public static final Bitmap.Config getBitmapConfig(ImageLoadingParams imageLoadingParams) {
        // The cast throws ClassCastException if the value stored under dispatcherOption is not a
        // Bitmap.Config; a null value passes through.
        return (Bitmap.Config) BitmapConverter.getOption(imageLoadingParams, dispatcherOption);
    }

    public static final void setTarget(ImageRequestBuilder builder, ImageView view) {
        // Replaces any earlier target on the builder with a new ImageViewTarget around the view.
        builder.target = new ImageViewTarget(view);
    }
}
