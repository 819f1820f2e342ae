package com.app.tgtg.feature.postpurchase.phone

import android.widget.TextView
import androidx.navigation.NavController
import com.app.tgtg.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The phone prompt's ways out: back to the flow that opened it, or on to the special reward's celebration. */
fun NavController.navigatePhoneToReserve() {
    popBackStack()
}

fun NavController.navigatePhoneToSpecialReward() {
    navigate(R.id.specialRewardCelebrationFragment)
}

/** Why the number is asked for, in a sheet. */
fun NavController.navigatePhoneToInfoSheet() {
    val sheet = BottomSheetDialog(context)
    val text = TextView(context)
    text.setText(R.string.post_purchase_phone_info)
    text.setPadding(48, 48, 48, 48)
    sheet.setContentView(text)
    sheet.show()
}
