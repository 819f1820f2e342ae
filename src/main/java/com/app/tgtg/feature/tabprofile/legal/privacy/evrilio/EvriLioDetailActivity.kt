/*
 * Reads one EvriLioCategory from the launching intent and renders it as a Compose header view plus
 * a LinearLayout filled in code. onCreate validates the extra first. If the extra is missing or
 * unreadable, it shows a toast, closes with the exit transition and skips launchContentTask. Views
 * are appended in a fixed order: the category header, then for each description its header, link
 * body, bullet points, service descriptions and storage descriptions. Back presses finish with the
 * transition through a callback that onDestroy removes.
 */
package com.app.tgtg.feature.tabprofile.legal.privacy.evrilio

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.IntentCompat
import androidx.core.widget.TextViewCompat
import app.activity.BaseActivity
import com.app.tgtg.R
import androidx.core.text.HtmlCompat
import consent.ConsentScreenImageTomorrowTeamRoboto
import app.evrilio.ui.DescriptionView
import app.evrilio.ui.DetailsView
import app.evrilio.ui.TextInfoView
import app.consent.tracking.EvriLioCategory
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityTrackingConsentDetailBinding
import app.util.DimensionUtils.dpToPx

/**
 * Builds a scrollable detail list for the single EvriLioCategory passed under DETAILS.
 */
@AndroidEntryPoint
class EvriLioDetailActivity : BaseActivity() {

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finishAfterTransition()
        }
    }
    private lateinit var binding: ActivityTrackingConsentDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTrackingConsentDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(backPressedCallback)
        // Both checks are needed, because hasExtra alone passes a null or wrongly typed value. The
        // return inside run leaves onCreate itself, so nothing below runs.
        if (!intent.hasExtra(DETAILS) || IntentCompat.getParcelableExtra(intent, DETAILS, EvriLioCategory::class.java) == null) run {
            Toast.makeText(this, getString(R.string.legal_privacyCollection_consentDetail_exception), Toast.LENGTH_SHORT).show()
            finishAfterTransition()
            return
        }
        val linListConstraint = binding.listLayout
        // Cleared first so that the list holds only the views built below.
        linListConstraint.removeAllViews()
        // The extra is read a second time. The check above already proved it non-null, so on this
        // path the let block always runs.
        IntentCompat.getParcelableExtra(intent, DETAILS, EvriLioCategory::class.java)?.let {
            binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            binding.composeView.setContent {
                ConsentScreenImageTomorrowTeamRoboto(
                    category = it,
                )
            }
            linListConstraint.addView(createTextView(it.header))

            it.descriptions.forEach { data ->
                linListConstraint.addView(createTextView(data.header))
                // Each optional part is skipped when it is null. A description whose parts are all
                // null adds only its header TextView.
                data.linkBody?.let { textWithLinks ->
                    linListConstraint.addView(
                        DescriptionView(this).apply {
                            setContent(textWithLinks)
                        },
                    )
                }
                data.bulletPoints?.forEach { point ->
                    linListConstraint.addView(
                        TextInfoView(this).apply {
                            setTitle(point)
                        },
                    )
                }
                data.serviceDescriptions?.forEach { description ->
                    linListConstraint.addView(
                        DetailsView(this).apply {
                            setContent(description)
                        },
                    )
                }
                data.storageDescriptions?.forEach { storage ->
                    linListConstraint.addView(
                        TextInfoView(this).apply {
                            // The storage header and body are string resource IDs. The header text
                            // is wrapped in bold tags, then the whole string is parsed as legacy
                            // HTML, giving a bold header followed by the body on one line.
                            setContent(HtmlCompat.fromHtml("<b>" + getString(storage.header) + "</b> " + getString(storage.body), HtmlCompat.FROM_HTML_MODE_LEGACY))
                        },
                    )
                }
            }
            linListConstraint.requestLayout()
        }
        launchContentTask()
    }

    override fun onDestroy() {
        // Removed before super.onDestroy because the callback was added with no lifecycle owner.
        backPressedCallback.remove()
        super.onDestroy()
    }

    /**
     * Width fills the parent and height wraps the text. The margins are 16 dp at the sides, 8 dp
     * above and 6 dp below, each converted by dpToPx.
     */
    fun createTextView(@StringRes stringRes: Int): TextView = TextView(this).apply {
        setText(stringRes)
        TextViewCompat.setTextAppearance(this, R.style.TextApp1)
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setMargins(
                dpToPx(16),
                dpToPx(8),
                dpToPx(16),
                dpToPx(6),
            )
        }
    }

    /**
     * Intent extra key, written by EvriLioActivity.openDetail and read here. Both sides
     * must use this constant.
     */
    companion object {
        const val DETAILS = "Details"
    }
}
