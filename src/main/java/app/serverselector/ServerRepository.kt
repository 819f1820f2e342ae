package app.serverselector

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.app.tgtg.R

/**
 * The hidden environment switch of the settings screen: shows the backend that the app talks to and lets it be
 * pointed at another one. The choice is kept on the device and takes effect at the app's next start; clearing the
 * address goes back to the built-in one.
 */
class ServerRepository : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val input = EditText(context).apply {
            setText(baseUrl(context))
            setSingleLine()
        }
        return AlertDialog.Builder(context)
            .setTitle(R.string.server_selector_title)
            .setMessage(R.string.server_selector_message)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> select(context, input.text.toString().trim()) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        private const val PREFERENCES = "server_selector"
        private const val KEY_BASE_URL = "base_url"

        /** The backend's base URL: the one chosen here, else the setting api_base_url. */
        @JvmStatic
        fun baseUrl(context: Context): String =
            context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY_BASE_URL, null)
                ?: context.getString(R.string.api_base_url)

        /** Keeps [url] (given a trailing slash) as the backend to use; a blank one goes back to the setting. */
        @JvmStatic
        fun select(context: Context, url: String) {
            val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
            if (url.isBlank()) preferences.remove(KEY_BASE_URL) else preferences.putString(KEY_BASE_URL, url.trimEnd('/') + "/")
            preferences.apply()
        }
    }
}
