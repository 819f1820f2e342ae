/*
 * Defines the profile screen's Jetpack Compose UI using the composer directly. Each function takes
 * a composer and a changed mask, opens a restart group and builds a dirty mask from its inputs. It
 * skips its body when nothing changed and registers a lambda that reruns it with the same
 * arguments. ProfileScreen gets the ProfileViewModel, collects its flows, works out the top and
 * bottom padding and hands the content to a scaffold. It then adds a loading overlay and calls
 * showVoucherTooltip, sharing one remembered tooltipVisible state with the content. The other
 * functions draw single sections such as the badge banner, referral card, loyalty card and sheet,
 * error state, footer and version text. Their callbacks are cached in remembered slots that are
 * read in a fixed order.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)
@file:JvmName("ProfileScreenKt")
package app.profile2

import androidx.compose.ui.materialize

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.activity.compose.LocalActivity
import app.badges.BadgeHolder
import com.app.tgtg.model.remote.badge.Badge as BadgeProgressHolder
import lambdas.ComposableLambdas
import app.compose.snapshot.ComposeUtils
import androidx.compose.runtime.MutableIntState as ResourceState
import androidx.compose.runtime.Composer as SlotComposer
import app.compose.widgets.AppUiHelpers
import app.coroutine.lambda.Analytics
import app.coroutines.EmptyStateComposable
import app.discover.UserRepository
import app.dispatch2.NavigationAction
import app.header.ScreenLambda
import events.DiscoverOrigin as ProfileMode
import app.profile.ProfileViewModel
import app.profile.feature.ProfileFeatureComposables
import app.profile.content.ContentAlerts
import app.profile2.ProfileFeatureCallback
import app.profile.reward.ProfileFeatureContent
import app.profile.referral.ReferralComposables
import app.profile2.SpecialRewardsClickAction
import profile.tooltip.AvatarDesign
import profile.tooltip.ProfileToolTipData
import app.layout.ScreenPadding
import theme.AppColors
import theme.AppTypography
import theme.Dimens as Spacing
import tracking.TrackingEvent
import app.ui.error.ErrorViews
import app.ui.loyalty.LoyaltyFeatureSheets
import app.util.DimensionUtils
import app.ui.wrappers.Scaffolds
import material.SheetStates
import app.ui.wrappers.TextComposable as Texts
import com.app.tgtg.model.local.GenericErrors
import com.app.tgtg.model.remote.badge.BadgeProgress
import com.app.tgtg.model.remote.profile.response.ProfileFeature
import com.app.tgtg.model.remote.profile.response.ProfileScreenResponse
import com.app.tgtg.model.remote.profile.response.ProfileVoucherTooltip
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * Draws the badge banner for the current user and picks which badge it shows by comparing the
 * user's badge details with a history stored in SharedPreferences. The history is read each time
 * this body runs and written when a new badge is picked, so this happens on recomposition too, not
 * only when the banner first appears.
 */
