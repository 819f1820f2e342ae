/*
 * Shows the details of one tracking service: setContent pairs each field of the description with
 * its caption and hands the results to the inflated binding.
 */
package app.evrilio.ui

import android.content.Context
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.consent.tracking.EvriLioServiceDescription
import app.ui.binding.ItemTextBindingBase
import com.app.tgtg.R

class DetailsView(context: Context) : ConstraintLayout(context) {
    val binding: ItemTextBindingBase =
        ItemTextBindingBase.inflate(LayoutInflater.from(context), this, true)

    /**
     * Joins the caption and the value resources with one space, so a caption "Purpose:" and a
     * value "Analytics" give "Purpose: Analytics"; a null value gives null rather than the caption
     * alone.
     */
    private fun buildLabel(@StringRes label: Int, @StringRes value: Int?): String? {
        if (value != null) {
            return "${context.getString(label)} ${context.getString(value)}"
        }
        return null
    }

    fun setContent(content: EvriLioServiceDescription) {
        binding.setLabel(buildLabel(R.string.tracking_consent_cmp_intro_expanded_service_provider, content.header))
        binding.setValue(buildLabel(R.string.tracking_consent_cmp_intro_expanded_service_purpose, content.purpose))
        // The policy link is appended as it is, without buildLabel and without a resource lookup,
        // so this field is set on every call.
        binding.setSubtitle("${context.getString(R.string.tracking_consent_cmp_intro_expanded_service_policy_link)} ${content.policyLink}")
        binding.setTitle(buildLabel(R.string.tracking_consent_cmp_intro_expanded_data_storage_title, content.expiry))
        binding.setDescription(buildLabel(R.string.tracking_consent_cmp_intro_expanded_data_storage_body, content.name))
        binding.secondaryText =
            buildLabel(R.string.tracking_consent_cmp_intro_expanded_data_provider_title, content.provider)
    }
}
