package repositories

import app.network.ApiService

/** The graph's repository of the browse list's items, fetched through the backend's API. */
class BrowseRepository(private val apiService: ApiService)
