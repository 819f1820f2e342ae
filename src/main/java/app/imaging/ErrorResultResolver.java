/*
 * Builds the ErrorResult for a failed image request, taking the image from the request's own
 * factories first and from its defaults second.
 */
package app.imaging;

import coil3.request.NullRequestDataException;

import image.Image;
import imagerequest.ErrorResult;
import app.ui6.ImageRequest;
import imagerequest.RequestDefaults;

import kotlin.jvm.functions.Function1;

public abstract class ErrorResultResolver {
    public static final ErrorResult errorResult(ImageRequest imageRequest, Throwable error) {
        Image image;
        // When the request data is missing, the fallback factories (request, then defaults) are
        // tried before the error factories. Any factory may return null, and the image stays null
        // if all four do.
        if (error instanceof NullRequestDataException) {
            Function1 function1 = imageRequest.fallbackFactory;
            RequestDefaults defaults = imageRequest.defaults;
            image = (Image) function1.invoke(imageRequest);
            if (image == null) {
                image = (Image) defaults.fallbackFactory.invoke(imageRequest);
            }
            if (image == null) {
                Image errorImage = (Image) imageRequest.errorFactory.invoke(imageRequest);
                image = errorImage == null ? (Image) defaults.errorFactory.invoke(imageRequest) : errorImage;
            }
        } else {
            // Any other failure skips the fallback chain and uses only the two error factories.
            image = (Image) imageRequest.errorFactory.invoke(imageRequest);
            if (image == null) {
                image = (Image) imageRequest.defaults.errorFactory.invoke(imageRequest);
            }
        }
        return new ErrorResult(image, imageRequest, error);
    }
}
