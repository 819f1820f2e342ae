/*
 * Turns Parcel contents back into objects for a single Parcelable.Creator that serves many types.
 * The index given at construction chooses both the layout createFromParcel reads and the element
 * type newArray allocates. Indices 1 to 4 and 9 to 11 consume one marker int and return a
 * singleton object. Indices 0, 5 to 8, 15, 27, 28 and the fallback read an untagged sequence in
 * fixed order, with a presence int in front of each optional nested value, so the read order must
 * match the write order exactly. Indices 12 to 14 and 16 to 26 read a tagged object through
 * ParcelReader: a header gives the end position, fields are read by tag until that position,
 * unknown tags are skipped and ensureAtEnd is called last. Every index outside 0 to 28 falls
 * through to the badge-with-CTA layout in both methods.
 */
package app.deeplink

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.favorites.FavoriteReminderSettings
import app.favorites.ReminderKind
import app.favorites.ReminderOption
import badge.BadgeCtaHolder
import badge.BadgeHolder
import badge.BadgeProgressHolder
import com.app.tgtg.model.local.SearchFilter
import com.app.tgtg.model.remote.badge.BadgeCTA
import com.app.tgtg.model.remote.badge.BadgeProgress
import common.ItemParcel
import connection.ComplexHolder
import connection.IntentHolder
import connection.StringListHolder
import credential.ImageInfo
import identity.AttributeListHolder
import identity.BoolStringHolder
import identity.ByteArrayHolder
import identity.CompositeHolder
import identity.FlagHolder
import identity.FourStringHolder
import identity.IdentifiedHolder
import identity.LinkHolder
import identity.PendingIntentHolder
import identity.PendingIntentHolderB
import identity.TitleHolder
import parcel.ParcelReader
import resolve.ItemParcelB

/**
 * Shared creator for several parcelable types; [type] selects which one is read.
 */
