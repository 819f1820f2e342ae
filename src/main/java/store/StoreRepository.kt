package store

import api.service.StoreServiceProvider

/** The graph's repository of stores, through the store service. */
class StoreRepository(private val storeServiceProvider: StoreServiceProvider)
