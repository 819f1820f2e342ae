/*
 * Wraps one DiscoverBucket as a discover row with a fixed getLayoutFile constant.
 */
package discover.rows

import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class BucketRow(
    val bucket: DiscoverBucket,
) : DiscoverRow() {

    override fun getLayoutFile(): Int = 2131558563
}
