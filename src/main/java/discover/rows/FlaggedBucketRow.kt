/*
 * Pairs a DiscoverBucket with an enabled flag as a discover row whose equals returns false for
 * every argument.
 */
package discover.rows

import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class FlaggedBucketRow(
    val bucket: DiscoverBucket,
    val enabled: Boolean,
) : DiscoverRow() {

    override fun equals(other: Any?): Boolean = false

    override fun getLayoutFile(): Int = 2131558557
}
