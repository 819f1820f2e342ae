/*
 * Shows a consent description as a single text view whose text carries a link.
 */
package app.evrilio.ui

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.consent.tracking.EvriLioDataStorageBodyWithLink
import app.ui.binding.TextOnlyBinding
import textlinks.setTextWithLinks
import textlinks.textWithLink

class DescriptionView(context: Context) : ConstraintLayout(context) {
    val binding: TextOnlyBinding =
        TextOnlyBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * linkUrl is a string resource id, so the URL is resolved through the context before it is
     * joined with the body and the link title.
     */
    fun setContent(description: EvriLioDataStorageBodyWithLink) {
        binding.textView.setTextWithLinks(
            textWithLink(
                context
                , description.body
                , description.linkTitle
                , context.getString(description.linkUrl)
            )
        )
    }
}
