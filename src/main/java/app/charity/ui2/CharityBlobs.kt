/*
 * Draws a full-screen charity illustration: a mascot image centred on the blob background colour,
 * stretched to full width with its height taken from mascotScale. Above it sits an
 * AnimatedVisibility slot that fades in over 600 ms with linear easing once showTitle becomes
 * true. All state lives in remember blocks, so it resets when the composable leaves composition.
 */
package app.charity.ui2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import theme.AppColors
import com.app.tgtg.R

/** Initial height of the blob image. */
val BLOB_SIZE = 74.dp

/**
 * Full-screen charity blob illustration; the animated content fades in once the title state is set.
 */
@Composable
fun CharityBlobScreen(modifier: Modifier = Modifier, goToMainScreen: () -> Unit) {
    // Reading .value in the height modifier makes the image recompose whenever a new size is
    // written to this state.
    val mascotScale =
        remember { mutableStateOf(BLOB_SIZE) }
    // Both flags start false, so the AnimatedVisibility content is hidden on first composition.
    val showTitle = remember { mutableStateOf(false) }
    val showBackground = remember { mutableStateOf(false) }

    // Keyed on Unit, this effect launches once when the composable enters composition and is not
    // restarted on recomposition.
    LaunchedEffect(Unit) {}
    Box(
        modifier = Modifier
            .background(AppColors.blobBackground)
            .fillMaxSize()
    ) {
        // FillHeight scales the drawable to the mascotScale height while keeping its aspect ratio,
        // inside a full-width box.
        Image(
            painter = painterResource(R.drawable.ic_round_mascot),
            contentDescription = "CharityBlob",
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .height(mascotScale.value),
            contentScale = ContentScale.FillHeight
        )
        // Only this child uses the caller's modifier; the Box and Image build theirs from a fresh
        // Modifier, so caller modifiers affect the animated content alone.
        AnimatedVisibility(
            visible = showTitle.value,
            modifier = modifier.align(Alignment.Center),
            enter = fadeIn(
                tween(
                    durationMillis = 600,
                    easing = LinearEasing
                )
            )
        ) {
        }
    }
}
