package app.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/** An image loaded from [url] (the served image loader's), showing [placeholder] while it loads or where it has none. */
@Composable
fun RemoteImage(url: String?, contentDescription: String?, modifier: Modifier, placeholder: Painter, contentScale: ContentScale = ContentScale.Crop) =
    AsyncImage(model = url, contentDescription = contentDescription, modifier = modifier, placeholder = placeholder,
        error = placeholder, fallback = placeholder, contentScale = contentScale)
