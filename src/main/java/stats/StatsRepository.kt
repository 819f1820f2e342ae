package stats

import app.network.ApiService

/** The graph's repository of the user's impact statistics, fetched through the backend's API. */
class StatsRepository(private val apiService: ApiService)
