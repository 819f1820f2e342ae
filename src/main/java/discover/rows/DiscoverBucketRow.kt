package discover.rows

import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/**
 * The delivery tab banner: the bucket's title, subtext, button and spacer line.
 */
class DiscoverBucketRow : DiscoverRow() {
    lateinit var bucket: DiscoverBucket

    override fun getLayoutFile(): Int = 2131558561
}
