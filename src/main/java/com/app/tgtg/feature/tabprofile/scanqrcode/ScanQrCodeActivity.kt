package com.app.tgtg.feature.tabprofile.scanqrcode

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.app.tgtg.R
import com.app.tgtg.feature.deeplink.DeepLinkActivity
import theme.Dimens

/**
 * The main graph's scanQrCodeScreen, which the profile's "Scan a QR code" opens. Stand-in for the camera's scanner (a
 * device that can't be had here): the code's text is typed in; the scanned link opens as a tapped link of the app
 * would (DeepLinkActivity), and the screen closes.
 */
class ScanQrCodeActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            var code by remember { mutableStateOf("") }
            Column(Modifier.fillMaxWidth().padding(Dimens.medium)) {
                Text(stringResource(R.string.scan_qr_code_stand_in))
                OutlinedTextField(code, { code = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.scan_qr_code_text)) })
                Button(onClick = { open(code.trim()) }, enabled = code.isNotBlank()) { Text(stringResource(R.string.scan_qr_code_open)) }
            }
        }
    }

    private fun open(code: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(code), this, DeepLinkActivity::class.java))
        finish()
    }
}
