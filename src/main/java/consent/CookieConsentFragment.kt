/*
 * Shows a non-cancellable alert dialog for cookie consent, and redraws its message and buttons
 * from the StartupViewModel's consentState and uiState. A tap on either button runs accept, which
 * marks the state as saving, has the view model's interactor store the choice and then navigate.
 * The answer comes back as a SetResultEvent on the graph's event holder, which onCreate collects
 * to set the fragment result and close the dialog.
 */
package consent

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import analytics.screens.TrackingScreen
import app.consent.ConsentState
import app.consent.ConsentUiState
import app.consent.ErrorState
import app.consent.MainContentState
import app.startup.ui.StartupViewModel
import com.app.tgtg.App
import com.app.tgtg.R
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import events.EventStateHolder
import events.SetResultEvent
import events.ShowLoading
import kotlinx.coroutines.launch
import managers.ComponentManager

/**
 * The cookie consent dialog. It shows the consent state of its view model (StartupViewModel, whose presenter is
 * started with this fragment's arguments: IS_FROM_APP_START, IS_LOGGED_IN, IS_FROM_DEEPLINK) and lets the user
 * accept all tracking or only what is necessary. It answers its host with a fragment result under [REQUEST_KEY]
 * whose "accepted" flag tells whether the user agreed, then closes.
 */
class CookieConsentFragment : DialogFragment(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { ComponentManager(this) }

    val viewModel: StartupViewModel by viewModels()

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Wraps the default factory in Hilt's fragment factory, so viewModels() builds
     * StartupViewModel with its injected dependencies.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps can't dismiss the dialog. Within this class it closes only
        // after a SetResultEvent.
        isCancelable = false
        // The presenter's router sends the answer through the graph's event holder.
        val events = (requireContext().applicationContext as App).component.eventStateHolderProvider.get() as EventStateHolder
        lifecycleScope.launch {
            // Events other than SetResultEvent and ShowLoading are ignored. ShowLoading replaces
            // uiState with a fresh saving state, and the uiState collector in onCreateDialog turns
            // that into disabled buttons.
            events.events.collect { event ->
                when (event) {
                    is SetResultEvent -> {
                        // The result goes to the parent fragment manager under REQUEST_KEY, so the
                        // host must listen there. dismissAllowingStateLoss closes the dialog even
                        // after its state was saved, where a plain dismiss would throw.
                        parentFragmentManager.setFragmentResult(REQUEST_KEY, event.result)
                        dismissAllowingStateLoss()
                    }
                    is ShowLoading -> viewModel.uiState.value = ConsentUiState(isSaving = true)
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The buttons get null listeners here because AlertDialog's own click listeners dismiss
        // the dialog. The real listeners are set once the dialog shows, so a tap leaves it open
        // while saving.
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.cookie_consent_title)
            .setMessage(R.string.cookie_consent_loading)
            .setPositiveButton(R.string.cookie_consent_accept_all, null)
            .setNegativeButton(R.string.cookie_consent_necessary_only, null)
            .create()
        // getButton returns the buttons only after the dialog is shown, so this hook wires them.
        // It also redraws once, because the consent state may have arrived earlier.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { accept(allowAll = true) }
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener { accept(allowAll = false) }
            show(dialog, viewModel.consentState.value)
        }
        // consentState changes the message and uiState only the buttons' enabled state. That is
        // why the uiState collector reads consentState again to redraw.
        viewModel.consentState.observe(this) { show(dialog, it) }
        lifecycleScope.launch { viewModel.uiState.collect { show(dialog, viewModel.consentState.value) } }
        return dialog
    }

    /** The message and the buttons follow the consent state: the buttons answer only once the main content is there. */
    private fun show(dialog: AlertDialog, state: ConsentState?) {
        val content = state as? MainContentState
        // Any state that is neither MainContentState nor ErrorState, null included, shows the
        // loading text.
        dialog.setMessage(
            when {
                // For example, allowMarketing false with an empty privacyUrl leaves only the body.
                // With both set, three paragraphs are joined by blank lines.
                content != null -> listOfNotNull(
                    getString(R.string.cookie_consent_body),
                    getString(R.string.cookie_consent_marketing_allowed).takeIf { content.allowMarketing },
                    content.privacyUrl.takeIf { it.isNotEmpty() }?.let { getString(R.string.cookie_consent_privacy, it) },
                ).joinToString("\n\n")
                state is ErrorState -> getString(R.string.error_something_went_wrong)
                else -> getString(R.string.cookie_consent_loading)
            }
        )
        // The buttons stay disabled before the content arrives and while saving. The calls are
        // null-safe because show can run from the observers before the dialog is shown.
        val enabled = content != null && !viewModel.uiState.value.isSaving
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = enabled
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.isEnabled = enabled
    }

    /**
     * The method returns early when there is no content or a save is already running, so a double
     * tap starts only one save. isSaving is set before the coroutine starts, which disables the
     * buttons through the uiState collector.
     */
    private fun accept(allowAll: Boolean) {
        val content = viewModel.consentState.value as? MainContentState ?: return
        if (viewModel.uiState.value.isSaving) return
        viewModel.uiState.value = ConsentUiState(isSaving = true)
        val presenter = viewModel.interactor
        lifecycleScope.launch {
            if (allowAll) {
                presenter.acceptAllConsent(content, TrackingScreen.EVERYTHING)
            } else {
                presenter.acceptConsent(content, TrackingScreen.NECESSARY)
            }
            // Runs after the accept call in the same coroutine, so both choices end in the same
            // navigation step.
            presenter.router.navigateAfterAccept()
        }
    }

    companion object {
        /**
         * The key under which a host must register its fragment result listener to get the answer.
         */
        const val REQUEST_KEY = "COOKIE_CONSENT"
    }
}
