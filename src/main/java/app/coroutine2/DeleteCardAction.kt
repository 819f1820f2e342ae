/*
 * Deletes a saved payment card through the API and, in the success block, removes the local traces
 * of it. That block drops the card from the view model's item list and takes its identifier out of
 * three comma-separated lists kept in shared preferences. It then runs a database action keyed by
 * the identifier and deletes the keystore entry under that identifier. biometricEnabledFlow is set
 * to true before the request and back to false once it returns.
 */
package app.coroutine2

import androidx.room.util.performSuspending
import app.account3.BiometricsViewModel
import app.coroutine.lambda.Analytics
import app.coroutine.lambda.PreferenceStore
import app.ui.compose.DatabaseActionFunction
import com.app.tgtg.model.remote.payment.SavedPaymentMethod
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import java.security.KeyStore

/** The saved cards' deletion. Its favourite toggle, over a repository that no file declares, stands in DeleteCardActionKinds. */
class DeleteCardAction {
    suspend fun deleteSavedCard(biometricsViewModel:BiometricsViewModel, requestData:DeleteCardRequest, paymentMethod: SavedPaymentMethod){
        biometricsViewModel.biometricEnabledFlow.value=true

        biometricsViewModel.apiService
            .deleteSavedCard(requestData)
            .onSuccess {
                // A new list is built and assigned rather than editing the current value in place,
                // so itemsFlow receives a different list object.
                val newList = ArrayList(biometricsViewModel.itemsFlow.value)
                newList.remove(paymentMethod)
                biometricsViewModel.itemsFlow.value = newList
                biometricsViewModel.loadingFlow.value=true
                val cardIdentifier=paymentMethod.cardIdentifier
                // Each list is rewritten without the card, so "a,b,c" minus "b" is stored as
                // "a,c". If the identifier is absent, the list is written back unchanged.
                var cardWithBio=Analytics.cardsWithBio()
                cardWithBio.remove(cardIdentifier)
                var result=cardWithBio.joinToString(separator=",")
                Analytics.sharedPreferences().edit().putString("${Analytics.userId()}_storeCardWithBio",result).apply()

                var cardNBio=Analytics.cardsNoBio()
                cardNBio.remove(cardIdentifier)

                result=cardNBio.joinToString(separator=",")
                Analytics.sharedPreferences().edit().putString("${Analytics.userId()}_storeCardNoBio", result).apply()

                var currentcards=Analytics.currentCards()
                currentcards.remove(cardIdentifier)
                result=currentcards.joinToString(separator=",")

                PreferenceStore.currentLoginData
                    .edit()
                    .putString("${Analytics.userId()}_storeCurrentCardWithBio", result)
                    .apply()
                performSuspending(biometricsViewModel.biometrics.database, false, true, DatabaseActionFunction(cardIdentifier,5))
                // The card's key is stored in the Android keystore under its identifier
                val keyStore = KeyStore.getInstance("AndroidKeyStore")
                // The AndroidKeyStore has to be loaded, here with a null parameter, before
                // deleteEntry can be used.
                keyStore.load(null)
                keyStore.deleteEntry(cardIdentifier)
            }
        biometricsViewModel.biometricEnabledFlow.value=false
    }

}
