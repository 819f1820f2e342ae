/*
 * Shows a country list for a charity that has no account yet. Below the list come a consent text
 * for the chosen country and a continue button, which calls the view model's signUp. The chosen
 * country is kept in a state that the screen passes to the list renderer and then reads back. The
 * view model's events decide the outcome: an AuthStateEvent sends its state on to next, and any
 * other event shows a generic error until the next tap.
 */
@file:JvmName("SettingsViewModel")
package app.ui.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.login.compose.NextState
import buttons.PrimaryButton
import com.app.tgtg.R
import com.app.tgtg.feature.logincharity.ui.model.Country
import components.LoadingIndicator
import theme.AppColors
import theme.AppTypography
import theme.Dimens

/**
 * The charity log-in's country screen (the nav graph's second destination), for an e-mail that has no account yet: the countries
 * (ListItemRenderer's rows), the terms of the one chosen, and the button that signs the charity up there; where the
 * sign-up goes next goes to [next].
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun Screen(modifier: Modifier, viewModel: OblaRelViewModel = hiltViewModel(), next: (NextState) -> Unit) {
    // Each new value from the view model's stateFlow recomposes the screen with the new countries
    // and loading flag.
    val state by viewModel.stateFlow.collectAsState()
    // This state is typed Any? because the list renderer receives it too. The screen itself only
    // reads it.
    val selected = remember { mutableStateOf<Any?>(null) }
    // The failed flag survives recomposition. It is set by any event that is not an AuthStateEvent
    // and cleared on each button tap.
    var failed by remember { mutableStateOf(false) }
    // The Unit key starts collection once when the screen enters composition. Collection ends when
    // the screen leaves composition.
    LaunchedEffect(Unit) {
        viewModel.events.collect { event ->
            if (event is AuthStateEvent) next(NextState(event.state)) else failed = true
        }
    }
    // The value is null until a country is chosen. A value that is not a Country throws
    // ClassCastException.
    val country = selected.value as Country?
    Box(modifier = modifier) {
        Column(modifier = Modifier.fillMaxSize().padding(horizontal = Dimens.spaceLarge1x)) {
            Text(
                text = stringResource(R.string.terms_choose_country),
                modifier = Modifier.padding(vertical = Dimens.spaceLarge),
                color = AppColors.button10,
                style = AppTypography.heading3
            )
            // The weight gives the list the height that is left, so the error text, consent text
            // and button stay below it.
            LazyColumn(modifier = Modifier.weight(1f)) {
                // The row count comes from state.countries, and the same list goes to the
                // renderer. The cast requires that the renderer can be called as a LazyItemScope
                // item composable.
                items(state.countries.size,
                    itemContent = ListItemRenderer(state.countries, 0, selected) as @Composable LazyItemScope.(Int) -> Unit)
            }
            if (failed) {
                Text(text = stringResource(R.string.login_charity_enter_email_error_generic), color = AppColors.error)
            }
            // The consent text appears only after a choice is made. It names the country as the
            // row does, falling back to the ISO code.
            if (country != null) {
                Text(
                    text = stringResource(R.string.terms_consent_text_country, country.displayName ?: country.iso),
                    color = AppColors.button10,
                    style = AppTypography.body30
                )
            }
            // The button is enabled only when a country is chosen and no load is running. That is
            // why country!! in onClick finds a value.
            PrimaryButton(
                modifier = Modifier.fillMaxWidth().padding(vertical = Dimens.spaceLarge),
                text = stringResource(R.string.email_access_continue),
                enabled = country != null && !state.isLoading,
                onClick = {
                    failed = false
                    viewModel.signUp(country!!)
                }
            )
        }
        // The indicator is drawn after the column in the same Box, so it sits centred above the
        // list and the button.
        if (state.isLoading) {
            LoadingIndicator(modifier = Modifier.align(Alignment.Center))
        }
    }
}