fun showBadgeBanner(changed: Int, composer: SlotComposer, activity: Activity, viewModel: ProfileViewModel) {
        val userRepository = viewModel.userRepository
        composer.startRestartGroup(-595288923)
        // Each parameter has its own bits in the mask. 4 or 2 at bit 1 mean viewModel is a new
        // instance or the same one, 32 or 16 at bit 4 mean the same for activity, and bit 0 of
        // changed forces the body to run.
        val dirty = (if (composer.changedInstance(viewModel)) 4 else 2) or changed or (if (composer.changedInstance(activity)) 32 else 16)
        // 0x13 keeps bit 0 and the low bit of each pair. The body is skipped only when the result
        // is 18, meaning both inputs are unchanged and no run is forced. Example: a new viewModel
        // with the same activity gives 4 or 16 = 20, and 20 and 0x13 = 16, which is not 18, so the
        // body runs.
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            // Without badge details no banner is drawn. Each branch uses its own replace group key
            // so the remembered slots of the two branches stay apart.
            if (userRepository.currentUser().userBadgeDetails != null) {
                composer.startReplaceGroup(-332205770)
                val modifier = Modifier.fillMaxWidth(1.0f).wrapContentHeight()
                val userBadgeDetails = userRepository.currentUser().userBadgeDetails
                var badge: BadgeProgressHolder? = null
                if (userBadgeDetails != null) {
                    val preferences: SharedPreferences = Analytics.getPreferences()
                    val userId = Analytics.currentUserId()
                    // The key is the user id as text plus a fixed suffix. A null id turns into the
                    // text "null" through toString, so all users without an id share one history
                    // entry. The default "" means no history is stored.
                    val string = preferences.getString((userId ?: null).toString() + "_badgeBannerHistory", "")!!
                    var history: BadgeHolder? = null
                    // A non-empty value is decoded as a BadgeHolder. An empty one leaves history
                    // null, which sends control to the first-time branch below.
                    if (string.length > 0) {
                        history = Json.decodeFromString(BadgeHolder.serializer(), string)
                    }
                    // First-time path: an earned badge wins and the whole current details object
                    // is saved as the history. Otherwise the progress badge is shown, if there is
                    // one, and passed with the details to UserRepository.updateProgressBadge.
                    if (history == null) {
                        badge = userBadgeDetails.earnedBadge
                        if (badge != null) {
                            userBadgeDetails.earnedBadge = badge
                            // The saved history is the full userBadgeDetails, so it holds both the
                            // earned and the progress badge as they are at this moment.
                            Analytics.saveBadgeBannerHistory(Json.encodeToString(BadgeHolder.serializer(), userBadgeDetails))
                        } else {
                            badge = userBadgeDetails.progressBadge
                            if (badge == null) {
                                badge = null
                            } else {
                                UserRepository.updateProgressBadge(userBadgeDetails, badge)
                            }
                        }
                    } else {
                        // With saved history, an earned badge is shown when history holds no
                        // earned badge or one with a different id. If the ids match, this falls
                        // through to the progress-badge
                        // checks.
                        badge = userBadgeDetails.earnedBadge
                        var previousBadge: BadgeProgressHolder? = null
                        // previousBadge is captured inside the condition so the amount subtraction
                        // below can still read the stored earned badge after history.earnedBadge
                        // is overwritten.
                        if (badge != null && (history.earnedBadge.also { previousBadge = it } == null || badge.id != previousBadge!!.id)) {
                            history.earnedBadge = badge
                            // The history is encoded before the amount is changed below, so the
                            // saved earned badge keeps its full amount.
                            Analytics.saveBadgeBannerHistory(Json.encodeToString(BadgeHolder.serializer(), history))
                            // When the stored earned badge had an amount, the banner shows only
                            // the difference. Example: a new amount of 12 after a stored 5 shows
                            // 7. Without a stored amount the full amount stays.
                            val amount = badge.amount
                            if (amount != null) {
                                val intValue = amount.toInt()
                                val previousAmount = previousBadge?.amount
                                if (previousAmount != null) {
                                    badge.amount = intValue - previousAmount.toInt()
                                }
                            }
                        } else {
                            // With history present, a progress badge is shown only when the
                            // history already holds a progress badge. A different id shows it and
                            // passes it with the history to UserRepository.updateProgressBadge.
                            // The same id shows it only when both progress objects exist and
                            // currentProgress differs. Every other case leaves badge null,
                            // including a new progress badge when no stored one exists.
                            badge = userBadgeDetails.progressBadge
                            if (badge != null) {
                                val storedBadge = history.progressBadge
                                if (storedBadge != null) {
                                    if (badge.id != storedBadge.id) {
                                        UserRepository.updateProgressBadge(history, badge)
                                    } else {
                                        val progress: BadgeProgress? = badge.progress
                                        if (progress == null) {
                                            badge = null
                                        } else {
                                            val storedProgress: BadgeProgress? = storedBadge.progress
                                            // Example: a stored currentProgress of 3 and a new one
                                            // of 3 hide the banner, while a new one of 4 shows it
                                            // and updates through the repository.
                                            if (storedProgress == null || progress.currentProgress == storedProgress.currentProgress) {
                                                badge = null
                                            } else {
                                                UserRepository.updateProgressBadge(history, badge)
                                            }
                                        }
                                    }
                                } else {
                                    badge = null
                                }
                            } else {
                                badge = null
                            }
                        }
                    }
                }
                // The click handler lives in a remembered slot and is rebuilt only when viewModel
                // or activity is a different instance, so recompositions reuse one function
                // object. Slots are read in call order, so adding or moving a rememberedValue call
                // shifts every slot after it.
                val inputsChanged = composer.changedInstance(viewModel) or composer.changedInstance(activity)
                var onBannerClick = composer.rememberedValue()
                if (inputsChanged || onBannerClick == androidx.compose.runtime.Composer.Empty) {
                    onBannerClick = ProfileScreenLambda(viewModel, activity, 4)
                    composer.updateRememberedValue(onBannerClick)
                }
                // badge may be null here, and badgeBanner is still called with that value.
                AppUiHelpers.badgeBanner(modifier, null, badge, onBannerClick as Function0<Unit>, composer, 6)
            } else {
                composer.startReplaceGroup(-355445571)
            }
            // Closes whichever of the two replace groups the branch above opened.
            composer.endReplaceGroup()
        } else {
            // With unchanged inputs, the output from the last run of this group is kept as it is.
            composer.skipToGroupEnd()
        }
        // endRestartGroup returns null when there is nothing to restart. Otherwise the lambda set
        // on the scope reruns this function alone with the same arguments and changed.
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope(ProfileFeatureAction(viewModel, activity, changed) as (SlotComposer, Int) -> Unit)
        }
    }

/**
 * Draws the referral card from the view model's c2cReferralFeature flow, using the feature
 * argument while the flow gives null. Nothing is drawn when the chosen feature has no
 * c2cReferralDetails.
 */
