package app.compose.snapshot

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.compose.helpers.ViewFinder
import app.catering.listeners.GlobalLayoutDispatcher
import app.coroutine.lambda.Analytics as Preferences
import app.experiment.ConnectivityUtils as UiUtils
import app.itemview.ItemViewClickListener as ItemViewClick
import app.itemview.ItemViewModel
import app.itemview.bottomNav
import app.itemview.favoritesTooltip
import app.ui.compose.ViewFadeOutRunnable as ViewAction
import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy
import com.app.tgtg.model.remote.item.response.BasicItem
import discover.rows.BucketType as ViewType
import events.DiscoverOrigin as Source
import java.util.concurrent.TimeUnit
import clicks.DialogClick
import com.app.tgtg.feature.tabprofile.manageaccount.contactus.ContactUsActivity
import com.app.tgtg.feature.tabprofile.manageaccount.notificationsettings.legacy.NotificationSettingsActivityOld
import databinding.DialogAlertCouponcodeBinding
import databinding.NotificationSettingsBinding
import notificationui.DismissClick
import notificationui.SaveResult

/**
 * One function object for several callbacks; [kind] selects the behaviour. The kinds that the tree
 * starts are here (a contact form's photo taken off, the legacy item page's setup once its item shows, the legacy notification settings' e-mail toggle
 * and save answer); the others are in ControllerKinds.kt, which is not built.
 */
class Controller(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : (Any?) -> Any? {

    override fun invoke(invokeArg: Any?): Any? {
        return when (kind) {
            8 -> {
                val contactUsActivity = target as ContactUsActivity
                val attachmentView = argument as View

                val indexToRemove = contactUsActivity.binding.attachmentsContainer.indexOfChild(attachmentView)
                contactUsActivity.binding.attachmentsContainer.removeViewAt(indexToRemove)
                contactUsActivity.viewModel().attachments.removeAt(indexToRemove)

                val canAddMore = contactUsActivity.viewModel().attachments.size < 2
                ContactUsActivity.updatePickImageButton(canAddMore, contactUsActivity.binding.ivPickImage)
                Unit
            }

            19 -> {
                val itemViewActivityLegacy = target as ItemViewActivityLegacy
                val viewModel = argument as ItemViewModel

                val basicItem = viewModel.item.value!! as BasicItem

                if (UiUtils.isHighlighted(basicItem)) {
                    val binding = itemViewActivityLegacy.binding
                    val bottomNav = binding.bottomNav
                    bottomNav.viewTreeObserver.addOnGlobalLayoutListener(
                        GlobalLayoutDispatcher(bottomNav, binding, itemViewActivityLegacy, 1)
                    )
                } else {
                    val favorite = basicItem.favorite
                    val currentTimeMillis = System.currentTimeMillis()
                    run tooltip@{
                        if (!favorite) {
                            val preferences = Preferences.preferences()
                            val userId = Preferences.userId()
                            if (currentTimeMillis - preferences.getLong(
                                    userId + "_addToFavoritesToolTipShownItemView", 0L
                                ) > TimeUnit.DAYS.toMillis(7L)
                            ) {
                                val shownAt = System.currentTimeMillis()
                                val editor = Preferences.preferences().edit()
                                val editorUserId = Preferences.userId()
                                editor.putLong(editorUserId + "_addToFavoritesToolTipShownItemView", shownAt).apply()

                                val toolTip = itemViewActivityLegacy.binding.favoritesTooltip.toolTip
                                toolTip.alpha = 0.0f
                                toolTip.translationY = -20.0f
                                toolTip.visibility = View.VISIBLE
                                val animator = toolTip.animate()
                                animator.setDuration(400L)
                                animator.alpha(1.0f)
                                animator.translationY(0.0f)
                                animator.setStartDelay(1000L)
                                animator.withEndAction(ViewAction(toolTip, 4))
                                animator.start()
                                return@tooltip
                            }
                        }
                        itemViewActivityLegacy.binding.favoritesTooltip.toolTip.visibility = View.GONE
                    }

                    if (itemViewActivityLegacy.viewModel().source() == Source.WIDGET) {
                        itemViewActivityLegacy.viewModel().widgetEvents.clear()
                    }
                }

                if (basicItem.information.dynamicPriceInfo != null) {
                    itemViewActivityLegacy.binding.priceView.ivDynamicPricingAnimated.visibility = View.VISIBLE
                    itemViewActivityLegacy.binding.priceView.ivDynamicPricingAnimated
                        .setOnClickListener(ItemViewClick(itemViewActivityLegacy, 2))
                }

                val screenName = itemViewActivityLegacy.viewModel().sourceName()
                itemViewActivityLegacy.viewModel().trackItem(basicItem, ViewType.DETAIL, screenName)
                Unit
            }

            20 -> {
                val notificationSettingsActivity = target as NotificationSettingsActivityOld
                val binding = argument as NotificationSettingsBinding
                val enabled = invokeArg as Boolean

                val email = notificationSettingsActivity.viewModel().userRepository.currentUser().email
                if (email == null || email.length <= 0) {
                    binding.emailToggle.setToggle(false)

                    val inflater = LayoutInflater.from(notificationSettingsActivity)
                    val view = inflater.inflate(2131558791, notificationSettingsActivity.binding.root, false)
                    var missingId = 2131362043
                    val cancelButton = ViewFinder.findChildViewById(2131362043, view) as Button?
                    if (cancelButton != null) {
                        missingId = 2131362044
                        val applyButton = ViewFinder.findChildViewById(2131362044, view) as Button?
                        if (applyButton != null) {
                            val frameLayout = view as FrameLayout
                            if (ViewFinder.findChildViewById(2131363664, view) as TextView? != null) {
                                if (ViewFinder.findChildViewById(2131363665, view) as TextView? != null) {
                                    DialogAlertCouponcodeBinding(frameLayout, cancelButton, applyButton, frameLayout)
                                    val dialogBuilder = AlertDialog.Builder(notificationSettingsActivity)
                                    dialogBuilder.setView(frameLayout)
                                    val dialog = dialogBuilder.create()
                                    val window = dialog.window
                                    if (window != null) {
                                        window.setBackgroundDrawable(ColorDrawable(0))
                                    }
                                    dialog.setCanceledOnTouchOutside(false)
                                    dialog.setCancelable(false)
                                    frameLayout.setOnClickListener(null)
                                    applyButton.setOnClickListener(DialogClick(6, dialog, notificationSettingsActivity))
                                    cancelButton.setOnClickListener(DismissClick(dialog, 0))
                                    dialog.show()
                                    return Unit
                                }
                                missingId = 2131363665
                            } else {
                                missingId = 2131363664
                            }
                        }
                    }
                    val resourceName = view.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }

                if (notificationSettingsActivity.viewModel().emailOptIn != enabled) {
                    notificationSettingsActivity.viewModel().emailOptIn = enabled
                    notificationSettingsActivity.saveSettings()
                }
                Unit
            }

            21 -> {
                val notificationSettingsActivity = target as NotificationSettingsActivityOld
                val saveResult = argument as SaveResult
                val saved = invokeArg as Boolean?

                if (saved != null && saved) {
                    notificationSettingsActivity.showSavedState()
                    notificationSettingsActivity.updateToggles()
                    notificationSettingsActivity.binding.saveButton.isEnabled = false
                    if (saveResult.closeAfterSave) {
                        notificationSettingsActivity.onBackPressedDispatcher.onBackPressed()
                    }
                }
                Unit
            }

            // The other kinds are in ControllerKinds.kt, which is not built.
            else -> throw IllegalArgumentException("Controller has no kind $kind")
        }
    }
}
