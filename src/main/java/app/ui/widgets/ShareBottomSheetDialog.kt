/*
 * Shows a bottom sheet that offers Instagram story and feed sharing, makes each button visible
 * only when a matching entry is in buttons, and wires each logo to its listener. Construction
 * inflates the layout, binds it, installs it as content, expands the sheet and attaches a state
 * callback. A cancelled sheet is reported to the PurchaseSuccessFragment passed in, which the
 * assignment requires to be a DialogInterface.OnCancelListener.
 */
package app.ui.widgets

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.share.InstagramButtonInfo
import app.sharing.ShareListener
import app.sheet.SheetCallback
import app.ui.binding.ShareSheetBinding
import com.app.tgtg.R
import com.app.tgtg.feature.postpurchase.success.purchase.PurchaseSuccessFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog

class ShareBottomSheetDialog(
    context: Context,
    buttons: java.util.ArrayList<InstagramButtonInfo>,
    val storyListener: ShareListener,
    val feedListener: ShareListener,
    onCancelListener: PurchaseSuccessFragment
) : SheetDialog(context, R.style.TransparentBottomSheetDialogStyle) {

    //Listener called when the dialog is cancelled
    val cancelListener: DialogInterface.OnCancelListener = onCancelListener

    //Declare the binding variable
    lateinit var binding: ShareSheetBinding

    //Create and set view
    init {
        // Property initializers and init blocks run in declaration order, so cancelListener is
        // already set when setUpContent reads it; placing this block above that property would
        // pass null to setOnCancelListener.
        setUpContent(
            buttons,
            getLayoutInflater().inflate(2131558621, null, false)
        )
    }

    private fun setUpContent(buttons: ArrayList<InstagramButtonInfo>, parentView: View) {
        //Bind
        binding = ShareSheetBinding.bind(parentView)

        //Access views
        val instagramStoryButton = binding.storyButton as View
        val instagramFeedButton = binding.feedButton as View
        val instagramStoryButtonLogo = binding.storyLogo as ImageView
        val instagramStoryButtonText = binding.storyText as TextView
        val instagramFeedButtonLogo = binding.feedLogo as ImageView
        val instagramFeedButtonText = binding.feedText as TextView

        //Set dialog content
        setContentView(parentView)

        //Set buttons
        for (button in buttons) {
            val buttonIcon = button.icon
            val buttonTag = button.tag
            // Entries are matched by exact tag, so unmatched tags are skipped and a repeated tag
            // overwrites the earlier icon and text.
            if (buttonTag == "com.instagram.share.handleractivity.StoryShareHandlerActivity") {
                instagramStoryButtonLogo.background = buttonIcon
                instagramStoryButtonText.text = getContext().getText(R.string.instagram_sharing_my_story)
                instagramStoryButton.visibility = View.VISIBLE
            } else if (buttonTag == "com.instagram.share.handleractivity.ShareHandlerActivity"){
                instagramFeedButtonText.text = getContext().getText(R.string.instagram_sharing_my_feed)
                instagramFeedButtonLogo.background = buttonIcon
                instagramFeedButton.visibility = View.VISIBLE
            }
        }
        // Clicks are taken on the logos, not on the button containers that are made visible.
        instagramStoryButtonLogo.setOnClickListener {
            storyListener.onClick()
        }
        instagramFeedButtonLogo.setOnClickListener {
            feedListener.onClick()
        }

        //Set other actions
        setOnCancelListener(cancelListener)

        //Get behaviour and expand the sheet
        val behavior = BottomSheetBehavior.from((binding.root as View).parent as View)
        // The behavior comes from the sheet container that setContentView put the root into, so
        // this step must come after setContentView; STATE_EXPANDED opens the sheet at full height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.setBottomSheetCallback(SheetCallback(this, 2))
        // When window is null, the animation style is simply not set.
        window?.attributes?.windowAnimations = R.style.BottomSheetDialogAnimation
    }
}
