package parcelers

import android.os.Parcel
import android.os.Parcelable
import app.helpdesk.HelpDeskObject
import app.helpdesk.HelpDeskQuestion
import app.helpdesk.HelpTopic
import app.helpdesk.QuestionType
import com.app.tgtg.model.remote.order.Order
import kotlinx.parcelize.parcelableCreator

/**
 * Shared creator of the help desk's parcelables; typeId selects the type: 27 a HelpDeskObject, 28 a
 * HelpDeskQuestion. Each reads the fields in the order that the type's writeToParcel writes them.
 */
@Suppress("UNCHECKED_CAST")
class ParcelCreator<T>(val typeId: Int) : Parcelable.Creator<T> {

    override fun createFromParcel(parcel: Parcel): T = when (typeId) {
        27 -> HelpDeskObject(
            parcel.readInt(),
            HelpTopic.valueOf(parcel.readString()!!),
            ArrayList(List(parcel.readInt()) { createFromParcel28(parcel) }),
            if (parcel.readInt() == 0) null else parcelableCreator<Order>().createFromParcel(parcel),
        )
        28 -> createFromParcel28(parcel)
        else -> throw IllegalArgumentException("ParcelCreator has no type $typeId")
    } as T

    private fun createFromParcel28(parcel: Parcel) = HelpDeskQuestion(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        readIntList(parcel),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        readIntList(parcel),
        readIntList(parcel),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else QuestionType.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else QuestionType.valueOf(parcel.readString()!!),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.createStringArrayList(),
    )

    /** A list written as a marker, its size and its ints; a 0 marker is a null list. */
    private fun readIntList(parcel: Parcel): List<Int>? =
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcel.readInt() }

    override fun newArray(size: Int): Array<T?> = when (typeId) {
        27 -> arrayOfNulls<HelpDeskObject>(size)
        28 -> arrayOfNulls<HelpDeskQuestion>(size)
        else -> throw IllegalArgumentException("ParcelCreator has no type $typeId")
    } as Array<T?>
}
