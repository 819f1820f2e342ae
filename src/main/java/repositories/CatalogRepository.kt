package repositories

import app.network.ApiService

/** The graph's repository of the parcel catalogue, fetched through the backend's API. */
class CatalogRepository(private val apiService: ApiService)
