package contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebChromeClient
import androidx.activity.result.contract.ActivityResultContract

/**
 * Starts a web page's file chooser (the intent that its FileChooserParams made) and gives the files
 * chosen, or null when none were. The caller's [kind] 5 is this chooser.
 */
class FileChooserContract(val kind: Int) : ActivityResultContract<Intent, List<Uri>?>() {
    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri>? =
        if (resultCode == Activity.RESULT_OK) WebChromeClient.FileChooserParams.parseResult(resultCode, intent)?.toList() else null
}
