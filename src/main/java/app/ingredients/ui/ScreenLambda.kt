/*
 * Packs many unrelated two-argument callbacks into one class: each instance holds a case number
 * plus two captured values, and invoke casts those values and its two call arguments to whatever
 * that case needs. Most cases are composable content, where p1 is the Composer and the captured
 * pair is forwarded to a screen composable. Cases 4, 8, 15 and 17 also read p2 as changed flags
 * and skip when nothing changed. The remaining cases are plain callbacks: a sorting result
 * handler, lifecycle observers, a location click, a float updater and a subcompose measure block.
 * A case given the wrong argument types fails with a ClassCastException.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ingredients.ui

import tracking.TrackingEvent
import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import analytics.screens.TrackingScreen
import android.app.Activity
import android.content.Context
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.account2.ItemTypeSheet
import app.basket.ui.CategoryCarouselController
import app.basket.ui2.BasketUiHelpers
import app.callbacks.CallbackWrapper
import app.cards.CardComposables
import app.charity.home.OrderInfo
import app.charity.home.OrderScreensKt
import app.compose.snapshot.ComposeUtils
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.coroutine2.ConstraintsParcel
import app.coroutine2.Message2
import app.databinding.SortingBinding
import app.helpers.AppHelpers
import app.icons.ButtonIconLambda
import app.images.ImageSource
import app.interaction.ClickTarget
import app.items.ItemHelpers
import app.notifications.settings2.NotificationSettingsViewModel
import app.notifications.settings2.SetupScreensKt
import app.onboarding.ListAction
import app.onboarding.LocationOptionItem
import app.partnerstore.CharityHomePartnerStore
import calvania.PartnerStoreComposables
import app.profile.ui.DetailScreen
import app.profile.ui.FragmentAction
import app.profile.ui.LoyaltyCardCloseAction
import app.profile.ui.NavigationState
import app.profile2.ProfileScreenKt
import app.reward.survey.NotRedeemedSurveyViewModel
import app.reward.survey.RedeemedSurveyViewModel
import app.reward.survey.SurveyScreens
import app.section.ItemViewState
import app.ui.settings.DelegatingCallback
import app.styleable.FilterRenderer
import app.ui.actions.ActionCallbacks
import app.ui.binding.ListItemType
import app.ui.wrappers.AnimationSpecs
import app.ui.wrappers.ConfigValue
import app.ui.content.ScopedContentLambda
import app.ui.invitation.CardLambda
import app.ui.lambda.ComposableLambdaFactory
import app.ui.lambda.ComposableLambdaImpl
import app.ui.lambdas2.LayoutSlot
import app.ui.lambdas2.MeasurePolicy
import app.ui.lambdas2.MeasureScope
import app.ui.loyalty.LoyaltyFeatureSheets
import app.ui.sheet.NavigationGraphKt
import app.ui.sheet.OrderCallbacks
import app.ui.unit.LayoutConstraints
import app.ui.wrappers.ButtonComposables
import app.ui.wrappers.RememberUtils
import app.ui3.UiHelpers
import com.app.tgtg.model.remote.item.Ingredient
import com.app.tgtg.model.remote.item.response.BasketIntroBannerMnu
import com.app.tgtg.model.remote.item.response.SortingChoice
import com.app.tgtg.model.remote.order.OrderChanges
import com.app.tgtg.model.remote.payment.SavedPaymentMethod
import com.app.tgtg.model.remote.profile.response.LoyaltyCardDetails
import com.app.tgtg.model.remote.profile.response.ProfileFeature
import com.app.tgtg.model.remote.profile.response.ProfileFeatureState
import com.app.tgtg.model.remote.profile.response.ProfileFeatureType
import com.app.tgtg.model.remote.profile.response.ProfileScreenResponse
import com.app.tgtg.model.remote.user.response.charity.Product
import androidx.compose.ui.Modifier as Modifier2
import events.DiscoverOrigin
import kotlin.jvm.internal.Ref

/**
 * A shared two-argument lambda whose body is selected by [caseIndex].
 */
class ScreenLambda : Function2<Any?, Any?, Any?> {

    /**
     * Selects the branch in invoke. Values 0 to 28 have their own cases, and any other value falls
     * through to the else branch, which renders a profile feature item.
     */
    val caseIndex: Int

    /**
     * The first captured value, whose type depends on the case. For example, it is an Ingredient
     * for cases 1 and 2, an Int? for case 17, and a MeasurePolicy for case 27.
     */
    val firstArg: Any?

    val secondArg: Any?

