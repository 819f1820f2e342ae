/*
 * Routes one click to a reaction chosen by an integer kind. orderActionClickListener builds kind
 * 0's listener. actionClickListenerKind then casts the untyped target and argument to the types
 * that kind expects, and acts on them. A target or argument of the wrong type for its kind ends in
 * a ClassCastException, and a null one hit by `!!` ends in a NullPointerException. Kinds 8 to 16
 * hand the click to static helpers on library views; the other kinds update screens, start
 * activities, or show dialogs and popups. Kinds 5, 7 and 17, and any number not listed, fall to
 * the last branch, which expects a Dispatcher and a ClickDelegate.
 */
package app.listeners

import app.email.AccountDataType
import app.ui.buttons.DialogPositiveAction
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import clicks.ClickDelegate
import com.adyen.checkout.card.internal.ui.model.CardBrandItem
import com.adyen.checkout.card.internal.ui.view.CardBrandItemViewHolder
import com.adyen.checkout.issuerlist.internal.ui.model.IssuerModel
import com.adyen.checkout.issuerlist.internal.ui.view.IssuerListRecyclerAdapter
import com.adyen.checkout.qrcode.internal.ui.QRCodeDelegate
import com.adyen.checkout.qrcode.internal.ui.view.FullQRCodeView
import com.adyen.checkout.qrcode.internal.ui.view.SimpleQRCodeView
import com.adyen.checkout.ui.core.internal.ui.view.AddressLookupOptionsAdapter
import com.adyen.checkout.ui.core.internal.ui.view.LookupOption
import com.adyen.checkout.voucher.internal.ui.VoucherDelegate
import com.adyen.checkout.voucher.internal.ui.view.FullVoucherView
import com.adyen.checkout.voucher.internal.ui.view.SimpleVoucherView
import com.app.tgtg.R
import com.app.tgtg.customview.SearchAndFilterView
import com.app.tgtg.customview.manufactureaddressfragment.AddressEditText
import com.app.tgtg.feature.tabprofile.legal.privacy.evrilio.EvriLioActivity
import com.app.tgtg.feature.tabprofile.manageaccount.accountdetails.edit.EditDataActivity
import com.app.tgtg.feature.tabprofile.manageaccount.contactus.ContactUsActivity
import com.app.tgtg.feature.tabprofile.manageaccount.notificationsettings.legacy.NotificationSettingsActivityOld
import com.app.tgtg.model.remote.brief.BriefOrder
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import com.app.tgtg.model.remote.order.Order
import app.ui.binding.ItemCardBindingBase
import com.braze.ui.inappmessage.views.InAppMessageFullView
import contactus.ResultEventError
import contactus.ResultEventSuccess
import app.ui.binding.FrameLayoutBinding
import app.ui.binding.LocationPickerBinding
import app.ui.binding.NotificationBinding
import app.ui.binding.SwitchItemBindingBase
import app.dispatch5.PopupState
import app.ui.widgets.AlertDialogBuilder
import dimens.DimensionUtils
import dispatch.ClickHandler
import dispatch.Dispatcher
import events.ContactUsItem
import app.item.callback.ItemListener
import app.item.ui2.MultiRoleHolder
import app.details.NotificationSettingsHolder
import app.itemview.PopupDismissListener
import app.locationpicker.SheetHost
import app.experiment.TransitionAnimations
import app.compose.helpers.ViewFinder

/**
 * ActionClickListener's kinds that the tree does not start: clicks forwarded into the Adyen and other libraries'
 * own views under their renamed members, and clicks of screens over classes that no file declares or builds yet.
 * Left out of the build (build/excluded.txt): ActionClickListener holds the kinds that the tree starts.
 */
internal fun orderActionClickListener(order: Order, binding: ItemCardBindingBase, emitter: OrderItemView) =
    ActionClickListener(0, order, emitter) // kind 0's shortcut: the order becomes target, the emitter argument

/**
 * Branches once on actionType, and each branch decides how to read target and argument. The caller
 * must therefore pass the types that match the kind. clickedView is used only by kinds 8 to 16 and
 * by the fallback branch; every other kind ignores it.
 */
