/*
 * Holds one help-desk question's texts, button settings and country filter as resource ids, flags
 * and names, and writes them into a Parcel. Most nullable fields write a lone 0 when null, and the
 * field order is the one a reader must follow.
 */
package app.helpdesk

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.m0_2
import com.app.tgtg.R as CommonR
import androidx.lifecycle.m0_2 as a_2
import parcelers.ParcelCreator

data class HelpDeskQuestion(
    val questionTxt: Int?,
    val answerTxt: List<Int>? = null,
    val titleTxt: Int = CommonR.string.faq_questions_view_other_needIt_text,
    val btnTxt: Int? = null,
    val multipleTitles: List<Int>? = null,
    val multipleAnswers: List<Int>? = null,
    val shouldShowBtn: Boolean = false,
    val showNeedHelpBtn: Boolean = false,
    val btnAction: QuestionType? = null,
    val btnOtherAction: QuestionType? = null,
    val showInstagramBtn: Boolean = true,
    val trackingValue: String? = null,
    val includeCountries: List<String>? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null text writes a lone 0 in place of the value.
        if (questionTxt == null)
            parcel.writeInt(0)
        else {
            a_2.u(parcel, 1, questionTxt)
        }

        if (answerTxt == null)
            parcel.writeInt(0)
        else {
            // Each id in the list is written as an Int, in list order, and a null list writes only
            // a 0.
            val iterator = m0_2.u(parcel, 1, answerTxt)
            while (iterator.hasNext()) parcel.writeInt((iterator.next() as Number).toInt())
        }


        // The title is never null, so it is written without a marker.
        parcel.writeInt(titleTxt)

        if (btnTxt == null)
            parcel.writeInt(0)
        else {
            a_2.u(parcel, 1, btnTxt)
        }

        if (multipleTitles == null)
            parcel.writeInt(0)
        else {
            val iterator = m0_2.u(parcel, 1, multipleTitles)
            while (iterator.hasNext()) parcel.writeInt((iterator.next() as Number).toInt())
        }

        if (multipleAnswers == null)
            parcel.writeInt(0)
        else {
            val iterator = m0_2.u(parcel, 1, multipleAnswers)
            while (iterator.hasNext()) parcel.writeInt((iterator.next() as Number).toInt())
        }

        // Booleans are written as 1 for true and 0 for false.
        parcel.writeInt(if (shouldShowBtn) 1 else 0)
        parcel.writeInt(if (showNeedHelpBtn) 1 else 0)

        if (btnAction == null)
            parcel.writeInt(0)
        else {
            // A 1 marks a present action and is followed by its constant's name, so the stored
            // value depends on the name rather than the ordinal.
            parcel.writeInt(1)
            parcel.writeString(btnAction.name)
        }

        if (btnOtherAction == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeString(btnOtherAction.name)
        }

        parcel.writeInt(if (showInstagramBtn) 1 else 0)
        // These last two fields carry no marker of their own, because Parcel's string and
        // string-list writes accept null directly.
        parcel.writeString(trackingValue)
        parcel.writeStringList(includeCountries)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HelpDeskQuestion> = ParcelCreator(28)
    }

}