fun showC2cReferral(feature: ProfileFeature, viewModel: ProfileViewModel, activity: Activity, state: MutableState<*>, composer: SlotComposer, changed: Int) {
        composer.startRestartGroup(-1806224332)
        // Only three of the four parameters get bits here. state has no instance check, so its
        // bits in the mask are whatever the caller passed in changed.
        val dirty = changed or (if (composer.changedInstance(feature)) 4 else 2) or (if (composer.changedInstance(viewModel)) 32 else 16) or (if (composer.changedInstance(activity)) 256 else 128)
        // 0x493 keeps bit 0 and one bit from each of four parameter slots. The body is skipped
        // only when the result equals 1170, which is 2+16+128+1024.
        if (composer.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
            composer.startDefaults()
            // There is nothing to compute in the defaults section. When bit 0 is set and the
            // defaults are still valid, it jumps to the end of that group.
            if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                composer.skipToGroupEnd()
            }
            composer.endDefaults()
            var rememberedFeature = composer.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            if (rememberedFeature == empty) {
                // The remembered state starts with the first feature passed in and lasts as long
                // as this call site. Its value is overwritten below on every run, so the starting
                // value matters only until then.
                rememberedFeature = ComposeUtils.mutableStateOf(feature)
                composer.updateRememberedValue(rememberedFeature)
            }
            val featureState = rememberedFeature as MutableState<ProfileFeature>
            // Collecting the flow ties this scope to it, so each new value reruns the function and
            // refreshes featureState. A null value falls back to the feature argument.
            val value = ComposeUtils.collectAsState(viewModel.c2cReferralFeature, composer, 0).value as ProfileFeature?
            featureState.value = value ?: feature
            var rememberedScope = composer.rememberedValue()
            if (rememberedScope == empty) {
                // The coroutine scope is created once for this composition and is passed only to
                // the callback below. That callback is rebuilt only if the scope instance changes.
                rememberedScope = ComposeUtils.createCompositionCoroutineScope(EmptyCoroutineContext, composer)
                composer.updateRememberedValue(rememberedScope)
            }
            val coroutineScope = rememberedScope as CoroutineScope
            // The empty branch and the card branch use different replace group keys so their slots
            // stay apart.
            if (featureState.value.c2cReferralDetails == null) {
                composer.startReplaceGroup(-1878266919)
            } else {
                composer.startReplaceGroup(-1878266918)
                val currentFeature = featureState.value
                val showManufacturerItems = viewModel.userRepository.currentSettings().showManufacturerItems
                val openChanged = composer.changedInstance(activity) or composer.changedInstance(viewModel)
                var rememberedOpen = composer.rememberedValue()
                if (openChanged || rememberedOpen == empty) {
                    rememberedOpen = ProfileScreenLambda(activity, viewModel, 3)
                    composer.updateRememberedValue(rememberedOpen)
                }
                val onOpen = rememberedOpen as Function0<Unit>
                // This click handler is keyed on viewModel and the feature argument, not on
                // featureState, so new flow values do not rebuild it. It gets the featureState
                // object itself, which holds the value set above.
                val clickChanged = composer.changedInstance(viewModel) or composer.changedInstance(feature)
                var rememberedClick = composer.rememberedValue()
                if (clickChanged || rememberedClick == empty) {
                    rememberedClick = ProfileFeatureCallbackAlias(viewModel, feature, featureState, 9)
                    composer.updateRememberedValue(rememberedClick)
                }
                val onClick = rememberedClick as Function1<Any?, Unit>
                val scopeChanged = composer.changedInstance(coroutineScope)
                var rememberedCallback = composer.rememberedValue()
                if (scopeChanged || rememberedCallback == empty) {
                    rememberedCallback = ProfileFeatureCallbackAlias(coroutineScope, state, null, 12)
                    composer.updateRememberedValue(rememberedCallback)
                }
                val onCallback = rememberedCallback as Function0<Unit>
                ReferralComposables.referralCard(currentFeature, showManufacturerItems, onOpen, onClick, onCallback, composer, 0)
            }
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            // The restart passes changed or 1. Bit 0 makes the dirty check run the body even when
            // no argument changed.
            scope.updateScope { c, _ -> showC2cReferral(feature, viewModel, activity, state, c, ComposeUtils.updateChangedFlags(changed or 1)) }
        }
    }

/**
 * Draws a full-size column holding a generic error view when showError is true, and nothing
 * otherwise.
 */
fun showErrorState(showError: Boolean, contentPadding: PaddingValues, composer: SlotComposer, changed: Int) {
        composer.startRestartGroup(-1468685277)
        var dirty: Int
        // Non-zero bits from the caller are used as they are, and the composer is asked only when
        // they are zero. Mask 6 covers showError's bits and 0x30 covers contentPadding's.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(showError)) 4 else 2) or changed
        } else dirty = changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(contentPadding)) 32 else 16)
        }
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            if (showError) {
                composer.startReplaceGroup(-771138035)
                val color = AppColors.backgroundColor
                val shape = RectangleShape
                // background comes before padding, so the color fills the whole area while the
                // column's content is pushed in by contentPadding and then fills what remains.
                val modifier = Modifier.background(color, shape).padding(contentPadding).fillMaxSize()
                val measurePolicy = app.compose.layout.Layouts.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                val hash = composer.compositeKeyHashCode
                // The composite key hash is folded to an Int by XOR-ing its high and low 32 bits.
                // Example: 0x0000000100000002 gives 1 xor 2 = 3.
                val keyHash = (hash ushr 32 xor hash).toInt()
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(modifier)
                val constructor = app.compose.layout.Layouts.Constructor
                // Opens a reusable node. On first insertion it is created with the layout
                // constructor; otherwise the existing node is reused. The updates that follow
                // apply to this node, and the error view composed before endNode becomes its
                // child.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                ComposeUtils.updateNode(composer, measurePolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                ComposeUtils.updateNode(composer, localMap, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                // The key hash is written only on insertion or when it differs from the value in
                // the slot, which avoids an extra node update.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                ComposeUtils.updateNode(composer, materialized, app.compose.layout.Layouts.SetModifier)
                ErrorViews.errorView(GenericErrors.Generic, null, null, composer, 6, 6)
                composer.endNode()
            } else {
                composer.startReplaceGroup(-783337217)
            }
            // Closes the replace group of whichever branch ran.
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c, _ -> showErrorState(showError, contentPadding, c, ComposeUtils.updateChangedFlags(changed or 1)) }
        }
    }

/**
 * Draws the profile content from the response and passes it two navigation callbacks built from
 * the activity.
 */
