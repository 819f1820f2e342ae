package app.ui.wrappers

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/** An image loaded from [model], a URL, with [placeholder] while it loads or when it fails. */
@Composable
fun ImageComposable(model: Any?, contentDescription: String?, modifier: Modifier, placeholder: Painter?, contentScale: ContentScale) =
    AsyncImage(model, contentDescription, modifier, placeholder = placeholder, error = placeholder, fallback = placeholder,
        contentScale = contentScale)
