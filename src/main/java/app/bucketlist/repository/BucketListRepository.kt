package app.bucketlist.repository

import app.discover.DiscoverRepository
import com.app.tgtg.model.remote.discover.request.BucketFillerType
import com.app.tgtg.model.remote.discover.response.DiscoverSingleBucketResponse
import com.app.tgtg.model.remote.item.response.BasicItem

/** The bucket list's data: one bucket of the discover feed, by its filler type, and its items' favourite toggle. */
class BucketListRepository(private val discoverRepository: DiscoverRepository) {

    suspend fun fetchBucket(fillerType: String): Result<DiscoverSingleBucketResponse> =
        discoverRepository.fetchSingleBucketWithLocation(BucketFillerType(fillerType), null, true)
            .map { it as DiscoverSingleBucketResponse }

    suspend fun toggleFavorite(item: BasicItem): Result<*> = discoverRepository.toggleFavorite(item)
}
