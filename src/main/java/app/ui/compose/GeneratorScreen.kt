package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.tgtg.R
import compose.callComposable

/**
 * Stand-in for the recipe generator's camera screen: the camera is a device that can't be had here, so it takes no
 * picture and [onResult] (the pictures taken) is never called; the photos come from the gallery ([onGallery]).
 */
object GeneratorScreen {
    @JvmStatic
    fun Content(
        modifier: Modifier?, onResult: Function1<*, *>, onGallery: Function0<*>, enabled: Boolean,
        onPendingAction: Function1<*, *>, onClose: Function0<*>, composer: Composer, changed: Int,
    ) = callComposable(composer) {
        Column(modifier ?: Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(stringResource(R.string.recipe_generator_title), fontSize = 24.sp)
            Text(stringResource(R.string.recipe_generator_no_camera))
            Button({ onGallery() }) { Text(stringResource(R.string.recipe_generator_add_photos)) }
        }
    }
}