fun showProfileContent(response: ProfileScreenResponse, activity: Activity, composer: SlotComposer, changed: Int) {
        composer.startRestartGroup(-611288836)
        val dirty = (if (composer.changedInstance(response)) 4 else 2) or changed or (if (composer.changedInstance(activity)) 32 else 16)
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            val firstChanged = composer.changedInstance(activity)
            var rememberedFirst = composer.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            // Each callback is rebuilt only when activity is a different instance. Both are read
            // from their own slots in this fixed order.
            if (firstChanged || rememberedFirst == empty) {
                rememberedFirst = NavigationAction(activity, 19)
                composer.updateRememberedValue(rememberedFirst)
            }
            val firstAction = rememberedFirst as Function0<Unit>
            val secondChanged = composer.changedInstance(activity)
            var rememberedSecond = composer.rememberedValue()
            if (secondChanged || rememberedSecond == empty) {
                rememberedSecond = NavigationAction(activity, 20)
                composer.updateRememberedValue(rememberedSecond)
            }
            // dirty and 0xe passes response's bits through, since response is also
            // profileContent's first parameter, so the callee can reuse this comparison.
            ContentAlerts.profileContent(response, firstAction, rememberedSecond as Function0<Unit>, composer, dirty and 0xe)
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c, _ -> showProfileContent(response, activity, c, ComposeUtils.updateChangedFlags(changed or 1)) }
        }
    }

/**
 * Draws the loyalty card, sends its tracking events and, when asked, shows a bottom sheet with the
 * card details. The feature comes from the loyaltyState flow, with the feature argument used while
 * the flow gives null.
 */
fun showLoyaltyCard(changed: Int, composer: SlotComposer, activity: Activity, feature: ProfileFeature, viewModel: ProfileViewModel) {
        val feature1 = feature
        val tracker = viewModel.eventTrackingManager
        composer.startRestartGroup(-645882800)
        val dirty = (if (composer.changedInstance(feature)) 4 else 2) or changed or (if (composer.changedInstance(viewModel)) 32 else 16) or (if (composer.changedInstance(activity)) 256 else 128)
        // 0x93 checks bit 0 and the three parameter slots. 146 is 2+16+128, meaning all three are
        // unchanged.
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            var rememberedFeature = composer.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            if (rememberedFeature == empty) {
                rememberedFeature = ComposeUtils.mutableStateOf(feature)
                composer.updateRememberedValue(rememberedFeature)
            }
            val featureState = rememberedFeature as MutableState<ProfileFeature>
            val value = ComposeUtils.collectAsState(viewModel.loyaltyState, composer, 0).value as ProfileFeature?
            featureState.value = value ?: feature1
            // sheetState is remembered before the branch, so it is kept when the card is hidden
            // and shown again.
            val sheetState = SheetStates.remember(6, 2, composer, null)
            var rememberedVisibility = composer.rememberedValue()
            if (rememberedVisibility == empty) {
                // sheetVisible starts false and is the only thing that decides whether the sheet
                // is drawn. The open handler and the sheet callbacks below receive it.
                rememberedVisibility = ComposeUtils.mutableStateOf(false)
                composer.updateRememberedValue(rememberedVisibility)
            }
            val sheetVisible = rememberedVisibility as MutableState<Boolean>
            // With no loyaltyCardDetails, this branch opens and closes an empty group right away.
            // The other branch closes two groups at its end: the sheet group and this one.
            if (featureState.value.loyaltyCardDetails == null) {
                composer.startReplaceGroup(-40382550)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-40382549)
                val currentFeature = featureState.value
                val dispatchChanged = composer.changedInstance(viewModel) or composer.changedInstance(feature)
                var rememberedDispatch = composer.rememberedValue()
                if (dispatchChanged || rememberedDispatch == empty) {
                    rememberedDispatch = ProfileFeatureCallbackAlias(viewModel, feature, null, 17)
                    composer.updateRememberedValue(rememberedDispatch)
                }
                val onDispatch = rememberedDispatch as Function1<Any?, Unit>
                val actionChanged = composer.changedInstance(activity) or composer.changedInstance(viewModel)
                var rememberedAction = composer.rememberedValue()
                if (actionChanged || rememberedAction == empty) {
                    rememberedAction = ProfileScreenLambda(activity, viewModel, 5)
                    composer.updateRememberedValue(rememberedAction)
                }
                val onAction = rememberedAction as Function0<Unit>
                val callbackChanged = composer.changedInstance(viewModel) or composer.changedInstance(feature)
                var rememberedCallback = composer.rememberedValue()
                if (callbackChanged || rememberedCallback == empty) {
                    rememberedCallback = ProfileFeatureCallbackAlias(viewModel, feature, null, 8)
                    composer.updateRememberedValue(rememberedCallback)
                }
                val onCallback = rememberedCallback as Function0<Unit>
                val openChanged = composer.changedInstance(viewModel)
                var rememberedOpen = composer.rememberedValue()
                if (openChanged || rememberedOpen == empty) {
                    // The open handler is rebuilt only when viewModel changes. It holds
                    // sheetVisible, whose remembered state object stays the same for this call
                    // site.
                    rememberedOpen = ProfileFeatureCallbackAlias(viewModel, sheetVisible, null, 0)
                    composer.updateRememberedValue(rememberedOpen)
                }
                LoyaltyFeatureSheets.loyaltyCard(currentFeature, onDispatch, onAction, onCallback, rememberedOpen as Function1<Any?, Unit>, composer, 0)
                val trackedFeature = featureState.value
                // The in-profile card event is sent only once per view model
                if (!viewModel.hasLoaded) {
                    val event = TrackingEvent.SCREEN_LOYALTY_CARD_IN_PROFILE
                    val params = ProfileViewModel.buildLoyaltyCardProperties(trackedFeature)
                    tracker.trackEvent(event, params)
                    // The flag is set right after tracking, so later recompositions using this
                    // view model skip the event.
                    viewModel.hasLoaded = true
                }
                // The sheet is composed only while sheetVisible is true. Each opening of it sends
                // one SCREEN_LOYALTY_CARD_PAGE event with the feature's parameters at that time.
                if (sheetVisible.value) {
                    composer.startReplaceGroup(1884103199)
                    val sheetFeature = featureState.value
                    val showManufacturerItems = viewModel.userRepository.currentSettings().showManufacturerItems
                    val mode = ProfileMode.PROFILE
                    val sheetActionChanged = composer.changedInstance(activity) or composer.changedInstance(viewModel)
                    var rememberedSheetAction = composer.rememberedValue()
                    if (sheetActionChanged || rememberedSheetAction == empty) {
                        rememberedSheetAction = ProfileScreenLambda(activity, viewModel, 2)
                        composer.updateRememberedValue(rememberedSheetAction)
                    }
                    val onSheetAction = rememberedSheetAction as Function0<Unit>
                    val firstChanged = composer.changedInstance(viewModel)
                    var rememberedFirst = composer.rememberedValue()
                    if (firstChanged || rememberedFirst == empty) {
                        rememberedFirst = ProfileFeatureCallbackAlias(viewModel, sheetVisible, null, 1)
                        composer.updateRememberedValue(rememberedFirst)
                    }
                    val onFirst = rememberedFirst as Function1<Any?, Unit>
                    val secondChanged = composer.changedInstance(viewModel)
                    var rememberedSecond = composer.rememberedValue()
                    if (secondChanged || rememberedSecond == empty) {
                        rememberedSecond = ProfileFeatureCallbackAlias(viewModel, sheetVisible, null, 2)
                        composer.updateRememberedValue(rememberedSecond)
                    }
                    LoyaltyFeatureSheets.loyaltyCardSheet(sheetState, sheetFeature, showManufacturerItems, mode, onSheetAction, onFirst, rememberedSecond as Function1<Any?, Unit>, composer, 3072)
                    // This slot belongs to the sheet's replace group. It is Empty on the first run
                    // after sheetVisible turns true and holds true afterwards. Hiding the sheet
                    // drops the group and its slot, so the next opening starts at Empty again.
                    if (composer.rememberedValue() == empty) {
                        val event = TrackingEvent.SCREEN_LOYALTY_CARD_PAGE
                        val params = ProfileViewModel.buildLoyaltyCardProperties(featureState.value)
                        tracker.trackEvent(event, params)
                        composer.updateRememberedValue(true)
                    }
                } else {
                    composer.startReplaceGroup(1864939061)
                }
                composer.endReplaceGroup()
                composer.endReplaceGroup()
            }
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope(ProfileFeatureCallback(feature, activity, viewModel, changed) as (SlotComposer, Int) -> Unit)
        }
    }

