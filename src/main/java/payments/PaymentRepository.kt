package payments

import app.network.ApiService

/** The graph's single payment repository, over the backend's API. */
class PaymentRepository(private val apiService: ApiService)
