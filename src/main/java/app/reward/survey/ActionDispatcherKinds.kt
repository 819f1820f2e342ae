/*
 * Runs one action or returns one value, chosen by type, after casting target to the class that
 * kind works on. Action kinds return Unit. Kinds 7, 14, 18 and 20 to 24 return an object, a list
 * or a handle instead. Every type without its own branch, such as 2, 3 or 16, falls to the last
 * branch, which casts target to FontCallbackHolder. A target of the wrong class throws
 * ClassCastException.
 */
package app.reward.survey

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.discover3.ActivityModule
import app.experiment.TransitionAnimations
import app.ui.lambda.ComposeUtils
import com.app.tgtg.R
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.feature.login.LoginActivity
import com.app.tgtg.feature.login.email.EmailAccessActivity
import com.app.tgtg.feature.tabdiscover.discoverbuckets.DiscoverNotLiveHereView
import com.app.tgtg.feature.tabdiscover.discoverbuckets.quickFilters.FilterNoResultView
import com.app.tgtg.feature.tabprofile.storelogin.ui.RecommendStoreFragmentWeb
import com.app.tgtg.feature.tabprofile.storelogin.ui.StoreSignupFragmentWeb
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import analytics.screens.TrackingScreen
import tracking.TrackingEvent
import java.io.IOException
import java.security.cert.X509Certificate
import coroutines.CoroutineLauncher
import app.basket.ui2.HttpConfig
import events.NavigationEvent
import session.Session
import actions.SessionAction
import feedback.SurveyActions
import schedule.CollectionDaysViewModel
import owners.OwnerProvider
import app.voucher.ui.VoucherUiUtils
import storelogin.ui.bindings.StoreLoginFragmentBase
import storelogin.ui.bindings.StoreLoginSuspendFn
import certificates.CertificateSource
import toggles.ToggleHolder
import navigation.BackStackEntry
import savedstate.SavedStateViewModel
import viewmodels.ViewModelLookup
import text.AnnotatedString
import scrolling.ScrollOrientation
import layout.ScrollAnchor
import layout.LayoutState
import geometry.DurationValue
import geometry.IntRect
import http2.Connection
import http2.ErrorCode
import fonts.FontCallbackHolder
import webview.WebViewEvent
import webview.WebViewModel
import items.ItemCardState
import items.ItemClickAction
import items.ItemLoaded
import items.ItemSelectAction

/**
 * ActionDispatcher's kinds that the tree does not build yet: copies of libraries' own lambdas (the lazy layout
 * item, navigation's back stack entry, okhttp's HTTP/2 connection, the certificate chain) under renamed members,
 * kinds over classes that no file declares, and the kind of a class still listed: 8 (ManufacturerOrderContent's
 * collection days, schedule.CollectionDaysViewModel) goes back into ActionDispatcher when its classes build. Left
 * out of the build (build/excluded.txt).
 */
