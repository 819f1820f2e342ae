/*
 * Shows a full-screen dialog that names a payment method, loads its logo from the icon argument
 * and closes from an OK button. The view is inflated and bound in onCreateView and then filled in
 * onViewCreated from the "paymentMethodName" and "paymentMethodIcon" arguments, so the binding
 * exists before any view is touched.
 */
package app.ui.widgets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.experiment.ConnectivityUtils
import coil.request.ImageRequest
import coil.Coil
import app.ui.binding.QuizItemBinding
import com.app.tgtg.R
import app.ui4.UiHelpers

class PaymentMethodDialogFragment : DialogFragment() {

    //Declare binding variable
    lateinit var binding: QuizItemBinding

    //Override methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is created, or the full-screen style is not
        // applied to it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        //Set and return the content view
        val parentView = inflater.inflate(2131558587, container, false)
        // binding is lateinit, so reading it before onCreateView has run throws
        // UninitializedPropertyAccessException.
        binding = QuizItemBinding.bind(parentView)
        return parentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Set window animation
        dialog?.window!!.setWindowAnimations(2132084505)

        //Read texts from arguments
        val paymentMethodName = requireArguments().getString("paymentMethodName")
        // requireArguments throws if the fragment was created without arguments, while a missing
        // key only yields null.
        val paymentMethodIcon = requireArguments().getString("paymentMethodIcon")

        //Access views
        val titleMessage = binding.title
        val okButton = binding.okBtn
        val paymentMethodLogo = binding.paymentIcon

        // The name is formatted into a string resource, and a null name appears as the text
        // "null".
        titleMessage.text = String.format(getString(2132017202), paymentMethodName)
        okButton.text = getString(2132017204)

        //Use image loader to load image into logo view
        paymentMethodLogo.also {
            // Loading is skipped unless ConnectivityUtils.isEmpty reports the icon as non-empty,
            // which leaves the layout's own image in place.
            if (!ConnectivityUtils.isEmpty(paymentMethodIcon)) {
                val imageLoader = Coil.imageLoader(it.context)
                val request = ImageRequest.Builder(it.context).apply {
                    data(paymentMethodIcon)
                    target(paymentMethodLogo)
                    // Coil shows this drawable when the request data is null.
                    fallback(R.drawable.flight_takeoff)
                }.build()
                // enqueue loads the image asynchronously and puts it into paymentMethodLogo when
                // it is ready.
                imageLoader.enqueue(request)
            }
        }

        //Handle click of Ok button
        UiHelpers.setOnClickCallback(okButton) {
            dismiss()
        }
    }
}
