package repository

import app.network.ApiService
import com.app.tgtg.model.remote.support.request.BusinessSupportRequest

/** Messages to support about a store: a store that a user recommends. */
class ContactUsRepository(private val apiService: ApiService) {
    suspend fun sendBusinessSupport(request: BusinessSupportRequest) = apiService.submitBusinessSupport(request)
}