internal fun actionDispatcherKind(target: Any, type: Int): Any? {
    when (type) {
      1 -> {
        // Acts only on the first saved address, and only when that address has a userAddressId. If
        // the saved addresses are null, or the first entry or its id is null, nothing runs.
        val controller = target as app.address.validation.AddressFormController
        val savedAddresses = controller.savedAddresses
        val parcelViewModel = controller.parcelViewModel
        val actionCallback = controller.actionCallback
        savedAddresses?.let {
          with(actionCallback) {
            (it[0])?.let {
              (it.userAddressId)?.let {
                // The root view is animated only while the parcel view model has a pending action;
                // either way, the order fetch is launched in that view model's scope with the
                // address id.
                if (parcelViewModel.pendingAction != null) {
                  (this.layoutAnimator).startAnimation((this.binding).rootView)
                }
                CoroutineLauncher.launch(
                  parcelViewModel.viewModelScope, null, null, app.checkout.OrderFetchCoroutine(
                  parcelViewModel, it, null
                ), 3
                )
              }
            }
          }
        }
        return Unit
      }
      4 -> {
        // The drawable id is written into the shared reference, so the caller reads it from
        // element once this returns.
        val drawableRef = target as kotlin.jvm.internal.Ref.IntRef
        drawableRef.element = R.drawable.ic_arrow_down
        return Unit
      }
      5 -> {
        val notLiveHereView = target as DiscoverNotLiveHereView
        // A null button callback makes this a no-op.
        notLiveHereView.onButtonClick?.invoke()
        return Unit
      }
      6 -> {
        val activityModule = target as ActivityModule
        activityModule.onDismiss()
        return Unit
      }
      7 -> {
        // Returns a new SessionAction built from the session without running it, so the caller
        // decides when to invoke it.
        return SessionAction(target as Session, 2)
      }
      8 -> {
        val daysViewModel = target as CollectionDaysViewModel
        // The selected days are cleared before the close event is tracked.
        daysViewModel.selectedDays.post(emptyList())
        daysViewModel.trackEvent(
          TrackingEvent.ACTION_MANAGE_CUSTOM_COLLECTION_DAYS_CLOSE,
          mapOf(Pair(TrackingKey.CUSTOM_DAYS_CLOSED_FROM, AnalyticsValue("Confirm_Custom_Days_Closed")))
        )
        return Unit
      }
      9 -> {
        (target as SurveyActions).onAction.invoke()
        return Unit
      }
      10 -> {
        val noResultView = target as FilterNoResultView
        noResultView.onClear.invoke()
        return Unit
      }
      11 -> {
        // Release is skipped when the value is null.
        val layoutItem = target as androidx.compose.foundation.lazy.layout.b_2
        (layoutItem).j?.let {
          ComposeUtils.release(it)
        }
        return Unit
      }
      12 -> {
        // Only SeltaRiaItem items reach the flash-sale listener; other items, or a null listener,
        // do nothing.
        val clickAction = target as ItemClickAction
        with(clickAction) {
          (state.item as? SeltaRiaItem)?.let {
            (listeners.onFlashSale)?.accept(it)
          }
        }
        return Unit
      }
      13 -> {
        val selectAction = target as ItemSelectAction
        with(selectAction) {
          (listeners.onItemSelected)?.let {
            // The item is handed on only from an ItemLoaded or ItemCardState state.
            if (state is ItemLoaded || state is ItemCardState) {
              it.accept(state.item)
            }
          }
        }
        return Unit
      }
      14 -> {
        return target as OwnerProvider
      }
      15 -> {
        val fragment = target as RecommendStoreFragmentWeb
        StoreLoginFragmentBase.finishIfUnauthorized(
          VoucherUiUtils.findNavController(fragment),
          fragment.requireActivity()
        )
        return Unit
      }
      17 -> {
        val fragment = target as StoreSignupFragmentWeb
        // The submit is tracked under two events, both typed with the signup screen's value,
        // before the submit coroutine is launched.
        fragment.viewModel.track(TrackingEvent.ACTION_STORE_SUBMIT,
          TrackingKey.TYPE, TrackingScreen.SIGNUP?.value)
        fragment.viewModel.track(TrackingEvent.APPSFLYER_ACTION_STORE_SUBMIT,
          TrackingKey.TYPE, TrackingScreen.SIGNUP?.value)
        CoroutineLauncher.launch(
          fragment.viewModel.viewModelScope,
          null,
          null,
          StoreLoginSuspendFn(fragment.viewModel, null, 1),
          3
        )
        return Unit
      }
      18 -> {
        val source = target as CertificateSource
        // Each certificate is cast, so a chain holding anything other than an X509Certificate
        // throws ClassCastException.
        return source.certificates().map {
          it as X509Certificate
        }
      }
      19 -> {
        val holder = target as ToggleHolder
        // Flips the toggle through its callback: an enabled holder gets onToggle(false), a
        // disabled one gets onToggle(true).
        holder.onToggle(!holder.enabled)
        return Unit
      }
      20 -> {
        val entryState = (target as BackStackEntry).state
        // The handle is available only between the entry being attached and its lifecycle reaching
        // DESTROYED; outside that window the lookup throws instead.
        if (!entryState.isAttached) {
          throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
        }
        if (entryState.lifecycleRegistry.currentState == Lifecycle.State.DESTROYED) {
          throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
        }
        // SavedStateViewModel is fetched for the entry with its default factory, and its handle is
        // returned.
        return (ViewModelLookup.create(entryState.entry, entryState.defaultFactory.value as ViewModelProvider.Factory, 4)
          .get(SavedStateViewModel::class) as SavedStateViewModel).handle
      }
      21 -> {
        return target as AnnotatedString
      }
      22 -> {
        // The anchor starts at offset 0 along the given orientation.
        return ScrollAnchor((target as ScrollOrientation), 0.0f)
      }
      23 -> {
        return (target as LayoutState).currentValue()
      }
      24 -> {
        // The rectangle's packed value is wrapped unchanged.
        return (DurationValue((target as IntRect).packedValue()))
      }
      25 -> {
        val connection = target as Connection
        try {
          // If writing the frame fails with an IOException, the connection is closed with
          // PROTOCOL_ERROR as both codes and the exception attached, so the failure does not
          // propagate.
          connection.writer.writeFrame(2, 0, false)
        } catch (e: IOException) {
          connection.close(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, e)
        }
        return Unit
      }
      else -> {
        ((target as FontCallbackHolder).listener as WebViewModel).sendEvent(
          WebViewEvent()
        )
        // The fallback sends a fresh WebViewEvent to the holder's listener, which is cast to
        // WebViewModel.
        return Unit
      }
    }
}