/**
 * Draws the empty-state action row and a secondary action, each with its own navigation callback
 * built from the activity.
 */
fun showActionButtons(activity: Activity, enabled: Boolean, composer: SlotComposer, changed: Int) {
        composer.startRestartGroup(946595659)
        val dirty = (if (composer.changedInstance(activity)) 4 else 2) or changed or (if (composer.changed(enabled)) 32 else 16)
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            val firstChanged = composer.changedInstance(activity)
            var rememberedFirst = composer.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            if (firstChanged || rememberedFirst == empty) {
                rememberedFirst = NavigationAction(activity, 21)
                composer.updateRememberedValue(rememberedFirst)
            }
            // (dirty shr 3) and 0xe moves enabled's bits from bits 4–6 down to bits 1–3,
            // actionRow's first-parameter slot. Example: an unchanged enabled gives 16, 16 shr 3 =
            // 2, and 2 and 0xe = 2, which means "same" to actionRow.
            EmptyStateComposable.actionRow(enabled, rememberedFirst as Function0<Unit>, composer, (dirty shr 3) and 0xe)
            val secondChanged = composer.changedInstance(activity)
            var rememberedSecond = composer.rememberedValue()
            if (secondChanged || rememberedSecond == empty) {
                rememberedSecond = NavigationAction(activity, 22)
                composer.updateRememberedValue(rememberedSecond)
            }
            EmptyStateComposable.secondaryAction(rememberedSecond as Function0<Unit>, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c, _ -> showActionButtons(activity, enabled, c, ComposeUtils.updateChangedFlags(changed or 1)) }
        }
    }

/**
 * Draws the pair of footer actions, with medium padding on the start, top and end sides and small
 * padding at the bottom.
 */
fun showFooter(changed: Int, composer: SlotComposer, activity: Activity, viewModel: ProfileViewModel) {
        composer.startRestartGroup(-2251373)
        val dirty = (if (composer.changedInstance(activity)) 4 else 2) or changed or (if (composer.changedInstance(viewModel)) 32 else 16)
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            val horizontal = Spacing.medium
            val bottom = Spacing.small
            val modifier = Modifier.padding(horizontal, horizontal, horizontal, bottom)
            val inputsChanged = composer.changedInstance(activity) or composer.changedInstance(viewModel)
            var rememberedAction = composer.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            if (inputsChanged || rememberedAction == empty) {
                rememberedAction = ProfileScreenLambda(activity, viewModel, 1)
                composer.updateRememberedValue(rememberedAction)
            }
            val onAction = rememberedAction as Function0<Unit>
            // This second callback has no key check. It is built on the first composition only and
            // keeps the activity and viewModel from then, even if later calls pass other
            // instances.
            var rememberedSecond = composer.rememberedValue()
            if (rememberedSecond == empty) {
                rememberedSecond = ProfileScreenLambda(activity, viewModel, 9)
                composer.updateRememberedValue(rememberedSecond)
            }
            EmptyStateComposable.footerActions(modifier, null, onAction, rememberedSecond as Function0<Unit>, false, composer, 27654, 2)
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope(ProfileFeatureAction(activity, viewModel, changed) as (SlotComposer, Int) -> Unit)
        }
    }

