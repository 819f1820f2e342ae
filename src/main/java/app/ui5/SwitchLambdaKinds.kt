/*
 * Runs one action chosen by an opcode on two untyped arguments. switchLambdaKind casts first and
 * second to the types its opcode expects, then calls a helper, a callback or an Android API, and
 * returns that result or Unit. No state is kept between calls, so each call stands on its own. The
 * caller must pair each opcode with arguments of the right types, because a mismatched cast throws
 * ClassCastException. Opcodes that match no branch, such as 4, 10, 15 or negative values, fall
 * through to UriAction.g with a Uri and a Bundle.
 */
package app.ui5

import B1.k0_2

import D1.S_2
import D1.q_2

import androidx.compose.runtime.MutableIntState as e0_2

import coroutines.CoroutineLauncher

import Yi.l_2

import core.DeleteCardCoroutine

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.text.style.URLSpan

import allergens.AllergenViewModel
import allergens.ProfileTab

import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy
import com.app.tgtg.feature.login.LoginActivity
import com.app.tgtg.feature.login.email.EmailAccessActivity
import com.app.tgtg.feature.tabprofile.manageaccount.notificationsettings.ui.NotificationSettingsActivity
import com.app.tgtg.feature.tabprofile.manageaccount.paymentoptions.PaymentOptionsActivity
import com.app.tgtg.model.remote.item.ItemTagInfo
import com.app.tgtg.model.remote.item.response.CategoryNavigationCard
import com.app.tgtg.model.remote.item.response.ItemMnuV2
import com.app.tgtg.model.remote.item.response.SortingChoice
import com.app.tgtg.model.remote.payment.SavedPaymentMethod
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import com.braze.support.BrazeImageUtils
import com.braze.support.IntentUtils
import com.braze.support.WebContentUtils
import com.braze.ui.actions.UriAction

import coroutines.ViewModelCoroutine

import app.delivery.feed.FeedDelegate
import app.delivery.feed.BasketFragment

import app.di.Navigator

import app.ui.compose6.Q_2
import app.ui.compose6.p_2

import app.ui.widgets.AlertDialogBuilder
import app.ui.widgets.DialogFragmentBase

import java.io.File
import java.net.URL

import kotlin.Pair
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref
import kotlin.reflect.KProperty
import kotlin.text.Regex

import kotlinx.serialization.descriptors.SerialDescriptor

import loginflow.LoginProvider

import logintype.EmailLoginType
import logintype.SocialLoginType

import access.AccessNavigation
import navigation.FragmentDestination

import notifications.NotificationPermissionChecker

import runnables.ActivityRunnable

import sociallogin.SocialLoginFragment

import survey.viewmodel.SurveyViewModel

import tracking.TrackingEvent

import trackingparams.ParamValue
import trackingparams.TrackingParam

import vibration.VibrationController
import vibration.VibrationLogMessages

import webpages.WebPageType

/**
 * SwitchLambda's opcodes that the tree does not start: copies of libraries' own lambdas (Braze's image, intent,
 * web content, trigger and URI action log messages, Compose's painter node, kotlinx.serialization's descriptor
 * lookup) that call their private, renamed members, and opcodes over classes that no file declares or builds yet.
 * Left out of the build (build/excluded.txt): SwitchLambda holds the opcodes that the tree starts.
 */
