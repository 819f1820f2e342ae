/*
 * Gates cache use on image size and directory fullness. A request qualifies only if both sides
 * exceed 100 px. hasSpace reports whether the shared cache directory held fewer than 800 entries
 * at its last count, which is redone under a shared lock after 30 calls or 30 seconds.
 */
package app.imaging;

import android.os.SystemClock;

import imagesize.Dimension;
import imagesize.ImageSize;
import imagesize.PixelSize;

import java.io.File;

public final class CacheFileCountCheck implements CacheCheck {
    @Override
    public final boolean allowsRequest(ImageSize imageSize) {
        Dimension width = imageSize.width;
        // A side that is not a PixelSize counts as Integer.MAX_VALUE and always passes, so a 150
        // by 80 px image fails only on the 80.
        int widthPx = width instanceof PixelSize ? ((PixelSize) width).px : Integer.MAX_VALUE;
        Dimension height = imageSize.height;
        return widthPx > 100 && (height instanceof PixelSize ? ((PixelSize) height).px : Integer.MAX_VALUE) > 100;
    }

    @Override
    public final boolean hasSpace() {
        boolean result;
        Object obj = FileCountCache.lock;
        synchronized (obj) {
            // Recount the files every 30 calls or after 30 seconds.
            if (FileCountCache.checkCount++ >= 30 || SystemClock.uptimeMillis() > FileCountCache.lastCheckMillis + 30000) {
                FileCountCache.checkCount = 0;
                FileCountCache.lastCheckMillis = SystemClock.uptimeMillis();
                File file = FileCountCache.directory;
                String[] list = file.list();
                if (list == null) {
                    list = new String[0];
                }
                // A null listing is treated as empty, so it reads as below the limit.
                FileCountCache.belowLimit = list.length < 800;
            }
            result = FileCountCache.belowLimit;
        }
        return result;
    }
}
