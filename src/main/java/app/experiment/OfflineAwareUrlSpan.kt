/*
 * A link span whose click runs the given action only when ConnectivityUtils reports the device
 * online, and otherwise shows a short no-internet toast. Because the override does not call the
 * superclass, this click never opens the span's own URL.
 */
package app.experiment

import android.content.Context
import android.text.style.URLSpan
import android.view.View
import android.widget.Toast
import com.app.tgtg.R

class OfflineAwareUrlSpan(
    private val context: Context,
    private val onClick: () -> Unit,
    url: String
) : URLSpan(url) {

    override fun onClick(widget: View) {
        if (ConnectivityUtils.isOnline(context)) {
            onClick.invoke()
        } else {
            Toast.makeText(
                context,
                context.getString(R.string.str_no_internet_connection),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
