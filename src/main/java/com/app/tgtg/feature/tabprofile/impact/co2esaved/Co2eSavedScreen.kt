/*
 * Shows one state of the CO2e-saved figure, chosen from three view-model flows: loading, the
 * loaded value, or an offline or generic error. The back icon calls the hosting activity's
 * onBackPressed, so the screen must be composed inside an Activity.
 */
package com.app.tgtg.feature.tabprofile.impact.co2esaved

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co2emodel.Co2eSavedViewModel
import com.app.tgtg.R
import com.app.tgtg.model.local.GenericErrors
import theme.AppColors
import theme.AppTypography

/** The CO2e saved screen: the kilograms of CO2e that the user's orders saved, under a top bar that goes back. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Co2eSavedScreen(viewModel: Co2eSavedViewModel) {
    val loading by viewModel.loadingFlow.collectAsState()
    val error by viewModel.errorFlow.collectAsState()
    val saved by viewModel.co2eSavedFlow.collectAsState()
    // This cast throws ClassCastException if the composition's context is not an Activity itself.
    val activity = LocalContext.current as Activity
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.co2e_saved_title), style = AppTypography.Title) },
                navigationIcon = {
                    IconButton(onClick = { activity.onBackPressed() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.money_saved_back)) }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColors.BACKGROUND),
            )
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            // Copied into a local so the null check below smart-casts it, because the delegated
            // state property can't be smart-cast.
            val value = saved
            // The order settles overlaps: loading hides any value, and a value hides any error.
            // When none of the four cases holds, the column stays empty.
            when {
                loading -> CircularProgressIndicator()
                // The value goes into the string resource's placeholder as given, with no rounding
                // here.
                value != null -> Text(stringResource(R.string.co2e_saved_value, value.co2eSavedValue), style = AppTypography.Title)
                // Offline gets its own message; any other non-null error falls through to the
                // generic one.
                error == GenericErrors.Offline -> Text(stringResource(R.string.error_connection_no_internet), style = AppTypography.body)
                error != null -> Text(stringResource(R.string.generic_error_message), style = AppTypography.body)
            }
        }
    }
}