/**
 * Draws one profile feature section with three callbacks: one built from the activity and view
 * model, one from the view model and feature, and a special-rewards click action.
 */
fun showProfileFeature(changed: Int, composer: SlotComposer, activity: Activity, feature: ProfileFeature, viewModel: ProfileViewModel) {
        composer.startRestartGroup(-1017497365)
        val dirty = (if (composer.changedInstance(feature)) 4 else 2) or changed or (if (composer.changedInstance(activity)) 32 else 16) or (if (composer.changedInstance(viewModel)) 256 else 128)
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            val activityChanged = composer.changedInstance(activity)
            var rememberedFirst = composer.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            if (activityChanged || rememberedFirst == empty) {
                rememberedFirst = ProfileScreenLambda(activity, viewModel, 6)
                composer.updateRememberedValue(rememberedFirst)
            }
            val onFirst = rememberedFirst as Function1<Any?, Unit>
            val secondChanged = composer.changedInstance(viewModel)
            var rememberedSecond = composer.rememberedValue()
            // This handler is keyed on viewModel only, so it keeps the feature from the run that
            // built it until viewModel changes.
            if (secondChanged || rememberedSecond == empty) {
                rememberedSecond = ProfileFeatureCallbackAlias(viewModel, feature, null, 18)
                composer.updateRememberedValue(rememberedSecond)
            }
            val onSecond = rememberedSecond as Function1<Any?, Unit>
            val thirdChanged = composer.changedInstance(viewModel)
            var rememberedThird = composer.rememberedValue()
            if (thirdChanged || rememberedThird == empty) {
                rememberedThird = SpecialRewardsClickAction(viewModel, 0)
                composer.updateRememberedValue(rememberedThird)
            }
            // dirty and 0xe passes feature's bits through, since feature is also featureContent's
            // first parameter.
            ProfileFeatureContent.featureContent(feature, onFirst, onSecond, rememberedThird as Function0<Unit>, composer, dirty and 0xe)
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope(ProfileFeatureCallback(feature, viewModel, activity, changed) as (SlotComposer, Int) -> Unit)
        }
    }

/**
 * Draws a single feature item whose action is a navigation callback built from the activity.
 */
fun showFeatureItem(feature: ProfileFeature, activity: Activity, composer: SlotComposer, changed: Int) {
        composer.startRestartGroup(2072123508)
        val dirty = (if (composer.changedInstance(feature)) 4 else 2) or changed or (if (composer.changedInstance(activity)) 32 else 16)
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            val activityChanged = composer.changedInstance(activity)
            var rememberedAction = composer.rememberedValue()
            if (activityChanged || rememberedAction == androidx.compose.runtime.Composer.Empty) {
                rememberedAction = NavigationAction(activity, 23)
                composer.updateRememberedValue(rememberedAction)
            }
            // featureItem takes null first and feature second, so (dirty shl 3) and 0x70 moves
            // feature's bits from bits 1–3 up to bits 4–6. Example: a new feature gives 4, 4 shl 3
            // = 32, and 32 and 0x70 = 32, which means "different" in the second slot.
            ProfileFeatureComposables.featureItem(null, feature, rememberedAction as Function0<Unit>, composer, (dirty shl 3) and 0x70)
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c, _ -> showFeatureItem(feature, activity, c, ComposeUtils.updateChangedFlags(changed or 1)) }
        }
    }

fun showAppVersion(bottomInset: Int, fragment: Fragment, viewModel: ProfileViewModel, composer: SlotComposer, changed: Int) {
        composer.startRestartGroup(1448120973)
        // bottomInset is a plain Int, so it is compared by value, while fragment and viewModel are
        // compared by instance.
        val dirty = changed or (if (composer.changed(bottomInset)) 4 else 2) or (if (composer.changedInstance(fragment)) 32 else 16) or (if (composer.changedInstance(viewModel)) 256 else 128)
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            val horizontal = Spacing.medium
            val top = Spacing.large
            // bottomInset is turned into a Dp with DimensionUtils.fromInt and used as the bottom
            // padding, below the large top padding and the medium side padding.
            val bottom = compose.composeValue(composer) { DimensionUtils.fromInt(bottomInset) }
            val modifier = Modifier.padding(horizontal, top, horizontal, bottom).fillMaxWidth(1.0f)
            val fragmentChanged = composer.changedInstance(fragment)
            var rememberedClick = composer.rememberedValue()
            if (fragmentChanged || rememberedClick == androidx.compose.runtime.Composer.Empty) {
                rememberedClick = ProfileScreenLambda(null, viewModel, 8)
                composer.updateRememberedValue(rememberedClick)
            }
            val clickableModifier = modifier.clickable(onClick = rememberedClick as Function0<Unit>)
            val style = AppTypography.caption
            // The text is a fixed literal, centered, in caption style and the secondary text
            // color, and the whole padded row takes the click.
            Texts.text("25.11.0 (21098)", clickableModifier, AppColors.secondaryTextColor, 0L, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null, style, composer, 384, 12582912, 130040)
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c, _ -> showAppVersion(bottomInset, fragment, viewModel, c, ComposeUtils.updateChangedFlags(changed or 1)) }
        }
    }

/**
 * Root of the profile screen. It gets the view model, collects its flows, works out the vertical
 * padding, and draws the scaffold, the loading overlay and the tooltips.
 */
