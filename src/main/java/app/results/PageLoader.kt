package app.results

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult
import androidx.activity.result.contract.ActivityResultContracts

/**
 * An activity-result contract chosen by [kind]: 4 asks for one runtime permission (the permission's name in, whether
 * it was granted out), as ActivityResultContracts.RequestPermission does.
 */
class PageLoader(private val kind: Int) : ActivityResultContract<String, Any?>() {
    private val contract = when (kind) {
        4 -> ActivityResultContracts.RequestPermission()
        else -> throw IllegalArgumentException("PageLoader has no kind $kind")
    }

    override fun createIntent(context: Context, input: String): Intent = contract.createIntent(context, input)

    override fun getSynchronousResult(context: Context, input: String): SynchronousResult<Any?>? =
        contract.getSynchronousResult(context, input)?.let { SynchronousResult(it.value) }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = contract.parseResult(resultCode, intent)
}
