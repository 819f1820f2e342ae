/*
 * Lets a cache reject a request by image size and report whether it has room left.
 */
package app.imaging;

import imagesize.ImageSize;

public interface CacheCheck {

    boolean allowsRequest(ImageSize imageSize);

    boolean hasSpace();

}
