/*
 * Suspend extensions that reset or read ItemViewModel state. resetItemState returns paging, flags,
 * payment and error state to their starting values. readStoredFlag reads someKey from the
 * DataStore once and treats an absent value as false.
 */
package app.checkout

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun ItemViewModel.resetItemState() {
    pageIndex.value = 1
    errorMessage.emit(null)
    isSubmitting.value = false
    isProcessing.value = false
    selectedPayment.emit(null)
    paymentMethods.emit(emptyList())
    isReady = false
    stage = 1
    step = 5
    pendingError = null
}

suspend fun ItemViewModel.runDataStoreBlock() {
    dataStore.edit { it[someKey] }
}

suspend fun ItemViewModel.resetLoaded() {
    isLoaded.value = false
}

suspend fun ItemViewModel.readStoredFlag(): Boolean {
    return dataStore.data
        .map { prefs -> prefs[someKey] }
        .first() ?: false
}

suspend fun ItemViewModel.clearCardDetails() {
    cardDetails.emit(null)
}