class ParcelCreator(
    val type: Int,
) : Parcelable.Creator<Any> {

    /**
     * The branch is chosen from the index fixed at construction, never from the parcel's contents.
     * A mismatched index reads another type's fields and leaves the parcel position out of step
     * for whatever is read next.
     */
    override fun createFromParcel(source: Parcel): Any =
        when (type) {
            // Two nullable strings in written order; readString returns null where a null was
            // written, and the holder accepts that.
            0 ->
                StringPairHolder(
                    source.readString(),
                    source.readString(),
                )

            // Singleton types: the written int is only a marker.
            1 -> {
                // Reading the int is still needed: it moves the position four bytes forward, so
                // when this object sits among others in a parcel, the next read stays aligned.
                source.readInt()
                FlagOneHolder
            }

            // Same marker-only layout as index 1, returning another singleton; indices 3, 4, 9, 10
            // and 11 follow the same pattern.
            2 -> {
                source.readInt()
                FlagTwoHolder
            }

            3 -> {
                source.readInt()
                FlagThreeHolder
            }

            4 -> {
                source.readInt()
                FlagFourHolder
            }

            // One nullable string, the same layout as indices 6 and 8 but a different holder type,
            // so newArray and this branch must agree on the type for each index.
            5 ->
                StringHolder(
                    source.readString(),
                )

            // Same one-string layout as index 5; a null string is passed through unchanged.
            6 ->
                StringHolderB(
                    source.readString(),
                )

            // SearchFilter's own CREATOR reads its fields first and the string follows it; no
            // presence int precedes the filter, so the writer must always have written one.
            7 ->
                FilterStringHolder(
                    SearchFilter.CREATOR.createFromParcel(
                        source,
                    ),
                    source.readString(),
                )

            // Third one-string layout; only the holder type tells indices 5, 6 and 8 apart, and
            // nothing in the parcel distinguishes them.
            8 ->
                StringHolderC(
                    source.readString(),
                )

            // Marker-only like indices 1 to 4; the int's value is never checked, so any number is
            // accepted.
            9 -> {
                source.readInt()
                FlagFiveHolder
            }

            10 -> {
                source.readInt()
                FlagSixHolder
            }

            11 -> {
                source.readInt()
                FlagSevenHolder
            }

            // Tagged layout: validateHeader reads the object header and returns the end position
            // that the loop compares with dataPosition, so only bytes inside this object are read
            // as fields.
            12 -> {
                val validated =
                    ParcelReader.validateHeader(source)
                // Defaults stand for absent fields: an object without tag 2 gives the holder 0 for
                // its second int, and one without tag 3 gives it a null Intent.
                var intDefault = 0
                var intDefaultB = 0
                var parcelableVal: Intent? = null
                // The position check comes before each tag read, so an object whose end equals its
                // start reads no fields and keeps every default.
                while (source.dataPosition() < validated) {
                    // The raw tag goes to ParcelReader whole, while toChar keeps only its low 16
                    // bits for choosing the field; for example, a tag of 0x00080003 becomes the
                    // char with code 3 and is read as the Intent.
                    val tag = source.readInt()
                    // Fields may come in any order and a repeated id overwrites the earlier value;
                    // unrecognised ids are handed to skipField, so parcels with extra fields still
                    // parse.
                    when (tag.toChar()) {
                        '\u0001' ->
                            intDefault =
                                ParcelReader.readInt(
                                    source,
                                    tag,
                                )

                        '\u0002' ->
                            intDefaultB =
                                ParcelReader.readInt(
                                    source,
                                    tag,
                                )

                        '\u0003' ->
                            parcelableVal =
                                ParcelReader.readParcelable(
                                    source,
                                    tag,
                                    Intent.CREATOR,
                                )

                        else ->
                            ParcelReader.skipField(
                                source,
                                tag,
                            )
                    }
                }
                // Called once the loop has stopped at or past the end position, with that same
                // position, before any holder is built.
                ParcelReader.ensureAtEnd(
                    source,
                    validated,
                )
                // Constructor order follows the tags: first int, second int, Intent.
                IntentHolder(
                    intDefault,
                    intDefaultB,
                    parcelableVal,
                )
            }

            // A string list under tag 1 and a string under tag 2, each null if its tag never
            // appears.
            13 -> {
                val validated =
                    ParcelReader.validateHeader(source)
                var arrayListVal: ArrayList<String?>? = null
                var stringVal: String? = null
                while (source.dataPosition() < validated) {
                    val tag = source.readInt()
                    when (tag.toChar()) {
                        '\u0001' ->
                            arrayListVal =
                                ParcelReader.readStringList(
                                    source,
                                    tag,
                                )

                        '\u0002' ->
                            stringVal =
                                ParcelReader.readString(
                                    source,
                                    tag,
                                )

                        else ->
                            ParcelReader.skipField(
                                source,
                                tag,
                            )
                    }
                }
                ParcelReader.ensureAtEnd(
                    source,
                    validated,
                )
                // The holder takes the string before the list, the reverse of their tag numbers,
                // so keep this order when editing.
                StringListHolder(
                    stringVal,
                    arrayListVal,
                )
            }

            // An int and two nested parcelables, each nested value decoded by its own type's
            // CREATOR from the current position.
            14 -> {
                val validated =
                    ParcelReader.validateHeader(source)
                var intDefault = 0
                var parcelableVal: ItemParcel? =
                    null
                var parcelableValB: ItemParcelB? =
                    null
                // The loop ends only once the field readers and skipField have moved dataPosition
                // up to or past the end position.
                while (source.dataPosition() < validated) {
                    val tag = source.readInt()
                    when (tag.toChar()) {
                        '\u0001' ->
                            intDefault =
                                ParcelReader.readInt(
                                    source,
                                    tag,
                                )

                        '\u0002' ->
                            parcelableVal =
                                ParcelReader.readParcelable(
                                    source,
                                    tag,
                                    ItemParcel.CREATOR,
                                )

                        '\u0003' ->
                            parcelableValB =
                                ParcelReader.readParcelable(
                                    source,
                                    tag,
                                    ItemParcelB.CREATOR,
                                )

                        else ->
                            ParcelReader.skipField(
                                source,
                                tag,
                            )
                    }
                }
                ParcelReader.ensureAtEnd(
                    source,
                    validated,
                )
                ComplexHolder(
                    intDefault,
                    parcelableVal,
                    parcelableValB,
                )
            }

            // Plain untagged layout with the kind stored as its enum name: !! throws
            // NullPointerException on a null name, and valueOf throws IllegalArgumentException on
            // a name the enum lacks.
            15 -> {
                val kind =
                    ReminderKind.valueOf(
                        source.readString()!!,
                    )
                // A leading 0 marks a null list and nothing more is read. Otherwise a count
                // follows; for example, 1 then 2 reads two option names into a list of size 2.
                val options: ArrayList<ReminderOption>? =
                    if (source.readInt() ==
                        0
                    ) {
                        null
                    } else {
                        // A negative count makes the ArrayList constructor throw
                        // IllegalArgumentException; each name is converted with
                        // ReminderOption.valueOf under the same rules as the kind.
                        val count = source.readInt()
                        ArrayList<ReminderOption>(count).apply {
                            repeat(count) {
                                add(
                                    ReminderOption.valueOf(
                                        source.readString()!!,
                                    ),
                                )
                            }
                        }
                    }
                FavoriteReminderSettings(
                    kind,
                    options,
                )
            }

            // Eight tagged fields; the four nested objects are types this class also builds at
            // indices 22, 19, 21 and 20, and each is read through its own CREATOR inside this
            // object's range.
            16 -> {
                val validated =
                    ParcelReader.validateHeader(source)
                var parcelableVal:
                    FlagHolder? = null
                var parcelableValB:
                    AttributeListHolder? =
                    null
                var stringVal: String? = null
                // Both booleans default to false and the int to 0 when their tags are absent.
                var boolDefault = false
                var intDefault = 0
                var parcelableValC:
                    ByteArrayHolder? = null
                var parcelableValD:
                    BoolStringHolder? = null
                var boolDefaultB = false
                while (source.dataPosition() < validated) {
                    val tag = source.readInt()
                    // Ids 1 to 8 cover every field; any other id is skipped, so a parcel carrying
                    // extra fields for this object still decodes.
                    when (tag.toChar()) {
                        '\u0001' ->
                            parcelableVal =
                                ParcelReader.readParcelable(
                                    source,
                                    tag,
                                    FlagHolder.CREATOR,
                                )

                        '\u0002' ->
                            parcelableValB =
                                ParcelReader.readParcelable(
                                    source,
                                    tag,
                                    AttributeListHolder.CREATOR,
                                )

                        '\u0003' ->
                            stringVal =
                                ParcelReader.readString(
                                    source,
                                    tag,
                                )

                        '\u0004' ->
                            boolDefault =
                                ParcelReader.readBoolean(
                                    source,
                                    tag,
                                )

                        '\u0005' ->
                            intDefault =
                                ParcelReader.readInt(
                                    source,
                                    tag,
                                )

                        '\u0006' ->
                            parcelableValC =
                                ParcelReader.readParcelable(
                                    source,
                                    tag,
                                    ByteArrayHolder.CREATOR,
                                )

                        '\u0007' ->
                            parcelableValD =
                                ParcelReader.readParcelable(
                                    source,
                                    tag,
                                    BoolStringHolder.CREATOR,
                                )

                        '\u0008' ->
                            boolDefaultB =
                                ParcelReader.readBoolean(
                                    source,
                                    tag,
                                )

                        else ->
                            ParcelReader.skipField(
                                source,
                                tag,
                            )
                    }
                }
                ParcelReader.ensureAtEnd(
                    source,
                    validated,
                )
                // Arguments follow tag order 1 through 8.
                CompositeHolder(
                    parcelableVal,
                    parcelableValB,
                    stringVal,
                    boolDefault,
                    intDefault,
                    parcelableValC,
                    parcelableValD,
                    boolDefaultB,
                )
            }

            // A single optional PendingIntent under tag 1, null when absent; index 24 reads the
            // identical layout into PendingIntentHolderB.
            17 -> {
                val validated =
                    ParcelReader.validateHeader(source)
                var parcelableVal:
                    PendingIntent? = null
                while (source.dataPosition() < validated) {
                    val tag = source.readInt()
                    when (tag.toChar()) {
                        '\u0001' ->
                            parcelableVal =
                                ParcelReader.readParcelable(
                                    source,
                                    tag,
                                    PendingIntent.CREATOR,
                                )

                        else ->
                            ParcelReader.skipField(
                                source,
                                tag,
                            )
                    }
                }
                ParcelReader.ensureAtEnd(
                    source,
                    validated,
                )
                PendingIntentHolder(
                    parcelableVal,
                )
            }

            // Four strings under tags 1 to 4, a boolean under 5 and an int under 6, passed to the
            // holder in the same order.
            18 -> {
                val validated =
                    ParcelReader.validateHeader(source)
                var stringVal: String? = null
                var stringValB: String? = null
                var stringValC: String? = null
                var stringValD: String? = null
                var boolDefault = false
                var intDefault = 0
                while (source.dataPosition() < validated) {
                    val tag = source.readInt()
                    when (tag.toChar()) {
                        '\u0001' ->
                            stringVal =
                                ParcelReader.readString(
                                    source,
                                    tag,
                                )

                        '\u0002' ->
                            stringValB =
                                ParcelReader.readString(
                                    source,
                                    tag,
                                )

                        '\u0003' ->
                            stringValC =
                                ParcelReader.readString(
                                    source,
                                    tag,
                                )

                        '\u0004' ->
                            stringValD =
                                ParcelReader.readString(
                                    source,
                                    tag,
                                )

                        '\u0005' ->
                            boolDefault =
                                ParcelReader.readBoolean(
                                    source,
                                    tag,
                                )

                        '\u0006' ->
                            intDefault =
                                ParcelReader.readInt(
                                    source,
                                    tag,
                                )

                        else ->
                            ParcelReader.skipField(
                                source,
                                tag,
                            )
                    }
                }
                ParcelReader.ensureAtEnd(
                    source,
                    validated,
                )
                FourStringHolder(
                    stringVal,
                    stringValB,
                    stringValC,
                    stringValD,
                    boolDefault,
                    intDefault,
                )
            }

            // Booleans sit at tags 1, 4 and 7 around three strings and a string list; the list
            // comes from readStringList, so its elements are nullable.
            19 -> {
                val validated =
                    ParcelReader.validateHeader(source)
                var boolDefault = false
                var stringVal: String? = null
                var stringValB: String? = null
                var boolDefaultB = false
                var stringValC: String? = null
                var arrayListVal: ArrayList<String?>? = null
                var boolDefaultC = false
                while (source.dataPosition() < validated) {
                    val tag = source.readInt()
                    when (tag.toChar()) {
                        '\u0001' ->
                            boolDefault =
                                ParcelReader.readBoolean(
                                    source,
                                    tag,
                                )

                        '\u0002' ->
                            stringVal =
                                ParcelReader.readString(
                                    source,
                                    tag,
                                )

                        '\u0003' ->
                            stringValB =
                                ParcelReader.readString(
                                    source,
                                    tag,
                                )

                        '\u0004' ->
                            boolDefaultB =
                                ParcelReader.readBoolean(
                                    source,
                                    tag,
                                )

                        '\u0005' ->
                            stringValC =
                                ParcelReader.readString(
                                    source,
                                    tag,
                                )

                        '\u0006' ->
                            arrayListVal =
                                ParcelReader.readStringList(
                                    source,
                                    tag,
                                )

                        '\u0007' ->
                            boolDefaultC =
                                ParcelReader.readBoolean(
                                    source,
                                    tag,
                                )

                        else ->
                            ParcelReader.skipField(
                                source,
                                tag,
                            )
                    }
                }
                ParcelReader.ensureAtEnd(
                    source,
                    validated,
                )
                // Arguments again follow tag order 1 through 7.
                AttributeListHolder(
                    boolDefault,
                    stringVal,
                    stringValB,
                    boolDefaultB,
                    stringValC,
                    arrayListVal,
                    boolDefaultC,
                )
            }

            // A boolean under tag 1 and a string under tag 2; this is the nested layout that index
            // 16 reads at its tag 7.
            20 -> {
                val validated =
                    ParcelReader.validateHeader(source)
                var boolDefault = false
                var stringVal: String? = null
                while (source.dataPosition() < validated) {
                    val tag = source.readInt()
                    when (tag.toChar()) {
                        '\u0001' ->
                            boolDefault =
                                ParcelReader.readBoolean(
                                    source,
                                    tag,
                                )

                        '\u0002' ->
                            stringVal =
                                ParcelReader.readString(
                                    source,
                                    tag,
                                )

                        else ->
                            ParcelReader.skipField(
                                source,
                                tag,
                            )
                    }
                }
                ParcelReader.ensureAtEnd(
                    source,
                    validated,
                )
                BoolStringHolder(
                    boolDefault,
                    stringVal,
                )
            }

            // Tag 1 is the boolean, tag 2 the byte array and tag 3 the string.
            21 -> {
                val validated =
                    ParcelReader.validateHeader(source)
                var byteArrayVal: ByteArray? = null
                var boolDefault = false
                var stringVal: String? = null
                while (source.dataPosition() < validated) {
                    val tag = source.readInt()
                    when (tag.toChar()) {
                        '\u0001' ->
                            boolDefault =
                                ParcelReader.readBoolean(
                                    source,
                                    tag,
                                )

                        '\u0002' ->
                            byteArrayVal =
                                ParcelReader.readByteArray(
                                    source,
                                    tag,
                                )

                        '\u0003' ->
                            stringVal =
                                ParcelReader.readString(
                                    source,
                                    tag,
                                )

                        else ->
                            ParcelReader.skipField(
                                source,
                                tag,
                            )
                    }
                }
                ParcelReader.ensureAtEnd(
                    source,
                    validated,
                )
                // The holder takes the string first, then the boolean, then the bytes, which
                // differs from tag order; a missing tag 2 leaves the array null.
                ByteArrayHolder(
                    stringVal,
                    boolDefault,
                    byteArrayVal,
                )
            }

            // A single boolean under tag 1; an object carrying no fields still yields a holder
            // with false.
            22 -> {
                val validated =
                    ParcelReader.validateHeader(source)
                var boolDefault = false
                while (source.dataPosition() < validated) {
                    val tag = source.readInt()
                    when (tag.toChar()) {
                        '\u0001' ->
                            boolDefault =
                                ParcelReader.readBoolean(
                                    source,
                                    tag,
                                )

                        else ->
                            ParcelReader.skipField(
                                source,
                                tag,
                            )
                    }
                }
                ParcelReader.ensureAtEnd(
                    source,
                    validated,
                )
                FlagHolder(
                    boolDefault,
                )
            }

            // Tag 1 nests a TitleHolder, the two-string layout this class reads at index 26,
            // followed by a string and an int.
            23 -> {
                val validated =
                    ParcelReader.validateHeader(source)
                var parcelableVal:
                    TitleHolder? = null
                var stringVal: String? = null
                var intDefault = 0
                while (source.dataPosition() < validated) {
                    val tag = source.readInt()
                    when (tag.toChar()) {
                        '\u0001' ->
                            parcelableVal =
                                ParcelReader.readParcelable(
                                    source,
                                    tag,
                                    TitleHolder.CREATOR,
                                )

                        '\u0002' ->
                            stringVal =
                                ParcelReader.readString(
                                    source,
                                    tag,
                                )

                        '\u0003' ->
                            intDefault =
                                ParcelReader.readInt(
                                    source,
                                    tag,
                                )

                        else ->
                            ParcelReader.skipField(
                                source,
                                tag,
                            )
                    }
                }
                ParcelReader.ensureAtEnd(
                    source,
                    validated,
                )
                IdentifiedHolder(
                    parcelableVal,
                    stringVal,
                    intDefault,
                )
            }

            // Same single-PendingIntent layout as index 17, built into a different holder.
            24 -> {
                val validated =
                    ParcelReader.validateHeader(source)
                var parcelableVal:
                    PendingIntent? = null
                while (source.dataPosition() < validated) {
                    val tag = source.readInt()
                    when (tag.toChar()) {
                        '\u0001' ->
                            parcelableVal =
                                ParcelReader.readParcelable(
                                    source,
                                    tag,
                                    PendingIntent.CREATOR,
                                )

                        else ->
                            ParcelReader.skipField(
                                source,
                                tag,
                            )
                    }
                }
                ParcelReader.ensureAtEnd(
                    source,
                    validated,
                )
                PendingIntentHolderB(
                    parcelableVal,
                )
            }

            // Nine tagged fields: tag 5 is a Uri read with Uri.CREATOR, tag 9 is an ImageInfo, and
            // the rest are strings.
            25 -> {
                val validated =
                    ParcelReader.validateHeader(source)
                var stringVal: String? = null
                var stringValB: String? = null
                var stringValC: String? = null
                var stringValD: String? = null
                var parcelableVal:
                    Uri? = null
                var stringValE: String? = null
                var stringValF: String? = null
                var stringValG: String? = null
                var parcelableValB:
                    ImageInfo? = null
                while (source.dataPosition() < validated) {
                    val tag = source.readInt()
                    // The ids '\b' and '\t' are the chars with codes 8 and 9, so this when covers
                    // ids 1 to 9 with no gap.
                    when (tag.toChar()) {
                        '\u0001' ->
                            stringVal =
                                ParcelReader.readString(
                                    source,
                                    tag,
                                )

                        '\u0002' ->
                            stringValB =
                                ParcelReader.readString(
                                    source,
                                    tag,
                                )

                        '\u0003' ->
                            stringValC =
                                ParcelReader.readString(
                                    source,
                                    tag,
                                )

                        '\u0004' ->
                            stringValD =
                                ParcelReader.readString(
                                    source,
                                    tag,
                                )

                        '\u0005' ->
                            parcelableVal =
                                ParcelReader.readParcelable(
                                    source,
                                    tag,
                                    Uri.CREATOR,
                                )

                        '\u0006' ->
                            stringValE =
                                ParcelReader.readString(
                                    source,
                                    tag,
                                )

                        '\u0007' ->
                            stringValF =
                                ParcelReader.readString(
                                    source,
                                    tag,
                                )

                        '\b' ->
                            stringValG =
                                ParcelReader.readString(
                                    source,
                                    tag,
                                )

                        '\t' ->
                            parcelableValB =
                                ParcelReader.readParcelable(
                                    source,
                                    tag,
                                    ImageInfo.CREATOR,
                                )

                        else ->
                            ParcelReader.skipField(
                                source,
                                tag,
                            )
                    }
                }
                ParcelReader.ensureAtEnd(
                    source,
                    validated,
                )
                // Arguments follow tag order 1 through 9.
                LinkHolder(
                    stringVal,
                    stringValB,
                    stringValC,
                    stringValD,
                    parcelableVal,
                    stringValE,
                    stringValF,
                    stringValG,
                    parcelableValB,
                )
            }

            // Two strings under tags 1 and 2, each null if absent; index 23 nests this same layout
            // at its tag 1.
            26 -> {
                val validated =
                    ParcelReader.validateHeader(source)
                var stringVal: String? = null
                var stringValB: String? = null
                while (source.dataPosition() < validated) {
                    val tag = source.readInt()
                    when (tag.toChar()) {
                        '\u0001' ->
                            stringVal =
                                ParcelReader.readString(
                                    source,
                                    tag,
                                )

                        '\u0002' ->
                            stringValB =
                                ParcelReader.readString(
                                    source,
                                    tag,
                                )

                        else ->
                            ParcelReader.skipField(
                                source,
                                tag,
                            )
                    }
                }
                ParcelReader.ensureAtEnd(
                    source,
                    validated,
                )
                TitleHolder(
                    stringVal,
                    stringValB,
                )
            }

            // Untagged layout read strictly in write order: an int and two strings, then a
            // presence int with an optional BadgeProgress, then a presence int with an optional
            // int.
            27 -> {
                val intVal = source.readInt()
                val stringVal = source.readString()
                val boolString =
                    source.readString()
                // For the presence int, 0 gives null and nothing else is read for this field; any
                // other value means BadgeProgress's CREATOR reads the record right after it.
                val parcelableVal: BadgeProgress? =
                    if (source.readInt() ==
                        0
                    ) {
                        null
                    } else {
                        BadgeProgress.CREATOR.createFromParcel(
                            source,
                        )
                    }
                // A nonzero flag means an int follows: written 1 then 5 reads back as 5, while
                // written 0 reads back as null and consumes no second int.
                val intObj =
                    if (source.readInt() !=
                        0
                    ) {
                        source.readInt()
                    } else {
                        null
                    }
                // The !! on both strings throws NullPointerException if either was written as
                // null, after all fields have already been read.
                BadgeProgressHolder(
                    intVal,
                    stringVal!!,
                    boolString!!,
                    parcelableVal,
                    intObj,
                )
            }

            // A nullable string, then two optional BadgeProgressHolder records, each behind its
            // own presence int.
            28 -> {
                val stringVal = source.readString()
                val parcelableVal:
                    BadgeProgressHolder? =
                    if (source.readInt() ==
                        0
                    ) {
                        null
                    } else {
                        BadgeProgressHolder.CREATOR.createFromParcel(
                            source,
                        )
                    }
                // This check is written as != 0 and the one above as == 0, but both treat zero as
                // null and any other value as a record that follows.
                val parcelableValB:
                    BadgeProgressHolder? =
                    if (source.readInt() !=
                        0
                    ) {
                        BadgeProgressHolder.CREATOR.createFromParcel(
                            source,
                        )
                    } else {
                        null
                    }
                BadgeHolder(
                    stringVal,
                    parcelableVal,
                    parcelableValB,
                )
            }

            else -> {
                // Fallback for every index other than 0 to 28, including negatives: an int and
                // four strings, then optional BadgeProgress and BadgeCTA values behind presence
                // ints.
                val intVal = source.readInt()
                val stringVal = source.readString()
                val boolString =
                    source.readString()
                val boolStringB =
                    source.readString()
                val boolStringC =
                    source.readString()
                val parcelableVal: BadgeProgress? =
                    if (source.readInt() ==
                        0
                    ) {
                        null
                    } else {
                        BadgeProgress.CREATOR.createFromParcel(
                            source,
                        )
                    }
                // BadgeCTA uses the same presence-int rule: a nonzero value means its record
                // follows immediately.
                val parcelableValB: BadgeCTA? =
                    if (source.readInt() !=
                        0
                    ) {
                        BadgeCTA.CREATOR.createFromParcel(
                            source,
                        )
                    } else {
                        null
                    }
                // The first, second and fourth strings are required through !!, and only the third
                // may be null.
                BadgeCtaHolder(
                    intVal,
                    stringVal!!,
                    boolString!!,
                    boolStringB,
                    boolStringC!!,
                    parcelableVal,
                    parcelableValB,
                )
            }
        }

    /**
     * Returns an all-null array whose element type matches what createFromParcel builds for the
     * same index; keep both when blocks in step when adding an index.
     */
    override fun newArray(size: Int): Array<out Any?> =
        when (type) {
            0 -> arrayOfNulls<StringPairHolder>(
                size,
            )

            1 -> arrayOfNulls<FlagOneHolder>(
                size,
            )

            2 -> arrayOfNulls<FlagTwoHolder>(
                size,
            )

            3 -> arrayOfNulls<FlagThreeHolder>(
                size,
            )

            4 -> arrayOfNulls<FlagFourHolder>(
                size,
            )

            5 -> arrayOfNulls<StringHolder>(
                size,
            )

            6 -> arrayOfNulls<StringHolderB>(
                size,
            )

            7 -> arrayOfNulls<FilterStringHolder>(
                size,
            )

            8 -> arrayOfNulls<StringHolderC>(
                size,
            )

            9 -> arrayOfNulls<FlagFiveHolder>(
                size,
            )

            10 -> arrayOfNulls<FlagSixHolder>(
                size,
            )

            11 -> arrayOfNulls<FlagSevenHolder>(
                size,
            )

            12 -> arrayOfNulls<IntentHolder>(
                size,
            )

            13 -> arrayOfNulls<StringListHolder>(
                size,
            )

            14 -> arrayOfNulls<ComplexHolder>(
                size,
            )

            15 -> arrayOfNulls<FavoriteReminderSettings>(
                size,
            )

            16 -> arrayOfNulls<CompositeHolder>(
                size,
            )

            17 -> arrayOfNulls<PendingIntentHolder>(
                size,
            )

            18 -> arrayOfNulls<FourStringHolder>(
                size,
            )

            19 -> arrayOfNulls<AttributeListHolder>(
                size,
            )

            20 -> arrayOfNulls<BoolStringHolder>(
                size,
            )

            21 -> arrayOfNulls<ByteArrayHolder>(
                size,
            )

            22 -> arrayOfNulls<FlagHolder>(
                size,
            )

            23 -> arrayOfNulls<IdentifiedHolder>(
                size,
            )

            24 -> arrayOfNulls<PendingIntentHolderB>(
                size,
            )

            25 -> arrayOfNulls<LinkHolder>(
                size,
            )

            26 -> arrayOfNulls<TitleHolder>(
                size,
            )

            27 -> arrayOfNulls<BadgeProgressHolder>(
                size,
            )

            28 -> arrayOfNulls<BadgeHolder>(
                size,
            )

            else -> arrayOfNulls<BadgeCtaHolder>(
                size,
            )
        }
}
