package com.app.tgtg.feature.tabprofile.manageaccount.claimedvouchers

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.IntentCompat
import app.account.ActivityContextInjector
import app.activity.BaseActivity
import app.experiment.DateFormatter
import com.app.tgtg.R
import com.app.tgtg.model.remote.voucher.BasicVoucher
import theme.AppColors
import theme.AppTypography

/**
 * The voucher that the user has just claimed (the extra VOUCHER): its name and until when it holds. The vouchers
 * screen finished when it opened this one, so closing it returns to where the vouchers were opened from.
 */
class VoucherClaimedActivity : BaseActivity() {

    init {
        addOnContextAvailableListener(ActivityContextInjector(this, 24))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val voucher = IntentCompat.getParcelableExtra(intent, "VOUCHER", BasicVoucher::class.java)
        setContent {
            Column(
                Modifier.fillMaxSize().background(AppColors.ScreenBackground).padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(stringResource(R.string.voucher_claimed_title), style = AppTypography.Subtitle, color = AppColors.TitleText)
                voucher?.name?.let { Text(it, color = AppColors.BodyText) }
                voucher?.validToUtc?.let { Text(stringResource(R.string.voucher_claimed_valid_until, DateFormatter.formatDate(it)), color = AppColors.DescriptionText) }
                Button(onClick = { finish() }) { Text(stringResource(R.string.got_it)) }
            }
        }
        launchContentTask()
    }

    /** The context listener's kind for this screen injects through here. */
    fun inject() {
        injectTokenManager()
    }
}
