/*
 * Shows a full-width dialog that builds its content from a parcelable passed in its arguments,
 * then lets the user close it. onCreateView inflates a data binding and stores it in binding.
 * onViewCreated reads the "Details" argument and fills descriptionContainer with the title, a top
 * header label, and then, for each description, a header label followed by its optional link body,
 * bullet points, service entries and storage entries. createLabel makes the styled header
 * TextViews used by that loop.
 */
package app.details

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import app.consent.tracking.EvriLioCategory
import app.evrilio.ui.DescriptionView
import app.evrilio.ui.DetailsView
import app.evrilio.ui.TextInfoView
import app.ui.binding.CameraOptions
import app.ui2.TextStyler

import androidx.core.text.HtmlCompat

import androidx.core.os.BundleCompat
import com.app.tgtg.R
import androidx.databinding.DataBindingUtil
import app.util.DimensionUtils

class DetailsDialogFragment : DialogFragment() {
    /**
     * Assigned in onCreateView and later dereferenced with !!, so it must be set before
     * onViewCreated runs; nothing here clears it.
     */
    var binding: CameraOptions? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast throws a ClassCastException if the inflated binding is not a CameraOptions.
        binding = DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(inflater, 2131558521, container, false, null) as CameraOptions
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog spans the screen's width.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = arguments
        if (args != null) {
            // The "Details" argument is read as a EvriLioCategory; a null result leaves
            // the title unset and the container empty.
            val textInfos = BundleCompat.getParcelable(args, "Details", EvriLioCategory::class.java)
            val b = binding!!
            // Clearing first means a recreated view starts from an empty container rather than
            // appending to old children.
            b.descriptionContainer.removeAllViews()
            if (textInfos != null) {
                b.titleView.setText(textInfos.title)
                b.descriptionContainer.addView(createLabel(textInfos.header))
                // The order of addView calls is the on-screen order. A description with one link
                // body and two bullet points yields a header label, a DescriptionView, then two
                // TextInfoViews. Null lists are skipped.
                textInfos.descriptions.forEach { description ->
                    b.descriptionContainer.addView(createLabel(description.header))
                    description.linkBody?.let { content ->
                        b.descriptionContainer.addView(DescriptionView(requireActivity()).also {
                            it.setContent(content)
                        })
                    }
                    description.bulletPoints?.forEach {
                        val textInfoView = TextInfoView(requireActivity())
                        textInfoView.setTitle(it)
                        b.descriptionContainer.addView(textInfoView)
                    }
                    description.serviceDescriptions?.forEach { serviceDescription ->
                        b.descriptionContainer.addView(DetailsView(requireActivity()).also {
                            it.setContent(serviceDescription)
                        })
                    }
                    description.storageDescriptions?.forEach { storageDescription ->
                        b.descriptionContainer.addView(TextInfoView(requireActivity()).also {
                            // Each storage entry joins two string resources into one line, with
                            // the header in bold and the body after it, parsed as legacy HTML.
                            it.setContent(HtmlCompat.fromHtml(
                                    "<b>${requireContext().getString(storageDescription.header)}</b> ${requireContext().getString(storageDescription.body)}",
                                    HtmlCompat.FROM_HTML_MODE_LEGACY
                            ))
                        })
                    }
                }
                b.descriptionContainer.requestLayout()
            }

        } else {
            // dismiss() does not return from this method, so the close listener and background
            // below are still applied.
            Toast.makeText(requireContext(), getString(R.string.err_something_went_wrong), Toast.LENGTH_SHORT).show()
            dismiss()
        }

        binding!!.closeButton.setOnClickListener { dismiss() }

        // Replaces the default dialog window background with a transparent one, so only the
        // inflated layout is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * labelId is a string resource id. The margins are 16dp on the left, top and right and 6dp at
     * the bottom, so a label sits closer to the content below it than to what comes above.
     */
    fun createLabel(labelId: Int): TextView {
        val label = TextView(requireActivity())
        label.setText(labelId)
        TextStyler.applyStyle(label, R.style.BagBold)

        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(
                DimensionUtils.dp(16),
                DimensionUtils.dp(16),
                DimensionUtils.dp(16),
                DimensionUtils.dp(6)
        )
        label.layoutParams = layoutParams

        return label
    }
}
