/*
 * Runs one of several small actions chosen by opcode, casting first and second to whatever that
 * action needs, so a wrong pairing fails with ClassCastException. The actions store the
 * notification-permission state in a BooleanRef, offer a value to a channel, and read
 * LocalPinnableContainer into an ObjectRef. Others pick a login type and navigation target, or
 * track a survey answer before calling a continuation. Any opcode without a branch throws
 * IllegalArgumentException.
 */
package app.ui5

import androidx.compose.ui.layout.LocalPinnableContainer
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.currentValueOf

import kotlinx.coroutines.channels.SendChannel

import com.app.tgtg.feature.login.LoginActivity
import com.app.tgtg.feature.login.email.EmailAccessActivity
import com.app.tgtg.feature.tabprofile.manageaccount.notificationsettings.ui.NotificationSettingsActivity

import kotlin.Pair
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

import loginflow.LoginProvider

import logintype.EmailLoginType
import logintype.SocialLoginType

import access.AccessNavigation
import navigation.FragmentDestination

import notifications.NotificationPermissionChecker

import sociallogin.SocialLoginFragment

import survey.viewmodel.SurveyViewModel

import tracking.TrackingEvent

import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey

/** Shared no-argument callback; [opcode] selects the action run with [first] and [second]. */
class SwitchLambda(
    val opcode: Int,
    val first: Any?,
    val second: Any?,
) : Function0<Any?> {

    /**
     * Lets callers pass the function before the captured value; the function lands in second, and
     * first stays first.
     */
    constructor(function: Function1<*, *>?, first: Any?, opcode: Int) :
        this(opcode, first, function)

    override fun invoke(): Any? {
        return when (opcode) {
            4 -> {
                val booleanRef = first as Ref.BooleanRef
                val notificationSettingsActivity = second as NotificationSettingsActivity

                // Read again on each call, so the ref holds the permission state at the moment of
                // invoking.
                booleanRef.element = NotificationPermissionChecker.areNotificationsEnabled(notificationSettingsActivity)
                Unit
            }
            10 -> {
                val channel = first as SendChannel<Any?>
                // trySend never suspends and its result is dropped, so a full or closed channel
                // silently loses the value.
                channel.trySend(second)
                Unit
            }
            15 -> {
                val objectRef = first as Ref.ObjectRef<Any?>
                val immediate = LocalPinnableContainer
                val composer = second as CompositionLocalConsumerModifierNode

                // Reads the current LocalPinnableContainer value, as seen by this modifier node,
                // into the ref for the caller.
                objectRef.element =
                    composer.currentValueOf(immediate)
                Unit
            }
            27 -> {
                val loginActivity = first as LoginActivity
                val loginProvider = second as LoginProvider
                val viewModel = loginActivity.viewModel
                // Any provider other than Google, Facebook or Email throws before the view model
                // is changed.
                val provider = when (loginProvider) {
                    LoginProvider.Google -> SocialLoginType.GOOGLE
                    LoginProvider.Facebook -> SocialLoginType.FACEBOOK
                    LoginProvider.Email -> EmailLoginType.DEFAULT
                    else -> throw IllegalArgumentException("Unknown provider: $loginProvider")
                }
                viewModel.loginType = provider
                // Email opens EmailAccessActivity; Google and Facebook show SocialLoginFragment
                // instead.
                viewModel.navigation.postValue(
                    if (provider is EmailLoginType) {
                        AccessNavigation(EmailAccessActivity::class.java)
                    } else {
                        FragmentDestination(
                            null,
                            SocialLoginFragment::class.java,
                        )
                    },
                )
                Unit
            }
            28 -> {
                val mutableStateNode = first as SurveyViewModel
                val function =
                    second as Function0<Unit>
                val observableArray3 = mutableStateNode.selectedAnswers
                val snapshotClient = mutableStateNode.eventTrackingManager
                // An empty list also counts as skipped. For [false, true, true], ANSWERS is [1,
                // 2], the indexes of the selected answers.
                if (observableArray3.value.all { !it }) {
                    snapshotClient.track(TrackingEvent.ACTION_SKIP_BBM_SURVEY)
                } else {
                    snapshotClient.track(
                        TrackingEvent.ACTION_ANSWER_BBM_SURVEY,
                        mapOf(
                            Pair(
                                TrackingKey.ANSWERS,
                                AnalyticsValue(
                                    observableArray3.value.mapIndexedNotNull { index, b ->
                                        if (b) index else null
                                    },
                                ),
                            ),
                            Pair(
                                TrackingKey.FREE_TEXT_ANSWER,
                                AnalyticsValue(
                                    mutableStateNode.freeTextAnswer.value,
                                ),
                            ),
                        ),
                    )
                }
                // Runs after either event is tracked; its Unit result is what invoke returns.
                function()
            }
            // The other opcodes are in SwitchLambdaKinds.kt, which is not built.
            else -> throw IllegalArgumentException("SwitchLambda has no opcode $opcode")
        }
    }
}
