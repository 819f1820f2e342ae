/*
 * Item detail module that shows a description, tag chips, an allergens button and an optional
 * smiley report button. bindItem is the entry point: it chooses between a generic text and the
 * item's own description, then rebuilds the tags and buttons. A description longer than five lines
 * is collapsed after layout and can be expanded by tapping. The full line count is kept in
 * lineCount for the expand animation, and it is updated both by the layout listener and by
 * applyTranslationStatus. The translation row appears only if setTranslationStatus was called
 * before bindItem.
 */
package com.app.tgtg.feature.itemview.legacy.modules

import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import tracking.TrackingEvent
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.MagicBagItemInformation
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ItemType
import app.ui.binding.DescriptionModuleBinding
import app.encoding.ValueEncoder
import app.item.ui.getItemTypeName
import app.item.ui.getOrCreateStoreInformation
import app.itemview.listeners.ItemInfoClickedCallback
import itemview.BaseModuleView as ItemModuleView
import app.itemview.listeners.TranslationState
import labels.getPrimaryTag
import labels.getSecondaryTag
import labels.isBlankDescription
import app.ui4.setOnClickCallback
import app.util.toDp as toPixels

class DescriptionModuleView : ItemModuleView {

    var binding: DescriptionModuleBinding

    /**
     * Line count of the full description, used as the height target when unfolding. It stays 0
     * until a layout pass records it.
     */
    private var lineCount = 0

    /**
     * While this is null, setupTranslation shows no translation button and sets no description
     * text.
     */
    private var translationStatus: TranslationState? = null

    var onTranslationClicked: (TranslationState) -> Unit = {}

    /**
     * When this is null, unfolding is not tracked.
     */
    var trackEvent:
            ((event: TrackingEvent, parameters: Map<TrackingKey, AnalyticsValue>) -> Unit)? = null

