package repositories

import app.network.ApiService

/** The graph's repository of the backend's content pages. */
class ContentRepository(private val apiService: ApiService)
