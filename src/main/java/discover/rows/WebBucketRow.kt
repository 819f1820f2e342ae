/*
 * Discover row that carries a bucket together with a URL string and returns a fixed getLayoutFile
 * constant.
 */
package discover.rows

import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class WebBucketRow(
    val bucket: DiscoverBucket,
    val url: String,
) : DiscoverRow() {

    override fun getLayoutFile(): Int {
        return 2131558579
    }
}
