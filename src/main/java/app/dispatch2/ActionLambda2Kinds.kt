/*
 * Runs one of a set of deferred screen and background actions: caseId picks a branch of invoke,
 * which casts the four untyped slots to the types that branch needs, so a wrong type in a slot
 * fails with ClassCastException only when the action runs. The secondary constructors only place
 * their arguments into the slots, and some of them fix the case number themselves. Most branches
 * either launch a coroutine through CoroutineLauncher.launch on a scope they are given, write
 * Compose state, send tracking events, or move running work into a foreground service. Most
 * branches return Unit, while 1, 2 and 6 return the value they build and 20 returns null. Any
 * caseId with no branch, 8 among them, throws IllegalArgumentException.
 */
package app.dispatch2

import tracking.TrackingEvent
import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import analytics.screens.TrackingScreen
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Build
import androidx.lifecycle.viewModelScope
import androidx.work.impl.foreground.SystemForegroundService
import app.activity.NavigationHandler
import app.callbacks.ItemFavoriteCallback4
import app.charity.lambda.DelayedResetCoroutine
import app.charity.login.RalvoBexViewModel
import app.charity.ui3.CharityState
import app.checkout.CheckoutCoroutine2
import app.checkout.CheckoutCoroutine3
import app.checkout.ui.CheckoutBottomSheet
import androidx.compose.runtime.State as ComposeState
import androidx.compose.runtime.MutableIntState as IntStateHolder
import androidx.compose.runtime.MutableState
import app.content.ContentAdapter
import app.coroutine4.AppSuspendLambda
import app.experiment.ConnectivityUtils
import app.feature.recipegenerator.DateSelectionHandler
import app.host.AppHost
import app.images.ImageLoader
import app.item.ui.ItemRow2
import app.checkout.ItemViewModel
import app.item.ui.RowState
import app.item.ui.SheetStateValue
import app.item.ui.ViewState2
import app.item.ui.ViewState3
import app.item.ui.ItemUiUtilsKt
import app.location.picker.LocationPickerViewModel
import app.location.picker.model.LocationSource
import app.location.picker.model.LocationStateReason
import app.location.picker.model.MapLocationState
import app.location.picker.model.PickerUiState
import app.map.MapAdapter
import app.map.impl.MapAdapterImpl
import app.misc.ActivityFunctions
import app.misc.ContextCompat
import app.discover.CheckoutCoroutine
import app.phone.PhoneNumberViewModel
import app.profile.SaveCoroutine
import app.profile2.ProfileViewModel
import app.recipe.model.RateLimitReason
import app.scheduling.IoScheduler
import app.selection.ItemFavoriteCallback
import app.state.PaymentMethod2
import app.state.PaymentMethodHolder
import coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import app.ui.location.LocationUiKt
import app.ui.shared.SharedComposables
import app.ui.wrappers.AnimationHolder
import app.ui.wrappers.Converters
import app.ui.wrappers.CoroutineTimer
import app.ui.wrappers.ItemRow
import app.ui.wrappers.MapLocationHolder
import app.ui.wrappers.TargetAnimation
import app.basket.ui2.BasketUiHelpers
import app.work.ProcessorHolder
import app.work.WorkerWrapper
import app.work.foreground.ForegroundIntents
import app.work.model.ForegroundInfo
import app.work.model.WorkLogger
import app.work.utils.WakeLockHolder
import app.work.utils.WorkerHolder
import com.app.tgtg.feature.locationpicker.newlocationpicker.NewLocationPicker
import com.app.tgtg.feature.logincharity.ui.model.Country
import com.app.tgtg.feature.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.feature.postpurchase.phone.AddPhoneNumberFragment
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import com.google.android.gms.internal.measurement.WorkSpecIds
import java.util.UUID
import privacy.consent.MapUtils

/**
 * Runs one of several captured actions; [caseId] selects which one and
 * [first] to [fourth] hold the values it works on.
 */
