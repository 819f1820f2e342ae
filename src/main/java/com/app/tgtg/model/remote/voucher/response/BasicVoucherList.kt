/*
 * Wraps a list of vouchers so it can be serialized or passed through an Android Parcel.
 * createFromParcel rebuilds the list by reading exactly as many vouchers as writeToParcel counted,
 * keeping their order.
 */
package com.app.tgtg.model.remote.voucher.response

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.voucher.BasicVoucher
import kotlinx.serialization.Serializable

@Serializable
data class BasicVoucherList(
    val vouchers: List<BasicVoucher>
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Size first, then each voucher
        parcel.writeInt(vouchers.size)
        vouchers.forEach {
            parcel.writeParcelable(it, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BasicVoucherList> {
        override fun createFromParcel(parcel: Parcel): BasicVoucherList {
            val size = parcel.readInt()
            // Sizing the list to the stored count avoids regrowth, and a count of 0 gives an empty
            // list.
            val list = ArrayList<BasicVoucher?>(size)
            repeat(size) {
                list.add(parcel.readParcelable(BasicVoucherList::class.java.classLoader))
            }
            // readParcelable returns a nullable type, so the list is cast to the non-null element
            // type that the constructor takes.
            @Suppress("UNCHECKED_CAST")
            return BasicVoucherList(list as List<BasicVoucher>)
        }

        override fun newArray(size: Int): Array<BasicVoucherList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasicVoucherList> = Creator()
    }
}
