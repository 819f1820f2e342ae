/*
 * Click handler whose index picks the action: dismiss the province dialog, close the form, or run
 * the done action.
 */
package app.address.validation

import android.view.View

class AddressClickLambda(val controller: AddressFormController, val index: Int) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when(index) {
            0 -> controller.provinceDialog?.dismiss()
            1 -> {
                controller.actionCallback.closeForm()
                controller.detachWatcher()
                controller.parcelViewModel.onFormClosed()
            }
            else -> {
                // Reached by every index other than 0 and 1.
                controller.actionCallback.onDoneAction()
            }
        }
    }
}
