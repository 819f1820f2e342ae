/*
 * Wraps one DiscoverBucket as a discover row whose getLayoutFile returns its own fixed constant.
 */
package discover.rows

import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class BucketCarouselRow(
    val bucket: DiscoverBucket,
) : DiscoverRow() {

    override fun getLayoutFile(): Int = 2131558573
}
