package images

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import coil.compose.AsyncImage

/** An image loaded from [url]. */
@Composable
fun ImageFromUrl(url: String, contentDescription: String?, modifier: Modifier = Modifier) =
    AsyncImage(model = url, contentDescription = contentDescription, modifier = modifier)

/** An image loaded from [url], with [placeholder] while it loads and [error] when it can't be had. */
@Composable
fun ImageFromUrlWithPlaceholder(url: String, contentDescription: String?, modifier: Modifier, placeholder: Painter, error: Painter) =
    AsyncImage(model = url, contentDescription = contentDescription, modifier = modifier, placeholder = placeholder, error = error)
