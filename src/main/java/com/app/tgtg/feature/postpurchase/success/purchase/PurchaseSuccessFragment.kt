/*
 * Shows a purchase-confirmation screen: a title image scales up, and when that animation ends a
 * button fades in that closes the activity. If the user's settings and contact and notification
 * checks pass, ShareViewModel loads an item by the id saved in the activity-scoped
 * PostPurchaseViewModel. When the item arrives, the root layout is swapped for a scene with its
 * details and share buttons. The share helper is created in onViewCreated and must exist before
 * that scene is built, and the callback manager given to the view model receives forwarded
 * activity results until onDestroy clears both references.
 */
package com.app.tgtg.feature.postpurchase.success.purchase

import app.coroutine.lambda.Analytics
import app.share.InstagramButtonInfo
import app.share.ShareHelper
import Gc.hasNotificationPermission
import Gc.isMissing
import Gc.loadCoverImage
import Gc.loadImage
import com.facebook.internal.CallbackManagerImpl as ResultCallback
import app.postpurchase.PostPurchaseViewModel
import R4.FragmentPurchaseSuccessBinding
import app.ui4.setOnClickCallback
import U9.ShareViewModel
import U9.ViewBindingFragment
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.Scene
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import util.once.observeResult
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.app.tgtg.R
import com.app.tgtg.feature.postpurchase.PostPurchaseActivity
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.item.response.BaseItemMnuV2
import com.app.tgtg.model.remote.item.response.ItemType
import app.experiment.formatPrice
import app.ui.widgets.LayoutAnimator
import app.ui.widgets.ShareBottomSheetDialog
import ji.AnimationEndListener
import app.util.toDp as dpToPx
import R4.PurchaseSuccessTitleBinding as AvatarBinding

/**
 * Passed as the cancel listener of the share bottom sheet, so cancelling it makes the share
 * buttons clickable again.
 */
class PurchaseSuccessFragment : ViewBindingFragment(0), DialogInterface.OnCancelListener {

    /**
     * Shared with the host activity and supplies savedState entries "ITEM_ID" and "QUANTITY" plus
     * the item type.
     */
    private val itemViewModel: PostPurchaseViewModel by activityViewModels()

    private val purchaseViewModel: ShareViewModel by viewModels()
    /**
     * Set by the recommendedItem observer and read by showSuccessScene; while null the scene's
     * text fields stay empty and its prices are formatted from null.
     */
    private var item: BaseItemMnuV2? = null
    /**
     * A field rather than view state, so it stays true when only the view is recreated and the
     * impact count is not added twice.
     */
    private var hasLoaded = false
    /**
     * Filled in showSuccessScene with every installed share target button.
     */
    private val shareButtons: ArrayList<Button> = arrayListOf()
    override fun onCancel(dialog: DialogInterface) {
        shareButtons.forEach {
            it.isClickable = true
        }
    }

    /**
     * Horizontal end scale of the title animation; lowered to 1.4 for manufacturer items before
     * the animation is built.
     */
    private var scaleFactor: Float = 1.8F
    /**
     * Lazy so a context is present when onResume first touches it.
     */
    private val sessionTracker: LayoutAnimator by lazy {
        LayoutAnimator(context)
    }

    /**
     * Assigned in onViewCreated; onActivityResult needs it to be initialised first.
     */
    private lateinit var callbackManager: ResultCallback
    lateinit var sharingService: ShareHelper
    private var _binding: FragmentPurchaseSuccessBinding? = null
    /**
     * Throws if used before onCreateView assigns the binding.
     */
    private val binding get() = _binding!!


