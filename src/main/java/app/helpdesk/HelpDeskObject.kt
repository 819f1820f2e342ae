/*
 * Writes a help-desk screen's title, topic, question list and optional order into a Parcel, in a
 * fixed field order that any reader of the Parcel must follow.
 */
package app.helpdesk

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.order.Order
import parcelers.ParcelCreator

data class HelpDeskObject(
    val toolbarTitle: Int,
    val topic: HelpTopic,
    val listOfQuestions: ArrayList<HelpDeskQuestion>,
    var order: Order?

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(toolbarTitle)
        parcel.writeString(topic.name)
        // The count goes before the questions so a reader knows how many to read, and an empty
        // list writes only 0.
        parcel.writeInt(listOfQuestions.size)
        listOfQuestions.forEach { it.writeToParcel(parcel, flags) }

        // A 0 or 1 marker tells whether an order follows.
        if (order == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            order?.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HelpDeskObject> = ParcelCreator(27)
    }

}
