/*
 * Holds one StoreServiceProvider, exposed read-only as storeApi.
 */
package app.store

import api.service.StoreServiceProvider

class StoreApiHolder(val storeApi: StoreServiceProvider)
