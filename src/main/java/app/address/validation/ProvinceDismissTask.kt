package app.address.validation

/** Closes the province picker once a province is chosen. */
class ProvinceDismissTask(private val controller: AddressFormController) : Runnable {
    override fun run() {
        controller.provinceDialog?.dismiss()
    }
}
