package app.listener

import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/** Told, on the main thread, of the favourites bucket that DiscoverRepository loaded. */
interface FavoritesBucketListener {
    fun onFavoritesBucketLoaded(bucket: DiscoverBucket?)
}