    constructor(context: Context) : super(context) {
        binding = DescriptionModuleBinding.inflate(LayoutInflater.from(this.context), this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = DescriptionModuleBinding.inflate(LayoutInflater.from(this.context), this)
    }

    private fun setupGenericItemDescription(item: BasicItem) {
        with(binding) {
            // Charity items get their own fixed text, and every other type gets the generic
            // surprise text.
            when (item.itemType) {
                ItemType.CHARITY ->
                {
                    genericDescriptionLayout.isVisible = true
                    genericDescriptionText.setText(R.string.context_d2w2q9v_agreed_surprice_package_ph)
                }
                else ->
                {
                    genericDescriptionLayout.isVisible = true
                    genericDescriptionText.setText(R.string.context_0l2y4nx_a_delicious_surprise) }
            }
            itemDescriptionLayout.isVisible = false
        }
    }

    private fun setupItemDescription(item: BasicItem) = with(binding) {
        genericDescriptionLayout.isVisible = false
        itemDescriptionLayout.isVisible = true

        // The translation path runs only when a non-empty translated text exists. In that case the
        // text is set through applyTranslationStatus instead.
        if (!item.information.descriptionTranslated.isNullOrEmpty()) {
            // Setup description view structures to display Translation row
            setupTranslation(item)
        } else {
            // Set description as usual, without any translation handling
            description.text = item.information.description
        }

        // Once laid out, collapse a long description behind the unfold button
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself so the collapse check runs once per setup. Each
                // bindItem call adds a new one.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Example: a description that wraps to 8 lines records lineCount 8, is clipped to
                // 5 lines, and shows the unfold button.
                if (description.lineCount > 5) {
                    lineCount = description.lineCount
                    description.maxLines = 5
                    unfoldButton.visibility = View.VISIBLE
                    itemDescriptionLayout.setOnClickListener { unfoldDescription() }
                }
            }
        })

        Unit
    }

    private fun setupTranslation(item: BasicItem) {
        translationStatus?.let { translationStatus ->
            applyTranslationStatus(item, translationStatus)
            // The button is given the stored status and a callback that dispatches a status change
            // with this view and the item.
            binding.translationView.setContent {
                TranslationButton(
                    translationStatus,
                    { status -> translationStatus.dispatch(status, this, item) }
                )
            }
        }
    }

    /**
     * Unfolds the description with an animation and tracks the unfold event.
     */
    fun unfoldDescription() {
        binding.let { b ->
            b.itemDescriptionLayout.setOnClickListener(null)

            val linesToMove = lineCount

            b.description.let { desc ->
                desc.maxLines = Int.MAX_VALUE

                // The start height is capped at 5 lines. Example: with a lineHeight of 40 px and
                // lineCount 8, the height animates from 200 to 320 px over 350 ms.
                val currentHeight = if (desc.lineCount >= 5) {
                    5 * desc.lineHeight
                } else {
                    desc.lineCount * desc.lineHeight
                }

                ValueAnimator
                    .ofInt(currentHeight, linesToMove * desc.lineHeight)
                    .apply {
                        duration = 350
                        // Setting an explicit height each frame makes the view grow gradually
                        // instead of jumping once maxLines is lifted.
                        addUpdateListener { animation -> desc.height = animation.animatedValue as Int }
                        start()
                    }
            }
            // INVISIBLE keeps the button's space, so the layout below does not shift.
            b.unfoldButton.visibility = View.INVISIBLE

            // Missing ids are sent as empty strings. The item comes from the base module and is
            // set in bindItem.
            trackEvent?.invoke(
                TrackingEvent.ACTION_ITEM_DESCRIPTION_UNFOLD,
                mapOf(
                    TrackingKey.ITEM_ID to AnalyticsValue(item?.information?.itemId?.value ?: ""),
                    TrackingKey.STORE_ID to AnalyticsValue(item?.getOrCreateStoreInformation()?.storeId?.value ?: ""),
                    TrackingKey.ITEM_TYPE to AnalyticsValue(item?.getItemTypeName())
                )
            )
        }
    }

    /**
     * Create and return a new [TextView] with appropriate styling based on the text you want to add
     * to it.
     */
    fun createTagView(text: String?): TextView {

        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // An 8 dp end margin separates neighbouring chips.
        params.marginEnd = 8.toPixels()

        // Wrapping the context applies the TagText style to the new TextView.
        return TextView(ContextThemeWrapper(context, R.style.TagText))
            .apply {
                layoutParams = params
                background =
                    ValueEncoder.getDrawableFromResource(
                        context, R.drawable.chip_bg_neutral
                    )
                this.text = text
            }
    }

    /**
     * Bind an item model to this view so the labels can be populated.
     */
    fun bindItem(item: BasicItem, itemInfoClickedCallback: ItemInfoClickedCallback) {
        // The item is stored on the base module so the allergens click and unfold tracking read it
        // later.
        this.item = item
        binding.let { b ->
            when {
                item.information.description.isBlankDescription() ->
                    setupGenericItemDescription(item)
                else -> setupItemDescription(item)
            }
            val tagsLayout = b.tagsLayout
            val smileyReportBtn = b.smileyReportBtn
            // Old chips are removed so rebinding does not duplicate them.
            tagsLayout.removeAllViews()

            val primaryTag = getPrimaryTag(context, item)
            val secondaryTag = getSecondaryTag(context, item)
            val hasPrimaryTag = null != primaryTag
            val hasSecondaryTag = null != secondaryTag

            // View creation
            if (hasPrimaryTag) tagsLayout.addView(createTagView(primaryTag))

            if (hasSecondaryTag) tagsLayout.addView(createTagView(secondaryTag))

            // The tag row is hidden only when neither tag exists.
            tagsLayout.visibility = if (!hasPrimaryTag && !hasSecondaryTag) View.GONE else View.VISIBLE

            val description = b.descriptionView
            val predescription = resources.getString(R.string.context_kkkxi6r_details_heading)

            // The accessibility label reads the details heading followed by the untranslated
            // description.
            description.contentDescription = "$predescription... ${item.information.description}"

            val allergensBtn = b.allergensBtn

            allergensBtn.setOnClickCallback {
                // The callback reads this.item at click time, so after a rebind it reports the
                // newest item.
                itemInfoClickedCallback.onItemInfoClicked(this.item)
            }

            // The button starts hidden on every bind and is shown only for magic bag information
            // that has a report link.
            smileyReportBtn.isVisible = false
            (item.information as? MagicBagItemInformation)?.let { basicItemInformation ->
                basicItemInformation.smileyReportLink?.let { smileyReportLink ->
                    smileyReportBtn.isVisible = true
                    smileyReportBtn.setOnClickCallback {
                        smileyReportClick(
                            smileyReportLink
                        )
                    }
                }
            }
        }
    }

    /**
     * Sets the original or translated text, then fixes the description's height to its new line
     * count.
     */
    fun applyTranslationStatus(item: BasicItem, status: TranslationState) {
        binding.let { b ->
            // Update the translation text
            when (status) {
                TranslationState.TRANSLATED -> {
                    // A missing translation shows an empty description.
                    b.description.text = item.information.descriptionTranslated ?: ""
                }
                TranslationState.TRANSLATE -> {
                    b.description.text = item.information.description
                }
            }

            // Fit the description height to its line count once laid out
            b.description.doOnLayout {
                val actualDescriptionLines = b.description.lineCount
                // Example: 3 lines at a 40 px lineHeight gives a height of 120 px. This replaces
                // any height left over from an earlier unfold.
                val computedHeight = actualDescriptionLines * b.description.lineHeight
                b.description.height = computedHeight
                // The new count becomes the unfold target, so a longer translation expands fully.
                lineCount = b.description.lineCount
            }
        }
    }

    /**
     * This must be called before bindItem, because setupTranslation reads the stored status only
     * during binding.
     */
    fun setTranslationStatus(status: TranslationState) {
        translationStatus = status
    }
}