fun ProfileScreen(viewModel: ProfileViewModel, fragment: Fragment, composer: SlotComposer, changed: Int) {
    var viewModel2: ProfileViewModel = viewModel
    composer.startRestartGroup(-495802103)
    // viewModel's bits are fixed at 2 ("same") because its value may be replaced by the default
    // below. Only fragment is actually compared.
    val dirty = changed or 2 or (if (composer.changedInstance(fragment)) 32 else 16)
    if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
        composer.startDefaults()
        // On a restart with bit 0 set and valid defaults, default handling is skipped and
        // viewModel2 keeps the argument. Otherwise a ProfileViewModel is fetched for the current
        // owner and replaces the view model that was passed in.
        if (((changed and 1) != 0) && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceableGroup(1890788296)
            val owner = s3.a_2.a(composer)
            // A null owner throws IllegalStateException, so this screen has to be composed under a
            // ViewModelStoreOwner.
            if (owner == null) {
                throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            }
            val factory = yd.f_2.n(owner, composer)
            composer.startReplaceableGroup(1729797275)
            // Owners that have a default factory provide their own creation extras; all others use
            // CreationExtras.Empty.
            val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
            val created = Gd.v_2.O(ProfileViewModel::class.java, owner, factory, extras, composer)
            composer.endReplaceGroup()
            composer.endReplaceGroup()
            viewModel2 = created as ProfileViewModel
        }
        composer.endDefaults()
        val context = app.compose.snapshot.ComposeUtils.consume(composer, LocalContext) as Context
        val activity = app.compose.snapshot.ComposeUtils.consume(composer, LocalActivity) as Activity
        val remembered = composer.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        // The pixel size is read from resources once, on first composition, then kept as int state
        // and passed to the content.
        val resourceState = (if (remembered == empty) androidx.compose.runtime.mutableIntStateOf(context.resources.getDimensionPixelSize(2131166304)).also { composer.updateRememberedValue(it) } else remembered) as ResourceState
        // The response is null until the flow has a value. That null goes to the top bar, the
        // content and showVoucherTooltip, which then skips its voucher tooltip.
        val value = ComposeUtils.collectAsState(viewModel2.profileScreen, composer, 0).value as ProfileScreenResponse?
        val value1 = ComposeUtils.collectAsState(viewModel2.userName, composer, 0).value as String?
        val value2 = ComposeUtils.collectAsState(viewModel2.avatarDesign, composer, 0).value as AvatarDesign?
        val value3 = ComposeUtils.collectAsState(viewModel2.screenPadding, composer, 0).value as ScreenPadding?
        val loadingState = ComposeUtils.collectAsState(viewModel2.isLoading, composer, 0)
        // The showError flow's state is passed to the content as onboardingState.
        val onboardingState = ComposeUtils.collectAsState(viewModel2.showError, composer, 0)
        val bannerState = ComposeUtils.collectAsState(viewModel2.bannerVisible, composer, 0)
        var rememberedFlag = composer.rememberedValue()
        if (rememberedFlag == empty) {
            rememberedFlag = ComposeUtils.mutableStateOf(false)
            composer.updateRememberedValue(rememberedFlag)
        }
        // tooltipVisible starts false and is passed both to the content and to showVoucherTooltip,
        // which draws its second tooltip while the value is true.
        val tooltipVisible: MutableState<Boolean> = rememberedFlag as MutableState<Boolean>
        val fillModifier = Modifier.fillMaxSize()
        val zero = 0.dp
        val topValue: Int? = value3?.top
        val topPadding: Dp?
        val top: Dp
        // The top padding uses screenPadding.top, converted with DimensionUtils.fromInt, when the
        // flow has a value. Otherwise it uses a resource dimension converted with pxToDp. Each
        // branch opens its own replace group so the slots of the conversion calls stay aligned
        // across recompositions.
        if (topValue == null) {
            composer.startReplaceGroup(-46979546)
            composer.endReplaceGroup()
            topPadding = null
        } else {
            composer.startReplaceGroup(275579195)
            val converted = compose.composeValue(composer) { DimensionUtils.fromInt(topValue) }
            composer.endReplaceGroup()
            topPadding = converted
        }
        if (topPadding == null) {
            composer.startReplaceGroup(275583099)
            top = compose.composeValue(composer) { DimensionUtils.pxToDp(context.resources.getDimension(2131166336)) }
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(275578883)
            composer.endReplaceGroup()
            top = topPadding
        }
        // The bottom padding follows the same rule, using screenPadding.bottom and a different
        // resource dimension as the fallback.
        val bottomValue: Int? = value3?.bottom
        val bottomPadding: Dp?
        val bottom: Dp
        if (bottomValue == null) {
            composer.startReplaceGroup(-46769242)
            composer.endReplaceGroup()
            bottomPadding = null
        } else {
            composer.startReplaceGroup(275585979)
            val converted = compose.composeValue(composer) { DimensionUtils.fromInt(bottomValue) }
            composer.endReplaceGroup()
            bottomPadding = converted
        }
        if (bottomPadding == null) {
            composer.startReplaceGroup(275590043)
            bottom = compose.composeValue(composer) { DimensionUtils.pxToDp(context.resources.getDimension(2131165286)) }
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(275585579)
            composer.endReplaceGroup()
            bottom = bottomPadding
        }
        // The horizontal padding is zero, so only the top and bottom values above inset the
        // scaffold.
        val paddedModifier = fillModifier.padding(zero, top, zero, bottom)
        // The top bar lambda is remembered under a fixed key and receives the response, user name,
        // avatar design, view model and activity.
        val topBar = app.compose.snapshot.ComposeUtils.rememberComposableLambda(-1067787059, ScreenLambda(value, value1, value2, viewModel2, activity), composer)
        val content = ProfileScreen(context, value, viewModel2, activity, tooltipVisible, fragment, bannerState, resourceState, onboardingState)
        Scaffolds.scaffold(paddedModifier, topBar, null, null, null, 0, 0L, 0L, null, content, composer, 805306416, 508)
        // The overlay is drawn only while isLoading is true, and it is composed after the
        // scaffold.
        if (loadingState.value) {
            composer.startReplaceGroup(-42452739)
            compose.callComposable(composer) { loading.LoadingOverlay() }
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-52399399)
            composer.endReplaceGroup()
        }
        // Passing 48 fills tooltipVisible's bits, so showVoucherTooltip does not ask the composer
        // about it. Because 48 and 0x70 = 48, not 32, its dismiss handler is built only once.
        showVoucherTooltip(value, tooltipVisible, viewModel2, activity, composer, 48)
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        // The restart lambda holds viewModel2, so a restart reuses the fetched view model instead
        // of the original argument.
        scope.updateScope { c, _ -> ProfileScreen(viewModel2, fragment, c, ComposeUtils.updateChangedFlags(changed or 1)) }
    }
}