internal fun switchLambdaKind(opcode: Int, first: Any?, second: Any?): Any? {
        // The when is an expression, so each branch's last value is what the caller gets: Unit for
        // the action branches, and the callee's own result for the branches that forward to a
        // helper.
        return when (opcode) {
            1 -> {
                // first is cast to a nullable type, so null is allowed. item is cast as non-null
                // and throws when second is null.
                val feedDelegate = first as FeedDelegate?
                val item = second as ItemMnuV2
                // A null delegate drops the click. A non-null one must be a BasketFragment or the
                // cast throws.
                if (feedDelegate != null) {
                    (feedDelegate as BasketFragment).onItemClicked(item.getItem())
                }
                Unit
            }
            2 -> {
                val categoryNavigationCard = first as CategoryNavigationCard
                // Only Function2 itself is checked at runtime, because type arguments are erased.
                // A callback with other parameter types fails only when it is invoked.
                val function =
                    second as Function2<String, Any?, Unit>

                val deepLink = categoryNavigationCard.getActionData()
                // A card without action data does nothing, and the callback is never called with a
                // null link.
                if (deepLink != null) {
                    // The card's id is passed as the second argument, which the cast above types
                    // as Any?.
                    function(deepLink, categoryNavigationCard.getId())
                }
                Unit
            }
            // Unlike opcodes 17 and 26, this opcode takes the callback first and its argument
            // second. It returns the callback's own result.
            3 -> {
                val function = first as
                    Function2<SortingChoice, Boolean, Unit>

                // The flag is always true from this path.
                function(
                    second as SortingChoice,
                    true,
                )
            }
            // Opcodes 5 to 9 and 11 pass both arguments to static helpers in the com.braze
            // packages and return their results unchanged.
            5 -> BrazeImageUtils.t(
                first as URL,
                second as BitmapFactory.Options,
            )
            6 -> BrazeImageUtils.j(
                first as String,
                second as Exception,
            )
            // This differs from opcode 5 only in taking an android.net.Uri rather than a URL as
            // first.
            7 -> BrazeImageUtils.b(
                first as android.net.Uri,
                second as BitmapFactory.Options,
            )
            8 -> IntentUtils.b(
                first as ComponentName,
                second as Intent,
            )
            9 -> WebContentUtils.j(
                first as File,
                second as String,
            )
            // first is passed without a cast, so any value, null included, reaches the helper as
            // is. Only the property argument is checked.
            11 -> com.braze.support.delegates.a_2.a(
                first,
                second as KProperty<*>,
            )
            12 -> {
                val context = first as Context
                // Any string is parsed without checks. startActivity throws
                // ActivityNotFoundException if no app handles the VIEW intent.
                val uri = Uri.parse(second as String)
                context.startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        uri,
                    ),
                )
            }
            // Opcodes 13, 22, 23 and 24 likewise forward both arguments to static functions in the
            // com.braze.triggers packages.
            13 -> com.braze.triggers.actions.g_2.a(
                first as com.braze.triggers.actions.g_2,
                second as com.braze.triggers.events.b_2,
            )
            14 -> {
                val painterNode = first as p_2
                val scope = second as S_2

                // Each call recomputes w from r.a using the scope's current layout direction, so a
                // change of direction is picked up on the next call and the old w is discarded.
                painterNode.w = painterNode.r.a(
                    scope.a.b.k(),
                    scope.getLayoutDirection(),
                    scope,
                )
                Unit
            }
            16 -> {
                // The builder is cast as non-null, so a null first throws before the span is read.
                val alertDialogBuilder = first as AlertDialogBuilder
                val uRLSpan = second as URLSpan
                val allergensUrl = uRLSpan.url
                // Does nothing when the builder has no activity.
                alertDialogBuilder.activity?.let {
                    Navigator.openWebPage(it, WebPageType.ALLERGENS, allergensUrl, 2132020053, 48)
                }
                Unit
            }
            17 -> {
                // Here second is the callback and first is its argument, the reverse of opcode 3's
                // order.
                val function = second as Function1<ItemTagInfo, Unit>
                function(first as ItemTagInfo)
            }
            18 -> {
                val dialogFragmentBase = first as DialogFragmentBase
                // second is cast to String?, so a missing reason does not throw at this point.
                val reason = second as String?
                val dialog = dialogFragmentBase.dialog
                // Without a dialog, nothing is tracked or dismissed.
                dialog?.let {
                    // Only a legacy item view activity gets the delayed runnable. Any other host,
                    // or none, goes straight to tracking and dismissal.
                    if (dialogFragmentBase.activity is ItemViewActivityLegacy) {
                        val legacyActivity: ItemViewActivityLegacy =
                            dialogFragmentBase.activity as ItemViewActivityLegacy
                        // Runs 500 ms later on the main thread, after the dialog below is
                        // dismissed.
                        Handler(Looper.getMainLooper()).postDelayed(ActivityRunnable(legacyActivity, 8), 500)
                    }
                    val eventTrackingManager = dialogFragmentBase.eventTrackingManager
                    val event = TrackingEvent.ACTION_CANCEL_THIRDPARTY_PAYMENT
                    // The reason passed in as second is what gets recorded under ORDER_ID for the
                    // cancel event.
                    val param = TrackingParam.ORDER_ID
                    // A null reason is tracked as an empty string.
                    eventTrackingManager.trackWithParam(event, param, reason ?: "")
                    it.dismiss()
                }
                Unit
            }
            19 -> {
                val paymentOptionsActivity = first as PaymentOptionsActivity
                val savedPaymentMethod = second as SavedPaymentMethod

                // The same view model instance goes both to androidx.lifecycle.k0_2.f and into
                // DeleteCardCoroutine.
                val viewModel = paymentOptionsActivity.getViewModel()
                // The request carries only the provider and the card identifier. The whole
                // SavedPaymentMethod is still handed to the coroutine alongside it.
                val deleteCardRequest =
                    DeleteCardRequest(
                        savedPaymentMethod.getPaymentProvider(),
                        savedPaymentMethod.getCardIdentifier(),
                    )

                // The launch result is not used, and the branch returns Unit.
                CoroutineLauncher.launch(androidx.lifecycle.k0_2.f(viewModel), null, null, DeleteCardCoroutine(viewModel, deleteCardRequest, savedPaymentMethod, null), 3)
                Unit
            }
            20 -> {
                val str = first as String
                val module = second as jj.e_2
                // The descriptor is built from str with an empty array of element descriptors and
                // a builder made from module and 0.
                J.f_2.v(str, lj.c_2.j, arrayOf<SerialDescriptor>(), jj.d_2(module, 0))
            }
            21 -> VibrationLogMessages.vibratorMessage(
                first as VibrationController,
                second as Vibrator,
            )
            22 -> com.braze.triggers.managers.a_2.a(
                first as com.braze.triggers.actions.a_2,
                second as String,
            )
            23 -> com.braze.triggers.managers.b_2.a(
                first as String,
                second as Map<*, *>,
            )
            24 -> com.braze.triggers.managers.f_2.a(
                first as com.braze.triggers.events.b_2,
                second as Ref.ObjectRef<*>,
            )
            25 -> {
                // The Regex is cast as non-null, so a null first throws before b runs. The branch
                // returns whatever b returns for str.
                val regex = first as Regex
                val str = second as String
                regex.b(str)
            }
            26 -> {
                val function = second as Function1<Any, Unit>
                // Both casts happen before the callback runs, so a wrong first throws without
                // calling it.
                val allergenViewModel = first as AllergenViewModel
                // The tab callback runs before the coroutine is launched, not after it finishes.
                function(ProfileTab.VOUCHERS)
                CoroutineLauncher.launch(androidx.lifecycle.k0_2.f(allergenViewModel), null, null, ViewModelCoroutine(allergenViewModel, null, 14), 3)
                Unit
            }
            // Runs only when h() is above zero. It passes h() minus one to i(), and the optional
            // callback then gets -1.
            0 -> {
                // When h() is zero or below, the state is left as it is and the callback is not
                // called, so this branch never pushes the count below zero.
                val mutableIntState = first as e0_2
                val function = second as Function1<Int, Unit>?
                if (mutableIntState.h() > 0) {
                    // With h() = 3, the state becomes 2 and the callback still receives -1, a
                    // fixed step rather than the new value.
                    mutableIntState.i(mutableIntState.h() - 1)
                    function?.invoke(-1)
                }
                Unit
            }
            else ->
                UriAction.g(
                    first as android.net.Uri,
                    second as Bundle,
                )
        }
}
