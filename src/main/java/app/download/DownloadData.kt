/*
 * Bundles a WebView download's URL, content disposition and MIME type for
 * FragmentDownloadListener.
 */
package app.download

data class DownloadData(
    val url: String,
    val contentDisposition: String,
    val mimeType: String
)