internal fun actionClickListenerKind(actionType: Int, target: Any?, argument: Any?, clickedView: View) {
    when (actionType) {
            // Kind 0 first looks at the order's invitation id. If the order has one and
            // onInvitationClick is set, that callback gets the id and the order type, and the
            // return stops onOrderClick from also firing. Otherwise onOrderClick gets the order id
            // and type. Both callbacks are optional, so a listener with neither set does nothing.
            0 -> {
                val clickedOrder = target as Order?
                val listener = argument as OrderItemView
                // The cast allows a null order, but `!!` here makes a non-null order a
                // precondition of kind 0.
                val invitationId = clickedOrder!!.invitationId
                if (invitationId != null) {
                    val onDirectInvitationClicked = listener.onInvitationClick
                    if (onDirectInvitationClicked != null) {
                        onDirectInvitationClicked.invoke(invitationId, clickedOrder.orderType)
                        return
                    }
                }
                val onOrderClicked = listener.onOrderClick
                onOrderClicked?.invoke(clickedOrder.orderId, clickedOrder.orderType)
            }

            // The consent passed on is the switch's checked state at the moment of the click. The
            // switch binding must not be null.
            1 -> {
                val clickedActivity = argument as SwitchItemBindingBase?
                val activity = target as EvriLioActivity
                activity.viewModel.setConsent(
                    clickedActivity!!.toggleSwitch.isChecked,
                )
            }

            // The chosen brief order is stored in the activity's state before showOrder and
            // refresh run, so refresh works with the new choice. A null order is stored and shown
            // as given.
            2 -> {
                val ultimateOwner = target as ContactUsActivity?
                val item = argument as BriefOrder?
                val state = ultimateOwner!!.state
                state.briefOrder = item
                ultimateOwner.showOrder(item)
                ultimateOwner.refresh()
            }

            // Only a ResultEventSuccess or a ResultEventError leads to a call. Any other
            // ContactUsItem, or null, is ignored without error. The success handler always
            // receives true as its second argument.
            3 -> {
                val onOrderClicked = target as ContactUsItem?
                val activity = argument as ContactUsActivity?
                if (onOrderClicked is ResultEventSuccess) {
                    activity!!.handleSuccess(onOrderClicked, true)
                } else if (onOrderClicked is ResultEventError) {
                    activity!!.handleError(onOrderClicked)
                }
            }

            // The holder's secondary role must be an ItemListener. The argument goes to
            // onItemSelected as a nullable SeltaRiaItem.
            4 -> {
                ((target as MultiRoleHolder).secondary as ItemListener)
                    .onItemSelected(argument as SeltaRiaItem?)
            }

            // Dismisses the settings dialog first, then opens EditDataActivity for the email. The
            // intent carries AccountDataType.EMAIL under the extra key DATA, and the start uses a
            // custom enter and exit animation pair. The activity must be non-null when
            // startActivity is reached.
            6 -> {
                val settingsDialog = target as Dialog
                val activity: Activity? = argument as NotificationSettingsActivityOld?
                settingsDialog.dismiss()
                val data = AccountDataType.EMAIL
                val intent = Intent(activity, EditDataActivity::class.java)
                intent.putExtra("DATA", data)
                activity!!.startActivity(
                    intent,
                    TransitionAnimations.makeOptions(
                        activity,
                        R.anim.animation_big_bump_up_in,
                        R.anim.animation_medium_fade_out,
                    ),
                )
            }

            // Kinds 8 to 16 do nothing themselves. Each casts its target and argument and passes
            // them to a static helper on a library view, in the order target, argument, clicked
            // view.
            8 -> {
                val cardData = argument as CardBrandItem?
                @Suppress("UNCHECKED_CAST")
                val function = target as (CardBrandItem) -> Unit
                CardBrandItemViewHolder.a(function, cardData, clickedView)
            }

            9 -> {
                val issuerModel = argument as IssuerModel?
                @Suppress("UNCHECKED_CAST")
                val function = target as (IssuerModel) -> Unit
                IssuerListRecyclerAdapter.IssuerViewHolder.a(function, issuerModel, clickedView)
            }

            // Same pattern as kind 8. The target is the delegate, the argument is the full QR
            // view, and both may be null.
            10 -> {
                val issuerModel = argument as FullQRCodeView?
                val qrCodeDelegate = target as QRCodeDelegate?

                FullQRCodeView.a(qrCodeDelegate, issuerModel, clickedView)
            }

            // The roles here are the reverse of kind 10: the view comes from target and the
            // delegate from argument.
            11 -> {
                val issuerModel = argument as QRCodeDelegate?
                val simpleView = target as SimpleQRCodeView?

                SimpleQRCodeView.a(simpleView, issuerModel, clickedView)
            }

            // The target is the row's view holder and the argument is the chosen lookup option.
            12 -> {
                val issuerModel = argument as LookupOption?
                val viewHolder = target as AddressLookupOptionsAdapter.AddressLookupOptionViewHolder?

                AddressLookupOptionsAdapter.AddressLookupOptionViewHolder.a(
                    viewHolder,
                    issuerModel,
                    clickedView,
                )
            }

            // Kinds 13 and 14 share a FullVoucherView target but call different helpers: m
            // receives a String argument, and k receives a VoucherDelegate.
            13 -> {
                val issuerModel = argument as String?
                val customView = target as FullVoucherView?

                FullVoucherView.m(customView, issuerModel, clickedView)
            }

            14 -> {
                val issuerModel = argument as VoucherDelegate?
                val customView = target as FullVoucherView?

                FullVoucherView.k(customView, issuerModel, clickedView)
            }

            // Here the delegate is the target and the simple voucher view is the argument, the
            // reverse of kind 14.
            15 -> {
                val issuerModel = argument as SimpleVoucherView?
                val delegate = target as VoucherDelegate?

                SimpleVoucherView.a(delegate, issuerModel, clickedView)
            }

            // The target is the full in-app message view and the argument is another View, passed
            // on with the clicked view.
            16 -> {
                val issuerModel = argument as View?
                val fullView = target as InAppMessageFullView?

                InAppMessageFullView.g(fullView, issuerModel, clickedView)
            }

            // Reloads through the fragment that the sheet holds, passing that fragment's activity.
            // The dialog is dismissed only after reload returns.
            18 -> {
                val sheet = target as SheetHost?
                val dialog = argument as Dialog
                val viewFragment = sheet!!.viewFragment
                val surpriseBagReloader = viewFragment.surpriseBagReloader()
                val reload = viewFragment.requireActivity()
                surpriseBagReloader.reload(reload)
                dialog.dismiss()
            }

            // Empties the search field and hides its clear button before calling the optional
            // onClearSearch callback, so the callback sees an empty field.
            19 -> {
                val contentViewBinding = argument as LocationPickerBinding
                val customView = target as SearchAndFilterView
                contentViewBinding.searchText.setText("")
                contentViewBinding.clearSearchButton.visibility = View.GONE
                val onClearSearch = customView.onClearSearch
                onClearSearch?.invoke()
            }

            // Kind 20 inflates the tips layout, checks that each required view is present, fills
            // in the title and description, and shows the popup next to the state's info anchor.
            // The checks run in a fixed order, and each level of the nested ifs must succeed
            // before the next one runs.
            20 -> {
                val state = argument as PopupState?
                val context = target as Context
                val inflater = LayoutInflater.from(context)
                val binding = state!!.binding
                val title = binding.root.resources.getString(R.string.delivery_stock_popup_title)
                val description =
                    binding.root.resources.getString(R.string.delivery_stock_popup_desc)
                val anchor = binding.info
                val popupView = inflater.inflate(R.layout.delivery_layout_info_popup, null, false)
                // missingId is set to each id just before that id is looked up. When a lookup
                // returns null, control skips to the throw below with missingId naming the view
                // that was not found.
                var missingId = R.id.closeButton
                val closeButton = ViewFinder.find(R.id.closeButton, popupView) as ImageView?

                if (closeButton != null) {
                    missingId = R.id.flTips
                    if (ViewFinder.find(R.id.flTips, popupView) as ConstraintLayout? != null) {
                        // The layout root must be a FrameLayout. Any other root type ends in a
                        // ClassCastException instead of the missing-view message.
                        val root = popupView as FrameLayout
                        missingId = R.id.tipsUp
                        if (ViewFinder.find(R.id.tipsUp, popupView) as ConstraintLayout? != null) {
                            missingId = R.id.triangleBottom
                            val triangleBottom = ViewFinder.find(R.id.triangleBottom, popupView)

                            if (triangleBottom != null) {
                                missingId = R.id.triangleTop
                                val triangleTop = ViewFinder.find(R.id.triangleTop, popupView)

                                if (triangleTop != null) {
                                    missingId = R.id.ublNoteDownArea
                                    val bodyText =
                                        ViewFinder.find(R.id.ublNoteDownArea, popupView) as AppCompatTextView?

                                    if (bodyText != null) {
                                        missingId = R.id.ublNoteText
                                        val titleText =
                                            ViewFinder.find(R.id.ublNoteText, popupView) as AppCompatTextView?

                                        if (titleText != null) {
                                            missingId = R.id.ublNoteUp
                                            val guideline = ViewFinder.find(R.id.ublNoteUp, popupView) as Guideline?

                                            if (guideline != null) {
                                                FrameLayoutBinding(
                                                    root,
                                                    closeButton,
                                                    triangleBottom,
                                                    triangleTop,
                                                    bodyText,
                                                    titleText,
                                                    guideline,
                                                )

                                                // Both strings were read from the binding's
                                                // resources before inflating.
                                                titleText.text = title
                                                bodyText.text = description
                                                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so
                                                // the popup takes the full width and the height of
                                                // its content. The last argument makes the window
                                                // focusable.
                                                val popup = PopupWindow(root, -1, -2, true)
                                                popup.animationStyle =
                                                    R.style.FastTransitionsDelivery
                                                // The margin is 12 dp converted to pixels for this
                                                // display.
                                                val marginPx = DimensionUtils.dpToPx(12)
                                                val location = intArrayOf(0, 0)
                                                // Fills location with the anchor's position on
                                                // screen in pixels: location[0] is its left edge and
                                                // location[1] its top.
                                                anchor.getLocationOnScreen(location)
                                                val display = Resources.getSystem().displayMetrics
                                                // Show the popup below the anchor when it sits in the upper half of the screen
                                                val isAboveMiddle =
                                                    display.heightPixels / 2 - location[1] > 0
                                                // Only one of the two triangles stays visible: the
                                                // top one when the anchor is above the middle, the
                                                // bottom one otherwise.
                                                triangleTop.visibility =
                                                    if (isAboveMiddle) View.VISIBLE else View.GONE
                                                triangleBottom.visibility =
                                                    if (!isAboveMiddle) View.VISIBLE else View.GONE
                                                // Above the middle, the offset is measured from the
                                                // top of the screen: the anchor top plus the margin,
                                                // minus toPixels(0). Below the middle, it is
                                                // measured from the bottom of the screen: for a
                                                // screen 2000 px high and an anchor top at 1500,
                                                // that gives 500 plus the margin, plus toPixels(0).
                                                val offsetPx: Int = if (isAboveMiddle) {
                                                    location[1] + marginPx - DimensionUtils.toPixels(0)
                                                } else {
                                                    display.heightPixels - location[1] + marginPx + DimensionUtils.toPixels(
                                                        0,
                                                    )
                                                }

                                                // Point the arrow at the horizontal centre of the anchor
                                                guideline.setGuidelinePercent(
                                                    (location[0].toFloat() + anchor.width / 2) / display.widthPixels,
                                                )
                                                // The gravity matches the offset computed above: TOP
                                                // when the anchor is above the middle, BOTTOM
                                                // otherwise.
                                                popup.showAtLocation(
                                                    anchor,
                                                    if (isAboveMiddle) Gravity.TOP else Gravity.BOTTOM,
                                                    0,
                                                    offsetPx,
                                                )
                                                // The close button hands this popup to
                                                // PopupDismissListener with kind 1.
                                                closeButton.setOnClickListener(
                                                    PopupDismissListener(popup, 1),
                                                )
                                                // Reached only when every lookup succeeded. The
                                                // return skips the throw below.
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // getResourceName turns the missing id into its resource name for the message.
                throw NullPointerException(
                    "Missing required view with ID: "
                        .plus(popupView.resources.getResourceName(missingId)),
                )
            }

            // Passes the toggle's checked state at click time to the settings view model.
            21 -> {
                val viewModel = target as NotificationSettingsHolder
                val binding = argument as NotificationBinding
                viewModel.settingsViewModel().onToggle(binding.toggle.isChecked)
            }

            // Shows a dialog whose title, message and button text come from string resources. The
            // address field's root view is its content, and DialogPositiveAction kind 17 is the
            // positive action. The address field must not be null.
            22 -> {
                val addressEditText = argument as AddressEditText?
                val activity = target as Activity
                val builder = AlertDialogBuilder(activity)
                builder.setTitle(R.string.item_modules_service_address_dialog_title)
                builder.setMessage(R.string.item_modules_service_address_dialog_description)
                builder.setPositiveButtonText(R.string.item_modules_service_address_dialog_button)

                val dialogPositiveButton = DialogPositiveAction(17)
                builder.positiveAction = dialogPositiveButton
                builder.setView(addressEditText!!.binding.root)
                builder.show()
            }

            else -> {
                // Fallback for every other kind. The ClickDelegate handles the clicked view first,
                // and only then does the Dispatcher receive dispatch(1).
                val listener: ClickHandler = target as Dispatcher
                val clikListener = argument as ClickDelegate
                clikListener.onClick(clickedView)
                listener.dispatch(1)
            }
    }
}
