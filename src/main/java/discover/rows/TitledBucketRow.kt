/*
 * Discover row that passes its bucket's title on as its own title, null included, with a fixed
 * getLayoutFile constant.
 */
package discover.rows

import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class TitledBucketRow(
    val bucket: DiscoverBucket,
) : DiscoverRow() {

    override fun getTitle(): String? = bucket.title

    override fun getLayoutFile(): Int = 2131558566
}
