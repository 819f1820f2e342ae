package app.serverselector

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.network.ApiService
import com.app.tgtg.App
import com.app.tgtg.R
import com.app.tgtg.model.remote.Server
import kotlinx.coroutines.launch

/**
 * The hidden environment switch of the settings screen: lists the backends that the environment list gives
 * (ApiService.getEnvironmentList), else those of the app's settings (res/values/servers.xml), the one that the app
 * talks to checked, and points the app at the one picked. The choice is kept on the device and takes effect at the
 * app's next start.
 */
class ServerRepository : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val servers = servers(context).toMutableList()
        /** The place in [list] of the backend that the app talks to. */
        fun current(list: List<Server>) = list.indexOfFirst { it.url == baseUrl(context) }
        val labels = ArrayAdapter(
            context, androidx.appcompat.R.layout.select_dialog_singlechoice_material, servers.map(::label).toMutableList()
        )
        val dialog = AlertDialog.Builder(context)
            .setTitle(R.string.server_selector_title)
            .setSingleChoiceItems(labels, current(servers)) { dialog, which ->
                select(context, servers[which].url)
                dialog.dismiss()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        // The environment list's backends take the place of the settings' ones, which stay where it can't be had.
        lifecycleScope.launch {
            val listed = ((context.applicationContext as App).component.apiServiceProvider.get() as ApiService)
                .getEnvironmentList().getOrNull()?.entries ?: return@launch
            servers.clear()
            servers.addAll(listed)
            labels.clear()
            labels.addAll(listed.map(::label))
            dialog.listView?.setItemChecked(current(listed), true)
        }
        return dialog
    }

    private fun label(server: Server) = "${server.name}: ${server.url}"

    companion object {
        private const val PREFERENCES = "server_selector"
        private const val KEY_BASE_URL = "base_url"

        /** The backends that the app's settings list, by name. */
        @JvmStatic
        fun servers(context: Context): List<Server> =
            context.resources.getStringArray(R.array.server_names)
                .zip(context.resources.getStringArray(R.array.server_urls)) { name, url -> Server(name, url) }

        /** The backend's base URL: the one chosen here, else the setting api_base_url. */
        @JvmStatic
        fun baseUrl(context: Context): String =
            context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY_BASE_URL, null)
                ?: context.getString(R.string.api_base_url)

        /** Keeps [url] as the backend to use; the setting api_base_url is kept as no choice. */
        @JvmStatic
        fun select(context: Context, url: String) {
            val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
            if (url == context.getString(R.string.api_base_url)) preferences.remove(KEY_BASE_URL) else preferences.putString(KEY_BASE_URL, url)
            preferences.apply()
        }
    }
}
