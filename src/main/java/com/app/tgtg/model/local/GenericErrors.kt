package com.app.tgtg.model.local

/**
 * The error states that lists and screens show in place of their content. The states with a
 * button carry the action that it runs.
 */
sealed class GenericErrors {
    object Generic : GenericErrors()

    object Offline : GenericErrors()

    object LocationServiceNotAvailable : GenericErrors()

    class LocationNotAvailable(val action: () -> Unit) : GenericErrors()

    class NoLocationSelected(val action: () -> Unit) : GenericErrors()

    class NoResultsWithCurrentLocation(val action: () -> Unit) : GenericErrors()

    class NoResultWithFilterOn(val action: () -> Unit) : GenericErrors()

    class NoResultWithDiscoverSearch(val action: () -> Unit) : GenericErrors()

    class NoResultWithDiscoverSearchAndFilters(val action: () -> Unit) : GenericErrors()

    class NoOrders(val action: () -> Unit) : GenericErrors()

    class NoCo2eSaved(val action: () -> Unit) : GenericErrors()

    class NoRecipeFound(val action: () -> Unit) : GenericErrors()

    class NoRecipeSaved(val action: () -> Unit) : GenericErrors()

    class UnknownError(val action: () -> Unit) : GenericErrors()
}
