/*
 * Builds a default object chosen by an integer kind: a disk cache builder sized from the free
 * volume, a fixed dimension, Unit, or one of the item models' serializer factories. The kind is
 * set once at construction and invoke switches on it each time it is called. Kinds with no case of
 * their own, including 5 and any negative value, fall through to the default branch.
 */
package app.cache;

import fileio.FilePath;
import fileio.FileSystem;
import fileio.SystemFileSystem;

import ranges.RangeUtils;

import android.os.StatFs;

import com.app.tgtg.feature.main.fragments.browse.map.bottomSheet.MapBottomSheet;
import com.app.tgtg.model.remote.item.AppliedFilter;
import com.app.tgtg.model.remote.item.BasicItemInformation;
import com.app.tgtg.model.remote.item.CateringItemInformation;
import com.app.tgtg.model.remote.item.CharityItemInformation;
import com.app.tgtg.model.remote.item.SeltaRiaItemInformation;
import com.app.tgtg.model.remote.item.Ingredients;
import com.app.tgtg.model.remote.item.ItemCardType;
import com.app.tgtg.model.remote.item.MagicBagItemInformation;
import com.app.tgtg.model.remote.item.ManufacturerItemInformation;
import com.app.tgtg.model.remote.item.StoreInformation;
import com.braze.models.push.BrazeNotificationPayload;

import java.io.File;

import kotlin.Unit;

import dimensions.DimensionUtils;

/*
 * DefaultsProvider's kinds that the built tree doesn't start: coil's disk cache (kind 0, a copy of the library's own
 * code over its renamed file-system classes), the item sheet's default size (kind 1, over dimensions.DimensionUtils,
 * which no file declares; its caller app/ui/itemcard/SheetDefaults.java is listed), the serializer factories of the
 * item models (kinds 6 to 28, under names that the models don't have) and the default (a Braze internal). Left out
 * of the build (build/excluded.txt), with kinds 2 to 4, which nothing starts: DefaultsProvider holds kind 5.
 */
final class DefaultsProviderKinds {
    /**
     * Chooses the branch of invoke; it is set only by the constructor and never changes.
     */
    public final int kind;

    DefaultsProviderKinds(int kind) {
        this.kind = kind;
    }

    public Object invoke() {
        switch (kind) {
            case 0:
                // The cache lives in the file system's temporary directory under coil3_disk_cache,
                // and its background work gets an empty coroutine context.
                SystemFileSystem fileSystem = FileSystem.SYSTEM;
                kotlin.coroutines.CoroutineContext background = kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
                FilePath cacheDirectory = FileSystem.TEMPORARY_DIRECTORY.resolve("coil3_disk_cache");
                // Starts at the lower bound, so if creating the directory or reading StatFs
                // throws, the catch leaves the cache at 10485760 bytes.
                long maxSize = 10485760L;
                try {
                    File file = cacheDirectory.toFile();
                    // StatFs needs a path that exists, so the directory is made first; mkdir's
                    // result is not checked, so a directory that already exists is fine.
                    file.mkdir();
                    StatFs statFs = new StatFs(file.getAbsolutePath());
                    // 2% of the volume, kept between 10 MB and 250 MB
                    long size = (long) ((statFs.getBlockSizeLong() * statFs.getBlockCountLong()) * 0.02d);
                    // For example, a 68719476736-byte volume gives about 1374389534 bytes, which
                    // is cut down to 262144000. A 268435456-byte volume gives about 5368709, which
                    // is raised to 10485760.
                    maxSize = RangeUtils.coerceIn(size, 10485760L, 262144000L);
                } catch (Exception e) {
                }
                // The size, directory, file system and context are passed in that order, whether
                // maxSize was measured or kept its fallback.
                return new DiskCacheBuilder(
                        maxSize,
                        cacheDirectory,
                        fileSystem,
                        background
                );
            case 1:
                return DimensionUtils.of(125);
            case 2:
                return Unit.INSTANCE;
            case 3:
                {
                    // Reads MapBottomSheet.stability and returns Unit, exactly as kind 4 does.
                    int stability = MapBottomSheet.stability;
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    int stability = MapBottomSheet.stability;
                    return Unit.INSTANCE;
                }
            // Kinds 6 to 28 each return one serializer factory. Models with several factories take
            // consecutive kinds in first, second, third order, as CharityItemInformation does
            // across 11 to 15.
            case 6:
                return AppliedFilter.createSerializer();
            case 7:
                return BasicItemInformation.createSerializer();
            case 8:
                return CateringItemInformation.createFirstSerializer();
            case 9:
                return CateringItemInformation.createSecondSerializer();
            case 10:
                return CateringItemInformation.createThirdSerializer();
            case 11:
                return CharityItemInformation.createFirstSerializer();
            case 12:
                return CharityItemInformation.createSecondSerializer();
            case 13:
                return CharityItemInformation.createThirdSerializer();
            case 14:
                return CharityItemInformation.createFourthSerializer();
            case 15:
                return CharityItemInformation.createFifthSerializer();
            case 16:
                return SeltaRiaItemInformation.createFirstSerializer();
            case 17:
                return SeltaRiaItemInformation.createSecondSerializer();
            case 18:
                return SeltaRiaItemInformation.createThirdSerializer();
            case 19:
                return Ingredients.createSerializer();
            case 20:
                return ItemCardType.createSerializer();
            case 21:
                return MagicBagItemInformation.createFirstSerializer();
            case 22:
                return MagicBagItemInformation.createSecondSerializer();
            case 23:
                return MagicBagItemInformation.createThirdSerializer();
            case 24:
                return ManufacturerItemInformation.createFirstSerializer();
            case 25:
                return ManufacturerItemInformation.createSecondSerializer();
            case 26:
                return ManufacturerItemInformation.createThirdSerializer();
            case 27:
                return StoreInformation.createFirstSerializer();
            case 28:
                return StoreInformation.createSecondSerializer();
            default:
                // This branch is reached by every kind without a case above, so a mistyped kind
                // returns this object instead of failing.
                return BrazeNotificationPayload.Companion.h();
        }
    }
}