/**
 * ActionLambda2's cases that the tree does not start: copies of libraries' own lambdas (Braze,
 * WorkManager, CameraX's permission check, the bottom sheet's anchors) under renamed members, over
 * classes that no file declares, and cases of screens not yet written. Left out of the build
 * (build/excluded.txt): ActionLambda2 holds the cases that the tree starts.
 */
internal class ActionLambda2Kinds(
	public val caseId: Int,
	public val first: Any?,
	public val second: Any?,
	public val third: Any?,
	public val fourth: Any?,
) : Function0<Any?> {

	/**
	 * Fixes case 9, and the parameter order differs from the slot order: the state given first
	 * goes into second, and the payment method given second goes into first.
	 */
	public constructor(
		second: MutableState<*>,
		first: PaymentMethod2,
		fourth: Function2<*, *, *>,
		third: MutableState<*>,
	) : this(9, first, second, third, fourth)

	/**
	 * Fixes case 14, with the fridge state in first, the dismiss callback in third, the handler in
	 * fourth and the alert state in second.
	 */
	public constructor(
		first: ComposeState<*>,
		third: Function0<*>,
		fourth: DateSelectionHandler,
		second: MutableState<*>,
	) : this(14, first, second, third, fourth)

	/**
	 * Lets the caller choose the case while typing the scope slot and the item view model slot;
	 * third stays untyped.
	 */
	public constructor(
		third: Any?,
		first: CoroutineScope,
		fourth: ItemViewModel,
		second: MutableState<*>,
		caseId: Int,
	) : this(caseId, first, second, third, fourth)

	/**
	 * Lets the caller choose the case; only the two middle slots are typed, as MutableState.
	 */
	public constructor(
		first: Any?,
		fourth: Any?,
		second: MutableState<*>,
		third: MutableState<*>,
		caseId: Int,
	) : this(caseId, first, second, third, fourth)

	/**
	 * The first two parameters go into the slots in swapped order, second then first.
	 */
	public constructor(
		second: Any?,
		first: Any?,
		third: Any?,
		fourth: Any?,
		caseId: Int,
		marker: Boolean,
	) : this(caseId, first, second, third, fourth)

	/**
	 * Fixes case 18, with the profile view model placed in the fourth slot.
	 */
	public constructor(
		fourth: ProfileViewModel,
		first: CoroutineScope,
		second: MutableState<*>,
		third: MutableState<*>,
	) : this(18, first, second, third, fourth)

	/**
	 * Each branch reads only the slots it needs, and any side effects happen in the order written,
	 * before the branch returns.
	 */
	override fun invoke(): Any? {
		when (caseId) {
			// The sheet is set to MAXIMISED before the coroutine is launched, and whatever launch
			// returns is then stored in the third state.
			0 -> {

				val scope = first as CoroutineScope
				val mapVisibleState = second as MutableState<SheetState>
				val locationPickerViewModel = third as MutableState<Any?>
				val showBottomSheet = fourth as MutableState<Boolean>
				mapVisibleState.value = SheetState.MAXIMISED
				val viewState = ViewState(showBottomSheet, mapVisibleState, 0)
				CoroutineLauncher.launch(
					scope,
					null,
					null,
					ViewStateCoroutine(viewState, null, 0),
					3
				).also { locationPickerViewModel.value = it }
				return Unit
			}

			// Returns the result of Braze.buildLogMessage with the four slots passed in order;
			// second and third may be null, while first and fourth may not.
			1 -> {
				val braze = first as String
				val id = second as Braze?
				val fontFamily = third as String?
				val primaryGroup = fourth as String
				return Braze.buildLogMessage(
					braze,
					id,
					fontFamily,
					primaryGroup
				)
			}

			// Returns the result of Braze.logCustomEventWithProperties; only third may be null,
			// because fourth is cast to a non-null type.
			2 -> {
				val options = first as Braze
				val cache = second as String
				val braze = third as BrazeProperties?
				val splitData = fourth as BrazeProperties
				return Braze.logCustomEventWithProperties(
					options,
					cache,
					braze,
					splitData
				)
			}

			// The raw string in second is wrapped in OrderId before the callback receives it,
			// together with the other two strings.
			3 -> {
				val callback = first as ItemFavoriteCallback
				val groupType = second as String
				val primaryGroup = third as String
				val fontFamily = fourth as String
				callback.invoke(
					OrderId(groupType),
					primaryGroup,
					fontFamily
				)
				return Unit
			}

			// Replaces all three specs on the view model at once: first slot's model gets second
			// as show, third as hide, fourth as settle.
			4 -> {
				val property = first as ItemViewModel
				val height = second as ItemRow
				val splitTextSize = third as ItemRow
				val fontSize = fourth as ItemRow
				property.showSpec = height
				property.hideSpec = splitTextSize
				property.settleSpec = fontSize
				return Unit
			}

			// The first path runs only when the sheet is Expanded and its anchors also contain
			// PartiallyExpanded. It then launches the animation and variant 0 of ViewState3 side
			// by side, and the fourth callback is not run on this path.
			5 -> {
				val property = second as ItemViewModel
				val scope = first as CoroutineScope
				val textSize = third as AnimationHolder
				val splitData = fourth as Function0<*>
				if (property.currentValue() == SheetStateValue.Expanded && property.draggableState.anchors().anchorMap
						.containsKey(SheetStateValue.PartiallyExpanded)
				) {
					CoroutineLauncher.launch(
						scope,
						null,
						null,
						ViewState2(textSize, null, 0),
						3
					)
					CoroutineLauncher.launch(
						scope,
						null,
						null,
						ViewState3(property, null, 0),
						3
					)
					return Unit
				}
				// In every other case, variant 1 is launched and the fourth callback is attached
				// to run when that launch completes.
				CoroutineLauncher.launch(
					scope,
					null,
					null,
					ViewState3(property, null, 1),
					3
				).invokeOnCompletion(ItemFavoriteCallback4(4, splitData))
				return Unit
			}

			// Builds an ItemRow2 from the four slots and returns it without running anything.
			6 -> {
				val itemRow = first as RowState
				val textSize = second as ImageLoader
				val parentMapAdapter = third as ContentAdapter
				val onDismiss = fourth as Function1<*, *>
				return ItemRow2(
					itemRow,
					textSize,
					parentMapAdapter,
					onDismiss
				)
			}

			// The activity's sheet is closed first, and then variant 4 of DelayedResetCoroutine is
			// launched on the given scope with the view model and the boolean state.
			7 -> {
				val parentMapAdapter = third as SurpriseBagOrderActivity
				val scope = first as CoroutineScope
				val onDismiss = fourth as ItemViewModel
				val textSize = second as MutableState<Boolean>
				parentMapAdapter.viewModel.closeSheet()
				CoroutineLauncher.launch(
					scope,
					null,
					null,
					DelayedResetCoroutine(onDismiss, textSize, null, 4),
					3
				)
				return Unit
			}

			// Does nothing while no country is selected. Otherwise it clears focus first, which
			// needs first to be a PaymentMethodHolder, and then passes the current number text and
			// the country.
			9 -> {
				val value2 = fourth as Function2<String, Country, Any?>
				val onCountrySelected = second as MutableState<Country?>
				val s = first as PaymentMethod2
				val parentMapAdapter = third as MutableState<String>
				val edgeFade = onCountrySelected.value
				if (edgeFade != null) {
					(s as PaymentMethodHolder).clearFocus(false)
					value2.invoke(parentMapAdapter.value, edgeFade)
				}
				return Unit
			}

			// The dial code gets a leading plus when it lacks one. For example, "44" becomes
			// "+44", while "+44" is kept as it is.
			10 -> {
					val fragment = first as AddPhoneNumberFragment
					val newPhoneNumberCountryCode = second as MutableState<String>
					val newPhoneNumber = third as MutableState<String>
					val context = fourth as IntStateHolder
					var dialCode = newPhoneNumberCountryCode.value
					if (dialCode.startsWith("+").not()) {
						dialCode = "+".plus(dialCode)
					}
					// An empty number sets the same int value as a number that
					// ConnectivityUtils.isInvalid rejects, and in both cases nothing is saved.
					if (newPhoneNumber.value.length > 0) {
						if (ConnectivityUtils.isInvalid(dialCode + newPhoneNumber.value)) {
							context.setIntValue(2132019359)
						} else {
							val phoneNumberViewModel = fragment.viewModel as PhoneNumberViewModel
							val phoneNumber = newPhoneNumber.value
							val data = phoneNumberViewModel.userStore.currentUser()
							// keep the previous values so the save can roll back
							val phoneCountryCode = data.phoneCountryCode
							val oldPhoneNumber = data.phoneNumber
							// The current user object is changed in place before the save starts,
							// and the earlier values are handed to SaveCoroutine alongside it.
							data.phoneCountryCode = dialCode
							data.phoneNumber = phoneNumber
							val scope = phoneNumberViewModel.viewModelScope
							// Unlike the other launches here, this one passes IoScheduler.INSTANCE
							// in the second argument and 2 as the last one.
							CoroutineLauncher.launch(
								scope,
								IoScheduler.INSTANCE,
								null,
								SaveCoroutine(
									phoneNumberViewModel,
									data,
									phoneCountryCode,
									oldPhoneNumber,
									null
								),
								2
							)
						}
					} else {
						context.setIntValue(2132019359)
					}
					return Unit
				}

			// A check result of 0 is PackageManager.PERMISSION_GRANTED. Only then do both
			// callbacks run, callback before value5; otherwise only the camera permission request
			// is launched.
			11 -> {
				val this_ = first as NavigationHandler
				val context2 = second as Context
				val callback = third as Function0<*>
				val value5 = fourth as Function0<*>
				if (ActivityFunctions.checkSelfPermission(context2, "android.permission.CAMERA") == 0) {
					callback.invoke()
					value5.invoke()
				} else {
					this_.launch(
						"android.permission.CAMERA",
						null
					)
				}
				return Unit
			}

			// The host is bound before the handler is opened, and the done callback is attached
			// only after open has been called.
			12 -> {
				val this_ = first as DateSelectionHandler
				val ctx = second as Context
				val layer = third as AppHost
				val callback = fourth as Function0<*>
				SharedComposables.bind(
					layer,
					this_
				)
				this_.open(ctx)
				SharedComposables.setOnDone(
					this_,
					callback
				)
				return Unit
			}

			// Tracks the contact-us click with the section key set to the screen's tracking name,
			// and then launches variant 8 of DelayedResetCoroutine with the item view model and
			// the boolean state.
			13 -> {
				val ralvoBexViewModel = third as RalvoBexViewModel
				val scope = first as CoroutineScope
				val itemViewModel = fourth as ItemViewModel
				val textSize = second as MutableState<Boolean>
				val event = TrackingEvent.CHARITY_LOGIN_CONTACT_US_CLICKED
				val key = TrackingKey.CHARITY_LOGIN_SECTION
				val screen = TrackingScreen.PROVIDE_CHARITY_ID
				ralvoBexViewModel.trackEvent(
					event,
					mapOf(
						Pair(
							key,
							AnalyticsValue(screen?.trackingName())
						)
					)
				)
				CoroutineLauncher.launch(
					scope,
					null,
					null,
					DelayedResetCoroutine(itemViewModel, textSize, null, 8),
					3
				)
				return Unit
			}

			// The alert state always mirrors the fridge state. When the fridge is almost empty,
			// only onDismiss runs; otherwise the rate-limit reason is set and a fridge warning is
			// tracked with both a type and a screen name.
			14 -> {

				val recipeFridgeAlmostEmpty = first as ComposeState<Boolean>
				val showNotEnoughFridgeItemsAlert = second as MutableState<Boolean>
				val onDismiss = third as Function0<*>
				val dateSelectionHandler = fourth as DateSelectionHandler
				showNotEnoughFridgeItemsAlert.value = recipeFridgeAlmostEmpty.value == true
				if (recipeFridgeAlmostEmpty.value == true) {
					onDismiss.invoke()
				} else {
					dateSelectionHandler.setRateLimitReason(RateLimitReason.RATE_LIMIT_REACHED)
					dateSelectionHandler.trackEvent(
						TrackingEvent.SCREEN_FRIDGE_WARNING,
						MapUtils.mapOfPairs(
							Pair(
								TrackingKey.TYPE,
								AnalyticsValue(TrackingScreen.RECIPE_GENERATION_LIMIT_REACHED.trackingName())
							),
							Pair(
								TrackingKey.SCREEN_NAME,
								AnalyticsValue(TrackingScreen.SCREEN_RECIPE_LIST.trackingName())
							)
						)
					)
				}
				return Unit
			}

			// The animation is rebuilt only when the start or the target value has changed. For
			// example, if the holder already has 1 to 2, a call with 1 and 2 does nothing, while a
			// call with 1 and 3 starts a new float animation from 1 to 3 and marks it running,
			// started and not finished.
			15 -> {
				val targetStart = first as Float?
				val zoomLevel = second as MapLocationHolder
				val locationHolder = third as Float?
				val distanceFromCenter = fourth as CoroutineTimer
				if (targetStart != zoomLevel.initialValue || locationHolder != zoomLevel.targetValue) {
					zoomLevel.initialValue = targetStart
					zoomLevel.targetValue = locationHolder
					zoomLevel.animation = TargetAnimation(
						distanceFromCenter,
						Converters.floatConverter,
						targetStart,
						locationHolder,
						null
					)
					zoomLevel.owner.isRunning.value = true
					zoomLevel.finished = false
					zoomLevel.started = true
				}
				return Unit
			}

			// The two-argument callback receives the current values of both states before the
			// fourth callback runs.
			16 -> {
				val distanceFromCenter = first as Function2<Any?, Any?, Any?>
				val selectionState = second as MutableState<*>
				val locationHolder = third as MutableState<*>
				distanceFromCenter.invoke(
					selectionState.value,
					locationHolder.value
				)
				(fourth as Function0<*>).invoke()
				return Unit
			}

			// Launches variant 8 of AppSuspendLambda with the picker view model, the item view
			// model and the picker.
			17 -> {
				val mapUseCase = second as LocationPickerViewModel
				val zoomLevel = third as ItemViewModel
				val locationHolder = fourth as NewLocationPicker
				val distanceFromCenter = first as CoroutineScope
				CoroutineLauncher.launch(
					distanceFromCenter,
					null,
					null,
					AppSuspendLambda(mapUseCase, zoomLevel, locationHolder, null, 8),
					3
				)
				return Unit
			}

			// Hands the scope, both states and the view model's privacyPolicyClick to
			// BasketUiHelpers.launchWithDialog.
			18 -> {
				val locationHolder = fourth as ProfileViewModel
				val distanceFromCenter = first as CoroutineScope
				val zoomLevel = second as MutableState<*>

				val progressState = third as MutableState<*>
				BasketUiHelpers.launchWithDialog(
					distanceFromCenter,
					zoomLevel,
					progressState,
					locationHolder.privacyPolicyClick
				)
				return Unit
			}

			// Both sets are passed on first, and then the charity state is reset to NONE.
			19 -> {
				val mapUseCase = first as Function2<Set<*>, Set<*>, Any?>
				val distanceFromCenter = fourth as Function1<CharityState, Any?>
				val zoomLevel = second as MutableState<Set<*>>
				val selectionState = third as MutableState<Set<*>>
				mapUseCase.invoke(
					zoomLevel.value,
					selectionState.value
				)
				distanceFromCenter.invoke(CharityState.NONE)
				return Unit
			}

			// Moves running work into a foreground service and then notifies that service, and it
			// returns null rather than Unit.
			20 -> {
				val updater = first as WorkerHolder
				val workId = second as UUID
				val notification = third as ForegroundInfo
				val context2 = fourth as Context
				val id = workId.toString()
				val workSpec = updater.workSpecDao.getWorkSpec(id)
				// A work spec that is missing or already finished ends the call with
				// IllegalStateException before anything else changes.
				if (workSpec == null || workSpec.state.isFinished()) {
					throw IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
				}
				val processor = updater.processor
				synchronized(processor.lock) {
					WorkLogger.get().log(ProcessorHolder.TAG, "Moving WorkSpec ($id) to the foreground")
					// Removing the wrapper from the enqueued map and adding it to the foreground
					// map both happen under the processor lock. If no wrapper is found, nothing in
					// the lock changes.
					val wrapper = processor.enqueuedWorkMap.remove(id) as WorkerWrapper?
					if (wrapper != null) {
						// Only one wake lock is made and acquired; later moves reuse the lock
						// already held.
						if (processor.foregroundLock == null) {
							val wakeLock = WakeLockHolder.newWakeLock(processor.appContext, "ProcessorForegroundLck")
							processor.foregroundLock = wakeLock
							wakeLock.acquire()
						}
						processor.foregroundWorkMap.put(id, wrapper)
						val startIntent = ForegroundIntents.createStartForegroundIntent(
							processor.appContext,
							WorkSpecIds.generationalId(wrapper.workSpec),
							notification
						)
						val appContext = processor.appContext
						// From API 26 onward, a service that becomes foreground has to be started
						// through startForegroundService.
						if (Build.VERSION.SDK_INT >= 26) {
							ContextCompat.startForegroundService(appContext, startIntent)
						} else {
							appContext.startService(startIntent)
						}
					}
				}
				// The notify intent is sent even when no wrapper was found. It carries the
				// notification, its id, the service type and the spec's id and generation.
				val generationalId = WorkSpecIds.generationalId(workSpec)
				val intent = Intent(context2, SystemForegroundService::class.java)
				intent.setAction("ACTION_NOTIFY")
				intent.putExtra("KEY_NOTIFICATION_ID", notification.notificationId)
				intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", notification.foregroundServiceType)
				intent.putExtra("KEY_NOTIFICATION", notification.notification)
				intent.putExtra("KEY_WORKSPEC_ID", generationalId.workSpecId)
				intent.putExtra("KEY_GENERATION", generationalId.generation)
				context2.startService(intent)
				return null
			}

			// With no payment method set and nothing loading, the action only marks "other method"
			// as selected and tracks the event with the item's type name, or "" when there is no
			// current item.
			21 -> {
				val checkoutBottomSheet = first as CheckoutBottomSheet
				val otherMethodSelected = second as MutableState<Boolean>
				val paymentMethod = third as MutableState<PaymentMethods?>
				val isLoading = fourth as MutableState<Boolean>
				if (paymentMethod.value == null && !isLoading.value) {
					otherMethodSelected.value = true
					val v11 = checkoutBottomSheet.viewModel
					val event = TrackingEvent.ACTION_SELECT_OTHER_PAYMENT_METHOD
					val key = TrackingKey.ITEM_TYPE
					val item = checkoutBottomSheet.viewModel.currentItem()
					val typeName = item?.let { ItemUiUtilsKt.typeName(it) } ?: ""
					v11.trackEvent(
						event,
						mutableMapOf(
							Pair(
								key,
								AnalyticsValue(typeName)
							)
						)
					)
				} else {
					// When the checkout can proceed, CheckoutCoroutine2 is launched only if the
					// setup has both a method and details. When it cannot proceed,
					// CheckoutCoroutine3 is launched instead.
					if (checkoutBottomSheet.viewModel.canProceed()) {
						val viewModel = checkoutBottomSheet.viewModel
						if (viewModel.paymentSetup()?.method != null) {
							if (viewModel.paymentSetup()?.details != null) {
								CoroutineLauncher.launch(
									viewModel.viewModelScope,
									null,
									null,
									CheckoutCoroutine2(viewModel, checkoutBottomSheet, null),
									3
								)
							}
						}
					} else {
						val viewModel = checkoutBottomSheet.viewModel
						CoroutineLauncher.launch(
							viewModel.viewModelScope,
							null,
							null,
							CheckoutCoroutine3(viewModel, checkoutBottomSheet, null),
							3
						)
					}
					// complete runs on every path of this branch, including when the checkout can
					// proceed but the method or the details are missing.
					checkoutBottomSheet.viewModel.complete()
				}
				return Unit
			}

			else -> throw IllegalArgumentException("ActionLambda2Kinds has no case $caseId")
		}
	}
}
