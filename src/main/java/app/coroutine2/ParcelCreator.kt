/*
 * Rebuilds many unrelated Parcelable types through one Parcelable.Creator, with typeId chosen at
 * construction to select the type. createFromParcel reads each type's fields in a fixed order,
 * mostly by handing the parcel to that type's own constructor or creator. newArray uses the same
 * ids to return typed arrays of nulls. Ids 0 to 28 are matched explicitly, and any other value,
 * negative ones included, maps to SourceContent.
 */
package app.coroutine2

import android.graphics.Bitmap
import android.media.MediaDescription
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.ParcelableVolumeInfo
import android.support.v4.media.session.PlaybackStateCompat
import androidx.datastore.preferences.protobuf.q0_2
import androidx.fragment.app.g0_2
import androidx.fragment.app.n0_2
import androidx.fragment.app.s0_2
import app.builder.ContentBuilder
import app.ui2.TextStyler
import app.share.ActionContent
import app.share.BundleContent
import app.share.BundleOptions
import app.share.CompositeContent
import app.share.ExtrasBuilder
import app.share.ExtrasContent
import app.share.LinkContent
import app.share.MediaContent
import app.share.PageContent
import app.share.SourceContent
import app.share.TargetContent
import app.state.SavedRecord
import app.widget.ValueSavedState
import com.app.tgtg.model.remote.item.Ingredient
import com.app.tgtg.model.remote.item.ItemTagInfo
import com.app.tgtg.model.remote.item.response.BasicItem

// Shared creator; typeId selects which parcelable type is created.
class ParcelCreator(val typeId: Int) : Parcelable.Creator<Any?> {

    /**
     * The parcel must be positioned at the data written for the type that typeId selects. Each
     * branch consumes that data in the order shown, so any change to the write order corrupts
     * every later read.
     */
    override fun createFromParcel(parcel: Parcel): Any? {
        // Through the else branch, every typeId yields an object, and only branch 7 can return
        // null.
        return when (typeId) {
            0 -> DynamicPrice(parcel.readInt())
            1 -> {
                // The int is discarded. Reading it still moves the parcel past it, and the result
                // is the EmptyInfo instance.
                parcel.readInt()
                EmptyInfo
            }
            // Mirrors Ingredients2.CREATOR: the ingredient comes first, then the bag count.
            2 -> Ingredients2(
                Ingredient.CREATOR.createFromParcel(parcel),
                parcel.readInt()
            )
            3 -> ItemTag2(
                ItemTagInfo.CREATOR.createFromParcel(parcel),
                parcel.readParcelable<BasicItem>(ItemTag2::class.java.classLoader)!!
            )
            4 -> {
                // The parcel constructor reads its part first, then readValue reads the boxed
                // value. That value may be null, and a written non-Int fails the cast to Int?.
                val savedState = ValueSavedState(parcel)
                savedState.value = parcel.readValue(ValueSavedState::class.java.classLoader) as Int?
                savedState
            }
            5 -> SavedRecord(parcel)
            6 -> MediaBrowserCompat.MediaItem(parcel)
            // Converts a framework MediaDescription into MediaDescriptionCompat. The result stays
            // null if the framework creator returns null.
            7 -> {
                var mediaDescriptionCompat: Any? = null
                val i = Build.VERSION.SDK_INT
                val mediaDescription: Any? = MediaDescription.CREATOR.createFromParcel(parcel)

                if (mediaDescription != null) {
                    val description = mediaDescription as MediaDescription
                    val mediaId = description.mediaId
                    val title = description.title
                    val subtitle = description.subtitle
                    val mediaDescription2 = description.description
                    val iconBitmap: Bitmap? = description.iconBitmap
                    val iconUri = description.iconUri
                    var uri: Uri? = null
                    var extras = description.extras
                    var uri2: Uri? = null

                    // The class loader is set before getParcelable so that the stored Uri can be
                    // unparcelled from the extras.
                    if (extras != null) {
                        extras.classLoader = q0_2::class.java.classLoader
                        uri2 = extras.getParcelable("android.support.v4.media.description.MEDIA_URI")
                    }

                    // Strip the compat-only keys; drop the bundle if it held nothing else.
                    if (uri2 != null) {
                        // extras cannot be null here, because uri2 is only set inside the extras
                        // branch. For example, extras holding only the URI and the flag have size
                        // 2, so the whole bundle becomes null; with a third key, only those two
                        // keys are removed.
                        if (extras!!.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") && extras.size() == 2) {
                            extras = null
                        } else {
                            extras.remove("android.support.v4.media.description.MEDIA_URI")
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                        }
                    }

                    // Only when the extras held no URI and the device runs API 23 or later does
                    // the URI come from TextStyler.getMediaUri. Below 23, uri2 stays null.
                    if (uri2 == null && i >= 23) {
                        uri = TextStyler.getMediaUri(mediaDescription)
                        uri2 = uri
                    }

                    val compat = MediaDescriptionCompat(
                        mediaId, title, subtitle, mediaDescription2, iconBitmap, iconUri, extras, uri2
                    )
                    compat.i = mediaDescription
                    mediaDescriptionCompat = compat
                }
                mediaDescriptionCompat
            }
            8 -> MediaMetadataCompat(parcel)
            // The int is read before the float, so the parcel must hold them in that order even
            // though the constructor takes the float first.
            9 -> {
                val readInt = parcel.readInt()
                val readFloat = parcel.readFloat()
                RatingCompat(readFloat, readInt)
            }
            10 -> MediaSessionCompat.QueueItem(parcel)
            11 -> {
                // Only a ResultReceiver is read from the parcel. The wrapper itself starts empty.
                val resultReceiverWrapper = MediaSessionCompat.ResultReceiverWrapper()
                resultReceiverWrapper.a = ResultReceiver.CREATOR.createFromParcel(parcel)
                resultReceiverWrapper
            }
            12 -> {
                // A null class loader is passed to readParcelable, and its result, null or not,
                // goes straight to the Token constructor.
                val param = parcel.readParcelable<Parcelable>(null)
                MediaSessionCompat.Token(param)
            }
            13 -> {
                // The five ints fill the fields in the order a, c, d, e, b, and the writer must
                // emit them in that same sequence.
                val volInfo = ParcelableVolumeInfo()
                volInfo.a = parcel.readInt()
                volInfo.c = parcel.readInt()
                volInfo.d = parcel.readInt()
                volInfo.e = parcel.readInt()
                volInfo.b = parcel.readInt()
                volInfo
            }
            14 -> PlaybackStateCompat(parcel)
            15 -> androidx.fragment.app.b_2(parcel)
            16 -> androidx.fragment.app.c_2(parcel)
            17 -> {
                val state = g0_2()
                state.a = parcel.readString()
                state.b = parcel.readInt()
                state
            }
            18 -> {
                // Fields are filled in parcel order: two string lists, a typed array, an int, a
                // string, a string list and two typed lists. The nested entries use the creators
                // that types 15, 16 and 17 also use.
                val savedState = n0_2()
                savedState.e = null
                savedState.f = ArrayList()
                savedState.g = ArrayList()
                savedState.a = parcel.createStringArrayList()
                savedState.b = parcel.createStringArrayList()
                savedState.c = parcel.createTypedArray(androidx.fragment.app.b_2.CREATOR)
                savedState.d = parcel.readInt()
                savedState.e = parcel.readString()
                savedState.f = parcel.createStringArrayList()
                savedState.g = parcel.createTypedArrayList(androidx.fragment.app.c_2.CREATOR)
                savedState.h = parcel.createTypedArrayList(g0_2.CREATOR)
                savedState
            }
            19 -> s0_2(parcel)
            20 -> BundleContent(parcel)
            21 -> ExtrasContent(parcel)
            22 -> {
                // After the parcel constructor's own reads come a string and then two nullable
                // nested parcelables, each read with its own class's loader.
                val outputSurface = CompositeContent(parcel)
                outputSurface.text = parcel.readString()

                // The nested bundle entries are copied into a new builder's payload instead of
                // being reused. A null entry skips the copy, but a fresh BundleContent is still
                // assigned.
                val outputConfig = ContentBuilder(4)
                val tempConfig = parcel.readParcelable<BundleContent>(BundleContent::class.java.classLoader)

                if (tempConfig != null) {
                    (outputConfig.payload as Bundle).putAll(tempConfig.bundle)
                }

                outputSurface.bundleContent = BundleContent(outputConfig)

                // The extras are copied the same way, and a null entry likewise skips the copy.
                val stubInfo = ExtrasBuilder(0)
                val tempStubInfo = parcel.readParcelable<ExtrasContent>(ExtrasContent::class.java.classLoader)

                if (tempStubInfo != null) {
                    stubInfo.extras.putAll(tempStubInfo.extras)
                }

                outputSurface.extrasContent = ExtrasContent(stubInfo)
                outputSurface
            }
            23 -> MediaContent(parcel)
            24 -> BundleOptions(parcel)
            25 -> LinkContent(parcel)
            26 -> PageContent(parcel)
            27 -> TargetContent(parcel)
            28 -> ActionContent(parcel)
            else -> SourceContent(parcel)
        }
    }

