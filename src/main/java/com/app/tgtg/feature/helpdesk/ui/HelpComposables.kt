package com.app.tgtg.feature.helpdesk.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.AppTypography

/** The help center screens' theme: the brand's colours. */
@Composable
fun GoTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = lightColorScheme(primary = AppColors.HeaderBackground, secondary = AppColors.Accent, background = AppColors.BACKGROUND),
        content = content,
    )
}

/** A row of the help center's lists: a topic or a question, which opens the next screen. */
@Composable
fun HelpRow(text: String, onClick: () -> Unit) {
    Text(
        text,
        style = AppTypography.Subtitle,
        color = AppColors.BodyText,
        modifier = Modifier.fillMaxWidth().background(AppColors.ScreenBackground).clickable(onClick = onClick).padding(16.dp),
    )
    HorizontalDivider(color = AppColors.NEUTRAL)
}
