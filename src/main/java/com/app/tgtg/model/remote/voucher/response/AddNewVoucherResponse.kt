/*
 * Holds the result of adding a voucher: a state, an optional type and an optional voucher. It can
 * be serialized or passed through an Android Parcel. writeToParcel and Creator.createFromParcel
 * must use the same order: state name, a 0/1 flag, the type name only when the flag is 1, then the
 * voucher.
 */
package com.app.tgtg.model.remote.voucher.response

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.voucher.AddVoucherState
import com.app.tgtg.model.remote.voucher.BasicVoucher
import kotlinx.serialization.Serializable

@Serializable
data class AddNewVoucherResponse(
    val state: AddVoucherState,
    val type: VoucherType?,
    val voucher: BasicVoucher?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(state.name)
        // The 0/1 marker tells the reader whether a type name follows, so a null type writes only
        // the 0.
        if (type == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeString(type.name)
        }
        parcel.writeParcelable(voucher, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AddNewVoucherResponse> {
        override fun createFromParcel(parcel: Parcel): AddNewVoucherResponse {
            // Reads fields in write order, and valueOf throws if a stored name matches no enum
            // constant.
            return AddNewVoucherResponse(
                AddVoucherState.valueOf(parcel.readString()!!),
                parcel.readInt().takeIf { it != 0 }?.let { VoucherType.valueOf(parcel.readString()!!) },
                parcel.readParcelable(AddNewVoucherResponse::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<AddNewVoucherResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddNewVoucherResponse> = Creator()
    }
}