    /**
     * Must keep the same id-to-type mapping as createFromParcel. For example, typeId 13 with size
     * 3 gives an Array<ParcelableVolumeInfo?> of three nulls, and typeId 40 gives a SourceContent
     * array.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when (typeId) {
            0 -> arrayOfNulls<DynamicPrice>(size)
            1 -> arrayOfNulls<EmptyInfo>(size)
            2 -> arrayOfNulls<Ingredients2>(size)
            3 -> arrayOfNulls<ItemTag2>(size)
            4 -> arrayOfNulls<ValueSavedState>(size)
            5 -> arrayOfNulls<SavedRecord>(size)
            6 -> arrayOfNulls<MediaBrowserCompat.MediaItem>(size)
            7 -> arrayOfNulls<MediaDescriptionCompat>(size)
            8 -> arrayOfNulls<MediaMetadataCompat>(size)
            9 -> arrayOfNulls<RatingCompat>(size)
            10 -> arrayOfNulls<MediaSessionCompat.QueueItem>(size)
            11 -> arrayOfNulls<MediaSessionCompat.ResultReceiverWrapper>(size)
            12 -> arrayOfNulls<MediaSessionCompat.Token>(size)
            13 -> arrayOfNulls<ParcelableVolumeInfo>(size)
            14 -> arrayOfNulls<PlaybackStateCompat>(size)
            15 -> arrayOfNulls<androidx.fragment.app.b_2>(size)
            16 -> arrayOfNulls<androidx.fragment.app.c_2>(size)
            17 -> arrayOfNulls<g0_2>(size)
            18 -> arrayOfNulls<n0_2>(size)
            19 -> arrayOfNulls<s0_2>(size)
            20 -> arrayOfNulls<BundleContent>(size)
            21 -> arrayOfNulls<ExtrasContent>(size)
            22 -> arrayOfNulls<CompositeContent>(size)
            23 -> arrayOfNulls<MediaContent>(size)
            24 -> arrayOfNulls<BundleOptions>(size)
            25 -> arrayOfNulls<LinkContent>(size)
            26 -> arrayOfNulls<PageContent>(size)
            27 -> arrayOfNulls<TargetContent>(size)
            28 -> arrayOfNulls<ActionContent>(size)
            else -> arrayOfNulls<SourceContent>(size)
        }
    }
}
