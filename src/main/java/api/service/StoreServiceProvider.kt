/*
 * Holds one StoreApi, obtained at construction from AppHelpers.getDefaultInstance with the given
 * ServiceFactory.
 */
package api.service

import app.helpers.AppHelpers
import app.network.ServiceFactory

class StoreServiceProvider constructor(serviceFactory: ServiceFactory) {
    val storeService: StoreApi = AppHelpers.getDefaultInstance(serviceFactory, StoreApi::class.java)
}
