package app.hiddenstores

import hiddenstores.HiddenStoresRepository

/** The hidden stores screen's service: its unlock and removal calls go through [repository]'s api. */
class RemoveHiddenStoreUseCase(val repository: HiddenStoresRepository)
