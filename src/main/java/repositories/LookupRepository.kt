package repositories

import app.network.ApiService

/** The graph's repository of the backend's look-ups. */
class LookupRepository(private val apiService: ApiService)
