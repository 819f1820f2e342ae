/*
 * Sends each of the terms screen's events to one handler, chosen by the kind fixed at
 * construction, so one class serves as every callback the activity registers. Each call reads the
 * activity's view model and binding afresh, so the binding must be set before any event fires.
 * Kinds 0 and 3 work out again whether the sign-up can be confirmed and write that into the view
 * model's terms state. Kind 1 shows the loading view, and kinds 4 and 6 hide it when the sign-up
 * ends.
 */
package termsaccess

import access.AccessNavigation
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.widgets.CountryCallback
import app.ui.widgets.CountryPickerPopup
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.feature.login.terms.TermsAccessActivity
import kotlinx.coroutines.launch

/**
 * The terms screen's callbacks: 0 opens the country picker, 1 confirms the sign-up, 2 goes back,
 * 3 takes the consent box, 4 follows where the sign-up goes next, 5 enables the confirm button while
 * the sign-up can be confirmed, 6 shows a message once.
 */
class TermsAccessCallback(private val activity: TermsAccessActivity, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val viewModel = activity.viewModel.value
        // The `!!` throws if an event arrives before the binding is set or after it is cleared.
        val binding = activity.binding!!
        val loading = binding.zoomOut as TGTGLoadingView
        when (kind) {
            0 -> {
                // With no state yet, the list is empty and the picker opens with no countries.
                val countries = activity.viewModelLazy.value.state.value?.sortedCountries.orEmpty()
                val popup = CountryPickerPopup(activity, ArrayList(countries), CountryCallback { country ->
                    activity.showCountry(country)
                    // After a country is picked, confirmability is computed again.
                    @Suppress("UNCHECKED_CAST")
                    (viewModel.termsState.value as MutableLiveData<Any?>).value = viewModel.canConfirmTerms()
                })
                // Keeps a reference to the popup on the activity.
                activity.injector = popup
                // For kind 0, value must be the anchor View.
                popup.showAsDropDown(value as View)
            }
            1 -> {
                loading.visibility = View.VISIBLE
                // Runs in the view model's scope, so the sign-up is cancelled when the view model
                // is cleared.
                viewModel.viewModelScope.launch { viewModel.signUpByEmail() }
            }
            2 -> activity.onBackPressedDispatcher.onBackPressed()
            3 -> {
                // value must be a Boolean, or the cast throws.
                viewModel.termsAccepted = value as Boolean
                @Suppress("UNCHECKED_CAST")
                (viewModel.termsState.value as MutableLiveData<Any?>).value = viewModel.canConfirmTerms()
            }
            4 -> {
                loading.visibility = View.GONE
                val result = value as AccessNavigation
                activity.startActivity(result.toIntent(activity))
                // finishAll wins over finishTask; with neither set, this activity stays on the
                // back stack.
                if (result.finishAll) activity.finishAffinity() else if (result.finishTask) activity.finishAndRemoveTask()
            }
            // Null or any non-true value disables the button.
            5 -> (binding.customMarker as Button).isEnabled = value == true
            6 -> {
                loading.visibility = View.GONE
                // For kind 6, value is a string resource id.
                Toast.makeText(activity, activity.getText(value as Int), Toast.LENGTH_SHORT).show()
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
