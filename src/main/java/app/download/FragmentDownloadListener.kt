/*
 * Passes file downloads started in the fragment's WebView to the system DownloadManager and
 * secures external-storage write access first where the platform needs it. onDownloadStart checks
 * the permission. It then either downloads at once or parks the download in pendingDownload and
 * shows a rationale dialog or launches the permission request. startDownload builds and enqueues
 * the request.
 */
package app.download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import com.app.tgtg.R
import app.checkout.ActionDispatcher
import app.dispatch.CallbackRouter
import app.experiment.ConnectivityUtils
import app.results.PageLoader
import app.ui.widgets.AlertDialogBuilder
import androidx.core.content.ContextCompat as ColorResources

class FragmentDownloadListener(fragment: MyStoreFragment) : DownloadListener {
    // Download waiting for the storage permission result.
    var pendingDownload: DownloadData? = null
    val fragment: MyStoreFragment
    val permissionLauncher: ActivityResultLauncher<String>

    init {
        this.fragment = fragment
        // registerForActivityResult throws IllegalStateException once the fragment is past
        // creation, so this listener must be constructed during the fragment's initialisation.
        val result = fragment.registerForActivityResult(PageLoader(4), CallbackRouter(this, 7))
        permissionLauncher = result
    }

    override fun onDownloadStart(
        downloadUrl: String,
        userAgent: String?,
        contentDisposition: String,
        mimeType: String,
        contentLength: Long
    ) {
        val download = DownloadData(downloadUrl, contentDisposition, mimeType)
        val context = fragment.requireContext()
        // Permission counts as granted below API 23, where it is granted at install, and is not
        // checked at all on API 33 and above; otherwise checkSelfPermission must return 0,
        // PERMISSION_GRANTED.
        if (Build.VERSION.SDK_INT < 23 || Build.VERSION.SDK_INT >= 33 || ColorResources.checkSelfPermission(
            context,
                "android.permission.WRITE_EXTERNAL_STORAGE") == 0)
        {
            startDownload(download)
        }
        else {
            // Stored before either branch so the download is kept while the dialog or the
            // permission request is outstanding.
            pendingDownload = download
            // Explain why the permission is needed before asking again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                val builder = AlertDialogBuilder(fragment.requireActivity())
                builder.setTitle(R.string.permission_required)
                builder.setMessage(R.string.sng_txt_write_permission_file_storage)
                builder.setPositiveButton(R.string.ok)
                builder.positiveBtnAction = ActionDispatcher(this, 13)
                builder.setNegativeButton(R.string.cancel)
                builder.show()
            }
            else {
                permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE")
            }
        }
    }

    fun startDownload(download: DownloadData) {
        val url = download.url
        val mimeType = download.mimeType
        val contentDisposition = download.contentDisposition
        // Returns with no toast and no request when isInvalidUrl reports the URL.
        if (ConnectivityUtils.isInvalidUrl(url)) {
            return
        }
        Toast.makeText(fragment.requireActivity(), R.string.my_store_support_string_that_cant_download, Toast.LENGTH_SHORT).show()
        // DownloadManager cannot handle the blob: scheme, so it is stripped.
        val request = DownloadManager.Request(Uri.parse(url.replace("blob:", "")))
        // Sends the cookies the WebView holds for this URL along with the download request.
        request.addRequestHeader("Cookie", CookieManager.getInstance().getCookie(url))
        // The MIME type is derived again from the guessed file name's extension: report.pdf gives
        // pdf, then application/pdf; an unknown extension gives null.
        request.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(URLUtil.guessFileName(url, contentDisposition, mimeType))))
        if (Build.VERSION.SDK_INT < 29) {
            request.allowScanningByMediaScanner()
        }
        // 1 is VISIBILITY_VISIBLE_NOTIFY_COMPLETED, which keeps the notification visible after the
        // download finishes.
        request.setNotificationVisibility(1)
        Environment.DIRECTORY_DOWNLOADS.let {
            // Saves to the public Downloads directory under the same guessed name that was used to
            // derive the MIME type.
            request.setDestinationInExternalPublicDir(
                it,
                URLUtil.guessFileName(url, contentDisposition, mimeType)
            )
        }
        fragment.requireActivity().getSystemService(Context.DOWNLOAD_SERVICE)
            .let { (it as DownloadManager).enqueue(request) }
    }
}
