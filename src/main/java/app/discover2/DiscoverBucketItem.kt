/*
 * A discover row that wraps one bucket and uses the bucket-header layout.
 */
package app.discover2

import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import discover.rows.DiscoverRow

class DiscoverBucketItem(val bucket: DiscoverBucket) : DiscoverRow() {
    override fun getLayoutFile(): Int = R.layout.discover2_bucket_header
}