    constructor(caseIndex: Int, firstArg: Any?, secondArg: Any?) {
        this.caseIndex = caseIndex
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * Fills the same three fields as the first constructor, but takes the case number last.
     */
    constructor(firstArg: Any?, secondArg: Any?, unused: Int, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * Always builds case 17, whose branch casts secondArg to a nullable Function0 and firstArg to
     * Int?, matching these parameter types.
     */
    constructor(secondArg: Function0<*>?, firstArg: Int?) {
        this.caseIndex = 17
        this.secondArg = secondArg
        this.firstArg = firstArg
    }

    /**
     * The meaning of p1 and p2 depends on caseIndex. Only case 27 returns a value (the measure
     * result); every other case ends by returning Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val coordinates = firstArg as LayoutSlot
                val callback = secondArg as Function0<*>
                val composer = p1 as Composer
                // Like most composable cases, this one ignores p2 and forwards the captured pair
                // with a fixed changed-flag value.
                AppHelpers.LayoutSlotContent(coordinates, callback, composer, ComposeUtils.updateChangedFlags(1))
            }
            1 -> {
                val ingredient = firstArg as Ingredient
                val onClick = secondArg as Function0<*>
                val composer = p1 as Composer
                IngredientRow(ingredient, onClick, composer, ComposeUtils.updateChangedFlags(1))
            }
            2 -> {
                val ingredient = firstArg as Ingredient
                val onClickIngredientSelected = secondArg as Function1<*, *>
                val composer = p1 as Composer
                IngredientOption(ingredient, onClickIngredientSelected, composer, ComposeUtils.updateChangedFlags(1))
            }
            3 -> {
                val value = firstArg as CardLambda
                val callback = secondArg as Function0<*>
                val composer = p1 as Composer
                CardComposables.CardContent(value, callback, composer, ComposeUtils.updateChangedFlags(49))
            }
            4 -> {
                val data = firstArg as OrderInfo
                val onClick = secondArg as ClickTarget
                val composer = p1 as Composer
                val changed = p2 as Int
                // The low two bits of changed decide skipping. For example, changed = 2 gives 2
                // and 3 = 2, so the composer may skip to the group end; changed = 3 gives 3, so
                // the body runs.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val invalid = composer.changed(onClick)
                    var rememberedValue = composer.rememberedValue()
                    // The click callback is rebuilt only when onClick compares unequal to the last
                    // one or the slot is still empty; otherwise the remembered instance is reused.
                    if (invalid || rememberedValue === androidx.compose.runtime.Composer.Empty) {
                        rememberedValue = com.braze.ui.a_2(onClick, 22)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    OrderScreensKt.OrderInfoContent(data, rememberedValue as Function0<*>, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                val viewLifecycleOwner = firstArg as LifecycleOwner
                val order = secondArg as Function2<*, *, *>
                val composer = p1 as Composer
                OrderScreensKt.OrderLifecycleContent(viewLifecycleOwner, order, composer, ComposeUtils.updateChangedFlags(1))
            }
            6 -> {
                val orderChanges = firstArg as OrderChanges
                val onCloseAlreadyActive = secondArg as Function0<*>
                val composer = p1 as Composer
                OrderScreensKt.OrderChangesContent(orderChanges, onCloseAlreadyActive, composer, ComposeUtils.updateChangedFlags(1))
            }
            7 -> {
                val data = firstArg as OrderInfo
                val callback = secondArg as Function0<*>
                val composer = p1 as Composer
                OrderScreensKt.OrderInfoContent(data, callback, composer, ComposeUtils.updateChangedFlags(1))
            }
            8 -> {
                val constraints = firstArg as ConstraintsParcel
                val itemTypeSheet = secondArg as ItemTypeSheet
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val card = (itemTypeSheet.uiState.getValue() as ItemViewState).card
                    // changedInstance compares by identity, so the callback is rebuilt only when a
                    // different sheet object arrives. The card is read from uiState on every
                    // executed pass.
                    val invalid = composer.changedInstance(itemTypeSheet)
                    var rememberedValue = composer.rememberedValue()
                    if (invalid || rememberedValue === androidx.compose.runtime.Composer.Empty) {
                        rememberedValue = com.braze.ui.a_2(itemTypeSheet, 24)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    ItemHelpers.ItemTypeContent(constraints, card, rememberedValue as Function0<*>, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            9 -> {
                val mnu = firstArg as BasketIntroBannerMnu
                val basketMessageClick = secondArg as Function0<*>
                val composer = p1 as Composer
                BasketUiHelpers.BasketIntroBanner(mnu, basketMessageClick, composer, ComposeUtils.updateChangedFlags(1))
            }
            10 -> {
                val modifier = firstArg as Modifier2
                val addToCart = secondArg as Product
                val composer = p1 as Composer
                FilterRenderer.ProductContent(modifier, addToCart, composer, ComposeUtils.updateChangedFlags(7))
            }
            11 -> {
                val cachingImageProvider = firstArg as DelegatingCallback
                val delegateRef = secondArg as Function0<*>
                val composer = p1 as Composer
                FilterRenderer.DelegatingContent(cachingImageProvider, delegateRef, composer, ComposeUtils.updateChangedFlags(1))
            }
            12 -> {
                val payloadMessage = firstArg as Message2
                val card = secondArg as CardLambda
                val composer = p1 as Composer
                UiHelpers.MessageContent(payloadMessage, card, composer, ComposeUtils.updateChangedFlags(1))
            }
            13 -> {
                val controller = firstArg as CategoryCarouselController
                val group = secondArg as SortingBinding
                val item = p1 as SortingChoice?
                val hasChanged = p2 as Boolean
                if (hasChanged) {
                    // A null choice, or one not already selected, is handed to selectSorting.
                    // Picking the already selected choice instead clears it: the stored choice is
                    // nulled, the sorting indicator hidden, the selected id cleared and the
                    // sorting updated with an empty string.
                    if (item == null || java.lang.Boolean.TRUE != item.alreadySelected) {
                        controller.selectSorting(item)
                    } else {
                        controller.filterState.sortingChoice = null
                        val layout = group.isSortingIV
                        layout.visibility = View.GONE
                        group.sortingView.setSelectedSortingId(null)
                        controller.filterState.updateSorting("")
                    }
                }
                // Runs whether or not hasChanged is true, so the sorting sheet flag is reset after
                // every result.
                group.sortingView.setShowBs(false)
            }
            14 -> {
                val context = firstArg as Context
                val remindersDialogOpen = secondArg as MutableState<Boolean>
                val lifeCycleOwner = p1 as LifecycleOwner
                val event = p2 as Lifecycle.Event
                // Acts as a lifecycle observer: only ON_RESUME is handled, and it re-reads the
                // system notification setting into the dialog state, so a change made outside the
                // app shows up on return. The owner and all other events are ignored.
                if (event == Lifecycle.Event.ON_RESUME) {
                    val isEnabled =
                        NotificationManagerCompat.from(context).areNotificationsEnabled()
                    remindersDialogOpen.setValue(isEnabled)
                }
            }
            15 -> {
                val fragment = firstArg as DetailScreen
                val states = secondArg as LoyaltyCardDetails?
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val m = RememberUtils.rememberSheetState(6, 2, composer, null)
                    var rememberedValue = composer.rememberedValue()
                    // The visibility state is created once with true, so the sheet shows on the
                    // first composition. Both LoyaltyCardCloseAction instances receive this state.
                    if (rememberedValue === androidx.compose.runtime.Composer.Empty) {
                        rememberedValue = ComposeUtils.mutableStateOf(true)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val isBottomSheetVisible = rememberedValue as MutableState<*> as MutableState<Boolean>
                    if (isBottomSheetVisible.getValue() as Boolean) {
                        // The two branches open groups with different keys, so the empty branch
                        // never reuses the sheet's slots. Both groups are closed by
                        // composer.endReplaceGroup() after the if.
                        composer.startReplaceGroup(-1954457658)
                        // The first pass after the sheet opens stores a marker in this group, so
                        // the tracking below runs once per opening.
                        val isFirstPass =
                            composer.rememberedValue() === androidx.compose.runtime.Composer.Empty
                        if (isFirstPass) {
                            composer.updateRememberedValue(true)
                        }
                        // Runs during composition, but only on the first pass that reaches this
                        // branch after the sheet opens.
                        if (isFirstPass) {
                            fragment.viewModel().trackAction(
                                TrackingEvent.ACTION_OPEN_LOYALTY_CARD_PAGE,
                                TrackingKey.CLICK_FROM,
                                TrackingScreen.DISCOVER_CARD?.trackingValue()
                            )
                        }
                        // Wraps the optional loyalty details in a feature that always has type
                        // LOYALTY_CARD and state ACTIVE; states may be null here.
                        val profileFeature = ProfileFeature(
                            ProfileFeatureType.LOYALTY_CARD,
                            ProfileFeatureState.ACTIVE,
                            states,
                            null,
                            null,
                            null
                        )
                        // Read from the settings repository on every pass through this branch, not
                        // remembered.
                        val showManufacturerItems =
                            fragment.viewModel().settingsRepository.getAppSettings().showManufacturerItems
                        val p3 = DiscoverOrigin.DISCOVER

                        val f = composer.changedInstance(fragment)
                        var rememberedValue2 = composer.rememberedValue()
                        if (f || rememberedValue2 === androidx.compose.runtime.Composer.Empty) {
                            // Each of the three callbacks is rebuilt only when the fragment
                            // instance changes. The two close actions share isBottomSheetVisible
                            // and differ only in their last argument, 0 or 1.
                            rememberedValue2 = FragmentAction(fragment, 11)
                            composer.updateRememberedValue(rememberedValue2)
                        }
                        val callback1 = rememberedValue2 as Function0<*>

                        val f2 = composer.changedInstance(fragment)
                        var rememberedValue3 = composer.rememberedValue()
                        if (f2 || rememberedValue3 === androidx.compose.runtime.Composer.Empty) {
                            rememberedValue3 = LoyaltyCardCloseAction(fragment, isBottomSheetVisible, 0)
                            composer.updateRememberedValue(rememberedValue3)
                        }
                        val callback2 = rememberedValue3 as Function1<*, *>

                        val f3 = composer.changedInstance(fragment)
                        var rememberedValue4 = composer.rememberedValue()
                        if (f3 || rememberedValue4 === androidx.compose.runtime.Composer.Empty) {
                            rememberedValue4 = LoyaltyCardCloseAction(fragment, isBottomSheetVisible, 1)
                            composer.updateRememberedValue(rememberedValue4)
                        }

                        LoyaltyFeatureSheets.LoyaltyCardSheet(
                            m,
                            profileFeature,
                            showManufacturerItems,
                            p3,
                            callback1,
                            callback2,
                            rememberedValue4 as Function1<*, *>,
                            composer,
                            3072
                        )
                        val viewModel = fragment.viewModel()
                        // The properties map is built on every pass, although it is tracked only
                        // on the first one. The stamps value is null when states is null.
                        val properties = mapOf(
                            TrackingKey.LOYALTY_CARD_STATE to AnalyticsValue("ACTIVE"),
                            TrackingKey.LOYALTY_CARD_STAMPS to AnalyticsValue(states?.orderCount)
                        )
                        // Like the action above, this is tracked once per opening of the sheet.
                        if (isFirstPass) {
                            viewModel.analytics.track(TrackingEvent.SCREEN_LOYALTY_CARD_PAGE, properties)
                        }
                    } else {
                        // The sheet-hidden branch emits nothing but still opens its own keyed
                        // group, so the sheet's slots are dropped rather than reused.
                        composer.startReplaceGroup(-1993950697)
                    }
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            16 -> {
                val animeThemeDefinitionProperties = firstArg as ConfigValue
                val config = secondArg as AnimationSpecs
                val composer = p1 as Composer
                // Forwards the animation specs to the captured config value's own Content
                // composable.
                animeThemeDefinitionProperties.Content(config, composer, ComposeUtils.updateChangedFlags(1))
            }
            17 -> {
                val listenerAdapter = secondArg as Function0<*>?
                val loopFinishContext = firstArg as Int?
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // A null callback opens an empty group, while a non-null one opens a group
                    // with a different key. Switching between the two therefore never mixes their
                    // slots.
                    if (listenerAdapter == null) {
                        composer.startReplaceGroup(475443102)
                    } else {
                        composer.startReplaceGroup(475443103)
                        // The wrapper around the callback is rebuilt only when the callback
                        // compares unequal to the previous one.
                        val invalid = composer.changed(listenerAdapter)
                        var rememberedValue = composer.rememberedValue()
                        if (invalid || rememberedValue === androidx.compose.runtime.Composer.Empty) {
                            rememberedValue = CallbackWrapper(20, listenerAdapter)
                            composer.updateRememberedValue(rememberedValue)
                        }
                        // The icon content is a remembered composable lambda that carries the
                        // captured Int? into ButtonIconLambda.
                        ButtonComposables.IconButton(
                            rememberedValue as Function0<*>, null, false, null, null,
                            ComposableLambdaFactory.rememberComposableLambda(
                                2029690440,
                                ButtonIconLambda(loopFinishContext, 0),
                                composer
                            ),
                            composer, 1572864, 62
                        )
                    }
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            18 -> {
                val dataBindingComponent = firstArg as ActionCallbacks
                val data = secondArg as Function2<Any?, Any?, Any?>?
                val view = p1 as LocationOptionItem
                val listAction = p2 as ListAction
                // The component's location handler always runs first; the optional extra callback
                // then receives the same item and action.
                dataBindingComponent.onLocationClick(view, listAction)
                if (data != null) {
                    data.invoke(view, listAction)
                }
            }
            19 -> {
                val authState = firstArg as NavigationState
                val authCallbacks = secondArg as OrderCallbacks
                val composer = p1 as Composer
                NavigationGraphKt.NavigationGraph(authState, authCallbacks, composer, ComposeUtils.updateChangedFlags(1))
            }
            20 -> {
                val method = firstArg as SavedPaymentMethod
                val update = secondArg as Function0<*>
                val composer = p1 as Composer
                ListItemType.SavedPaymentMethodItem(method, update, composer, ComposeUtils.updateChangedFlags(1))
            }
            21 -> {
                val source = firstArg as ImageSource
                val targetView = secondArg as Ref.FloatRef
                val value = p1 as Float
                // Passes both floats to the image source, then stores the first in the ref. For
                // example, invoke(0.5f, 1f) calls update(0.5, 1) and leaves element at 0.5.
                source.update(value, p2 as Float)
                targetView.element = value
            }
            22 -> {
                val viewModel = firstArg as NotificationSettingsViewModel
                val onSettingsOpen = secondArg as Function0<*>
                val composer = p1 as Composer
                SetupScreensKt.NotificationSetupScreen(viewModel, onSettingsOpen, composer, ComposeUtils.updateChangedFlags(1))
            }
            23 -> {
                val viewModel = firstArg as NotificationSettingsViewModel
                val remindersDialogOpen = secondArg as MutableState<Boolean>
                val lifeCycleOwner = p1 as LifecycleOwner
                val event = p2 as Lifecycle.Event
                // Same ON_RESUME-only observer as case 14, except that the enabled state comes
                // from the view model's notification checker.
                if (event == Lifecycle.Event.ON_RESUME) {
                    val isEnabled = viewModel.notificationChecker.areNotificationsEnabled()
                    remindersDialogOpen.setValue(isEnabled)
                }
            }
            24 -> {
                val partnerStore = firstArg as CharityHomePartnerStore
                val openBrowser = secondArg as Function0<*>
                val composer = p1 as Composer
                PartnerStoreComposables.PartnerStoreContent(partnerStore, openBrowser, composer, ComposeUtils.updateChangedFlags(1))
            }
            25 -> {
                val viewModel = firstArg as NotRedeemedSurveyViewModel
                val onCloseSurvey = secondArg as Function0<*>
                val composer = p1 as Composer
                SurveyScreens.NotRedeemedSurvey(viewModel, onCloseSurvey, composer, ComposeUtils.updateChangedFlags(1))
            }
            26 -> {
                val viewModel = firstArg as RedeemedSurveyViewModel
                val onCloseSurvey = secondArg as Function0<*>
                val composer = p1 as Composer
                SurveyScreens.RedeemedSurvey(viewModel, onCloseSurvey, composer, ComposeUtils.updateChangedFlags(1))
            }
            27 -> {
                val measurePolicy = firstArg as MeasurePolicy
                val content = secondArg as ComposableLambdaImpl

                val measureScope = p1 as MeasureScope
                val constraints = p2 as LayoutConstraints
                // A layout scope is built from the measure scope and the raw constraint value,
                // then handed to the content through ScopedContentLambda.
                val scope =
                    androidx.compose.foundation.layout.c_2(
                        measureScope,
                        constraints.value
                    )
                val props = ScopedContentLambda(11, content, scope)
                // The content is subcomposed under the constant slot id Unit, so every measure
                // pass reuses the same subcomposition. The resulting measurables and the original
                // constraints go to the captured policy, and its result is returned.
                return measurePolicy.measure(
                    measureScope,
                    measureScope.subcompose(
                        Unit,
                        ComposableLambdaImpl(props, true, -431986394)
                    ),
                    constraints.value
                )
            }
            28 -> {
                val viewModel = firstArg as ProfileScreenResponse
                val profileScreenResponseLiveData = secondArg as Activity?
                val composer = p1 as Composer
                ProfileScreenKt.ProfileScreen(viewModel, profileScreenResponseLiveData, composer, ComposeUtils.updateChangedFlags(1))
            }
            else -> {
                // Any caseIndex outside 0 to 28 lands here, not only 29.
                val profileFeatures = firstArg as ProfileFeature
                val activity = secondArg as Activity?
                val composer = p1 as Composer
                ProfileScreenKt.ProfileFeatureItem(profileFeatures, activity, composer, ComposeUtils.updateChangedFlags(1))
            }
        }
        // Reached by every case except 27, which returns from inside its branch.
        return Unit
    }
}
