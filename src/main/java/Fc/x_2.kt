package Fc

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import compose.callComposable
import theme.AppColors

/** The app's Material theme around a compiled-form content (see compose/ComposeBridge.kt): the brand's colours, or the dark scheme. */
object x_2 {
    @JvmStatic fun a(changed: Int, composer: Composer, content: (Composer, Int) -> Any?, darkTheme: Boolean) = callComposable(composer) {
        val colors = if (darkTheme) darkColorScheme() else
            lightColorScheme(primary = AppColors.HeaderBackground, secondary = AppColors.Accent, background = AppColors.BACKGROUND)
        MaterialTheme(colorScheme = colors) { content(currentComposer, 0) }
    }
}
