/*
 * Builds one RecipeApi from the given ServiceFactory at construction and keeps it.
 */
package app.recipe.network

import app.helpers.AppHelpers
import app.network.ServiceFactory

class ServiceHolder(
        serviceFactory: ServiceFactory
) {
    val service: RecipeApi = AppHelpers.getDefaultInstance(serviceFactory, RecipeApi::class.java)
}