    override fun onResume() {
        super.onResume()
        sessionTracker.hide()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharingService = ShareHelper(requireContext())
        val appPreferences = this.purchaseViewModel.userRepository.user()

        if (appPreferences.showManufacturerItems) {
            val activity = (requireActivity() as PostPurchaseActivity)
            // Needs an email, plus a phone number or enabled notifications; on Android 13 and
            // later it also needs notifications enabled or the notification prompt seen, and the
            // permission granted or its prompt seen. Below Android 13 the last two checks always
            // pass.
            if (!activity.viewModel.user.email.isMissing()
                && (!activity.viewModel.user.phoneNumber.isMissing() || NotificationManagerCompat.from(
                    activity
                ).areNotificationsEnabled())
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || NotificationManagerCompat.from(
                    activity
                ).areNotificationsEnabled() || Analytics.hasSeenNotificationPrompt())
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || activity.hasNotificationPermission() || Analytics.hasSeenPermissionPrompt())
            ) {

                // Registered before loadItem so the loaded result reaches this observer.
                purchaseViewModel.recommendedItem.observeResult(viewLifecycleOwner) {
                    item = it as BaseItemMnuV2?
                    showSuccessScene()
                }
                purchaseViewModel.loadItem(itemViewModel.savedState.get<ItemId>("ITEM_ID"))
            }
        }
        callbackManager = ResultCallback()
        purchaseViewModel.callbackManager = callbackManager
        purchaseViewModel.shareIntent.observe(viewLifecycleOwner) {
            it?.let(::startActivity)
        }
        purchaseViewModel.loadingState.observe(viewLifecycleOwner) {
        }
        // Runs only on the first creation, not after a restore; e.g. magicBagCount 5 with QUANTITY
        // 2 becomes 7, and a missing quantity adds 0.
        if (!hasLoaded && savedInstanceState == null) {
            val analyticsUser = Analytics.getUserImpact()
            analyticsUser.magicBagCount =
                analyticsUser.magicBagCount + (itemViewModel.savedState.get<Int>("QUANTITY")
                    ?: 0)
            Analytics.setUserImpact(analyticsUser)
        }
        hasLoaded = true

        (binding.textView as AvatarBinding).apply {
            // Manufacturer items get their own title text and banner, and a smaller horizontal
            // scale.
            if (itemViewModel.itemType == ItemType.MANUFACTURER) {
                labelView.text = getString(R.string.purchase_success_manufacturer)
                image.setManufacturerBanner()
                scaleFactor = 1.4F
            }
            image.animate().alpha(1.0f).setDuration(200)
        }
        binding.apply {
            // Scales x from 1.0 to scaleFactor and y from 1.0 to 1.8, pivoting at the horizontal
            // centre and top edge; fillAfter false lets the image snap back to its own size
            // afterwards.
            val animation: Animation = ScaleAnimation(
                1.0f,
                scaleFactor,
                1.0f,
                1.8f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.0f
            )

            animation.duration = 300
            animation.fillAfter = false
            animation.setAnimationListener(AnimationEndListener(afterEnd = {
                fadeInButton()
            }))
            // The 200 ms delay matches the image's 200 ms fade-in, so scaling starts once it is
            // fully visible.
            Handler(Looper.getMainLooper()).postDelayed({
                (textView as AvatarBinding).image.startAnimation(animation)
            }, 200)
        }
    }

    /**
     * The !! throws if the root has no view with the button id.
     */
    private fun fadeInButton() {
        (binding.root as FrameLayout).findViewById<Button>(R.id.button)!!
            .apply {
                animate().alpha(1.0f).setDuration(300)
                setOnClickCallback { requireActivity().finish() }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a container, so the binding's root is not attached here.
        _binding = FragmentPurchaseSuccessBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun showSuccessScene() {
        val item = item
        val rootScene = binding.rootLayout
        val sceneRoot = layoutInflater.inflate(R.layout.fragment_purchase_success_msg, null)
        // Heights of 720 dp or less count as small, and the pickup text and success image margins
        // are tightened below.
        val isSmallScreen = requireContext().resources.configuration.screenHeightDp <= 720
        val shareLayout = sceneRoot.findViewById<LinearLayout>(R.id.share_button_layout)!!
        sharingService.buttonSize = 44.dpToPx()
        // showShareDialog reads shareLauncher with !!, so the dialog relies on this scene having
        // been built.
        purchaseViewModel.shareLauncher = sharingService
        // Each installed target opens the same share dialog, whichever button is tapped.
        sharingService.getInstalledShareTargets().forEach {
            shareLayout.addView(it)
            shareButtons.add(it)
            it.setOnClickListener {
                showShareDialog()
            }
        }
        val productNameText = sceneRoot.findViewById<TextView>(R.id.product_name_text_view)!!
        val packagingText = sceneRoot.findViewById<TextView>(R.id.bull2)!!
        val itemImage = sceneRoot.findViewById<ImageView>(R.id.item_image)!!
        val originalPriceText = sceneRoot.findViewById<TextView>(R.id.original_price_text_view)!!
        val priceText = sceneRoot.findViewById<TextView>(R.id.price_text_view)!!
        val itemControlsLayout = sceneRoot.findViewById<ConstraintLayout>(R.id.product_info_layout)!!
        val pickupText = sceneRoot.findViewById<TextView>(R.id.pickup_text_view)!!
        val successImage = sceneRoot.findViewById<ImageView>(R.id.success_image_food)!!
        val deliveryLayout = sceneRoot.findViewById<LinearLayout>(R.id.delivery_layout)!!
        val deliveryText = sceneRoot.findViewById<TextView>(R.id.delivery_free_text_view)!!

        productNameText.text = item?.itemName
        packagingText.text = item?.subtitle
        item?.coverPicture?.currentUrl?.loadImage(itemImage)

        // The struck-through original price is hidden when the value is null or zero minor units;
        // otherwise the strike-through flag is OR-ed into the existing paint flags.
        if (item?.itemValue != null) {
            if (item.itemValue?.minorUnits == 0L) {
                (originalPriceText).visibility = View.GONE
            } else {
                (originalPriceText).text =
                    formatPrice(item.itemValue)
                (originalPriceText).paintFlags =
                    (originalPriceText).paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
            }
        } else {
            (originalPriceText).visibility = View.GONE
        }
        (priceText).text = formatPrice(item?.itemPrice)
        // Applies the same manufacturer styling to the new scene's own views.
        if (itemViewModel.itemType == ItemType.MANUFACTURER) {
            (sceneRoot.findViewById<TextView>(R.id.pickup_text_view)!!).text =
                getString(R.string.purchase_success_manufacturer)
            sceneRoot.findViewById<ImageView>(R.id.success_image_food)!!.setManufacturerBanner()
        }

        // A bottle deposit shows the delivery layout and hides the free-delivery text; otherwise
        // that text shows only when isFreeDelivery is true, so null counts as false.
        if (item?.manufacturerItemProperties?.bottleDeposit != null) {
            deliveryLayout.visibility = View.VISIBLE
            deliveryText.visibility = View.GONE
        } else {
            deliveryLayout.visibility = View.GONE
            if (item?.manufacturerItemProperties?.isFreeDelivery == true) {
                deliveryText.visibility = View.VISIBLE
            } else {
                deliveryText.visibility = View.GONE
            }
        }

        sceneRoot.findViewById<Button>(R.id.button)!!.text = getString(R.string.outside)
        // Tapping the product info closes the activity, like the fade-in button.
        itemControlsLayout.setOnClickCallback {
            requireActivity().finish()
        }
        if (isSmallScreen) {
            (pickupText.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomMargin = 8.dpToPx()
                topMargin = 8.dpToPx()
                pickupText.layoutParams = this
            }
            (successImage.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomMargin = 0.dpToPx()
                topMargin = 0.dpToPx()
                successImage.layoutParams = this
            }

        }
        // The scene pairs rootLayout with the inflated view; entering it replaces rootLayout's
        // children with that view.
        val scene = Scene(rootScene, sceneRoot)
        val imageURL = item?.coverPicture?.currentUrl
        (binding.textView as AvatarBinding).apply {
            imageURL.loadCoverImage(ivStoreCoverImage)
        }
        // Posting with zero delay runs enter on a later pass of the main loop, after the current
        // work finishes.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                scene.enter()
            },
            0
        )

    }

    /**
     * Builds the bottom sheet from the available share websites; its first callback shares to the
     * Instagram story handler with the share background, the second does nothing, and this
     * fragment handles cancel.
     */
    private fun showShareDialog() {
        // Throws if showSuccessScene has not run or onDestroy has already cleared the launcher.
        val sharingService = purchaseViewModel.shareLauncher!!
        val socialWebsites: ArrayList<InstagramButtonInfo> = sharingService.getAvailableShareWebsites()
        ShareBottomSheetDialog(
            requireContext(),
            socialWebsites,
            {

                sharingService.shareItem(
                    "com.instagram.share.handleractivity.StoryShareHandlerActivity",
                    R.drawable.share_background
                )
            },
            {}, this
        ).show()
    }


    /**
     * Sets the manufacturer banner drawable, sizes the image to 255 by 121 dp with a 16 dp top
     * margin, and reassigns the params so the change takes effect; setPadding applies a 24 dp
     * bottom padding to the image itself.
     */
    private fun ImageView.setManufacturerBanner() {
        setImageDrawable(requireContext().getDrawable(R.drawable.purchase_success_titlebar_manufacturer))
        (layoutParams as ConstraintLayout.LayoutParams).apply {
            width = 255.dpToPx()
            height = 121.dpToPx()
            topMargin = 16.dpToPx()
            layoutParams = this
            setPadding(0, 0, 0, 24.dpToPx())
        }
    }



    override fun onActivityResult(requestCode: Int, responseCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, responseCode, data)
        // Forwards each result to the Facebook callback manager, which the share flow in the view
        // model also holds.
        callbackManager.onActivityResult(requestCode, responseCode, data)
    }

    /**
     * Clears the helper and callback manager held by the fragment-scoped view model so it keeps no
     * references to them after the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        purchaseViewModel.shareLauncher = null
        purchaseViewModel.callbackManager = null
    }
}
