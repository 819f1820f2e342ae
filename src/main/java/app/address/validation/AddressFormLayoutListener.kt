package app.address.validation

import android.view.ViewTreeObserver
import app.ui.binding.BucketListRouter

/** Once the form is laid out, brings the first field that needs the user's attention into view, then stops listening. */
class AddressFormLayoutListener(private val binding: BucketListRouter, private val controller: AddressFormController) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        binding.contentLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val field = controller.fieldViews.entries.firstOrNull { controller.addressSpec.fieldErrors.containsKey(it.key) }
        field?.value?.let { binding.formRoot.smoothScrollTo(0, it.top) }
    }
}
