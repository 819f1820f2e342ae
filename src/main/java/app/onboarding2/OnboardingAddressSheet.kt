package app.onboarding2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.location.picker.LocationPickerViewModel
import app.ui.location.LocationPickerMap
import app.ui.location.LocationSearchField
import app.ui.location.SheetHeader
import buttons.PrimaryButton
import theme.AppColors
import com.app.tgtg.R

/**
 * The onboarding's address step, over the location picker that opens after the opt-in: the new picker's search and
 * map in a panel over it (the sheet's state its navigator), whose confirm (OnboardingAddressAction, mode 0) gives the address picked and goes on.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OnboardingAddressSheet(viewModel: LocationPickerViewModel = hiltViewModel()) {
    val showSheet = remember { mutableStateOf(true) }
    if (!showSheet.value) return
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    val confirm = OnboardingAddressAction(viewModel, scope, sheetState, showSheet)
    Column(Modifier.background(AppColors.background)) {
        SheetHeader(stringResource(R.string.onboarding_address_title))
        LocationSearchField(viewModel = viewModel)
        LocationPickerMap(viewModel)
        PrimaryButton(text = stringResource(R.string.onboarding_address_confirm), onClick = { confirm() })
    }
}
