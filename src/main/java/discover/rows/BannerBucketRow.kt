/*
 * Wraps one DiscoverBucket as a discover row whose getLayoutFile returns a fixed constant.
 */
package discover.rows

import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class BannerBucketRow(
    val bucket: DiscoverBucket,
) : DiscoverRow() {

    override fun getLayoutFile(): Int = 2131558576
}
