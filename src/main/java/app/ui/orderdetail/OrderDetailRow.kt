package app.ui.orderdetail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.AppTypography

/** One of an order's details: its title and its text. */
@Composable
fun OrderDetailRow(titleRes: Int, subtitle: String?) {
    Column(Modifier.fillMaxWidth().padding(start = 24.dp, end = 24.dp, top = 16.dp)) {
        Text(stringResource(titleRes), color = AppColors.textPrimary, style = AppTypography.headingSmall)
        Text(subtitle ?: "", color = AppColors.textSecondary, style = AppTypography.body)
    }
}

/** One of an order's details whose text is a resource. */
@Composable
fun OrderDetailRow(titleRes: Int, subtitleRes: Int) = OrderDetailRow(titleRes, stringResource(subtitleRes))
