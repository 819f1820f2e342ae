/*
 * Wraps one DiscoverBucket as a discover row; equals returns false for any argument, the row
 * itself included.
 */
package discover.rows

import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class PlainBucketRow(
    val bucket: DiscoverBucket,
) : DiscoverRow() {

    override fun equals(other: Any?): Boolean = false

    override fun getLayoutFile(): Int = 2131558572
}
