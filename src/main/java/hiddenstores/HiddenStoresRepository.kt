package hiddenstores

import hiddenstoresapi.HiddenStoresApi

/** The graph's repository of the stores that the user unlocked. */
class HiddenStoresRepository(val api: HiddenStoresApi)
