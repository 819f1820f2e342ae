/*
 * Renders one part of the consent screen, chosen by page number: page 0 is the continue button
 * that turns tracking on, page 1 is the only-necessary button that turns it off, and any other
 * page is an info section whose action goes back. Each click handler is a ConsentAction remembered
 * per activity, so recomposition reuses the same callback instead of building a new one.
 */
package app.evrilio.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.compose.widgets.TitledSectionOptional
import theme.Dimens
import buttons.PrimaryButton
import com.app.tgtg.R
import com.app.tgtg.feature.tabprofile.legal.privacy.evrilio.EvriLioActivity

class ConsentScreenContent(
    private val activity: EvriLioActivity,
    private val page: Int,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        when (page) {
            0 -> PrimaryButton(
                Modifier.padding(
                    start = Dimens.spacing, top = Dimens.spacing, end = Dimens.spacing
                ),
                activity.getString(R.string.tracking_consent_cmp_intro_continue),
                enabled = true,
                onClick = remember(activity) { ConsentAction(activity, 0) }
            )

            1 -> PrimaryButton(
                Modifier.padding(
                    start = Dimens.spacing, top = Dimens.spacing, end = Dimens.spacing, bottom = Dimens.spacing
                ),
                activity.getString(R.string.tracking_consent_cmp_initial_only_necessary),
                enabled = true,
                onClick = remember(activity) { ConsentAction(activity, 1) }
            )

            else -> {
                val viewModel = activity.evriLioViewModel
                // The text depends on the user's country code, compared with US ignoring case, and
                // on whether the screen was opened at app start; for example, country us from app
                // start gives the go-app text, while DE not from app start gives the EU info text.
                val message = activity.getString(
                    if (viewModel.userRepository.currentUser().countryCode.equals("US", true)) {
                        if (viewModel.isFromAppStart()) R.string.tracking_consent_cmp_initial_action_back_go_app else R.string.tracking_consent_cmp_initial_us_info
                    } else if (viewModel.isFromAppStart()) R.string.tracking_consent_cmp_initial_action_back_go_app_eu else R.string.tracking_consent_cmp_initial_eu_info
                )
                TitledSectionOptional(
                    info = message,
                    action = remember(activity) { ConsentAction(activity, 2) },
                )
            }
        }
    }
}