/**
 * Draws up to two tooltips: the new-voucher tooltip from the response and a second tooltip while
 * tooltipVisible is true.
 */
fun showVoucherTooltip(response: ProfileScreenResponse?, tooltipVisible: MutableState<Boolean>, viewModel: ProfileViewModel, activity: Activity, composer: SlotComposer, changed: Int) {
        composer.startRestartGroup(227910670)
        var dirty: Int = changed
        // Each parameter's bits are taken from the caller when set and computed only when zero.
        // Masks 6, 0x30, 0x180 and 0xc00 cover the four parameter slots.
        if ((changed and 6) == 0) {
            dirty = changed or (if (composer.changedInstance(response)) 4 else 2)
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(tooltipVisible)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changedInstance(viewModel)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.changedInstance(activity)) 2048 else 1024)
        }
        if (composer.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
            val voucherTooltip: ProfileVoucherTooltip? = response?.voucherTooltip
            val empty = androidx.compose.runtime.Composer.Empty
            if (voucherTooltip == null) {
                composer.startReplaceGroup(-656298271)
            } else {
                composer.startReplaceGroup(-656298270)
                var rememberedVisibility = composer.rememberedValue()
                if (rememberedVisibility == empty) {
                    // voucherVisible starts from showNewVoucherTooltip and stays in its slot, so
                    // later responses with another flag value do not change it. The group key
                    // differs per branch, so the slot resets if voucherTooltip becomes null and
                    // then returns.
                    rememberedVisibility = ComposeUtils.mutableStateOf(voucherTooltip.showNewVoucherTooltip)
                    composer.updateRememberedValue(rememberedVisibility)
                }
                val voucherVisible = rememberedVisibility as MutableState<Boolean>
                if (voucherVisible.value) {
                    composer.startReplaceGroup(1041825098)
                    // Every run of this branch marks the tooltip as shown in Analytics and
                    // launches dismissVoucherTooltip in viewModelScope. Both repeat on each
                    // recomposition while voucherVisible is true.
                    Analytics.setVoucherTooltipShown(true)
                    val accent = AppColors.accentColor
                    val background = AppColors.backgroundColor
                    val activityChanged = composer.changedInstance(activity)
                    var rememberedAction = composer.rememberedValue()
                    if (activityChanged || rememberedAction == empty) {
                        rememberedAction = NavigationAction(activity, 24)
                        composer.updateRememberedValue(rememberedAction)
                    }
                    val onAction = rememberedAction as Function0<Unit>
                    val tooltipChanged = composer.changedInstance(voucherTooltip)
                    var rememberedDismiss = composer.rememberedValue()
                    if (tooltipChanged || rememberedDismiss == empty) {
                        // The dismiss handler holds voucherVisible and is rebuilt only when the
                        // voucherTooltip instance changes.
                        rememberedDismiss = ProfileFeatureCallbackAlias(voucherTooltip, voucherVisible, null, 10)
                        composer.updateRememberedValue(rememberedDismiss)
                    }
                    val onDismiss = rememberedDismiss as Function0<Unit>
                    // The tooltip swaps the theme colors: the accent color is its background and
                    // the background color is its text.
                    ProfileFeatureComposables.toolTip(ProfileToolTipData(background = accent, body = 2132019537, textColor = background, onClick = onAction, hide = onDismiss), composer, 0)
                    viewModel.viewModelScope.launch { viewModel.profileRepository.dismissVoucherTooltip() }
                } else {
                    composer.startReplaceGroup(1031398093)
                }
                // Closes the inner visibility group. The next endReplaceGroup closes the outer
                // voucher group, opened in either branch.
                composer.endReplaceGroup()
            }
            composer.endReplaceGroup()
            if (tooltipVisible.value) {
                composer.startReplaceGroup(-655372641)
                // Reads tooltipVisible's bits from dirty. Only the value 32 ("different") rebuilds
                // the handler; with 16 or 48 the remembered one is reused.
                val stateChanged = (dirty and 0x70) == 32
                var rememberedDismiss = composer.rememberedValue()
                if (stateChanged || rememberedDismiss == empty) {
                    rememberedDismiss = ProfileFeatureCallbackAlias(null, tooltipVisible, null, 11)
                    composer.updateRememberedValue(rememberedDismiss)
                }
                ProfileFeatureComposables.toolTip(ProfileToolTipData(body = 2132017327, hide = rememberedDismiss as Function0<Unit>), composer, 0)
            } else {
                composer.startReplaceGroup(-666593804)
            }
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            // The restart passes changed or 1, so the caller's parameter bits are kept and bit 0
            // forces the body to run.
            scope.updateScope { c, _ -> showVoucherTooltip(response, tooltipVisible, viewModel, activity, c, ComposeUtils.updateChangedFlags(changed or 1)) }
        }
    }
