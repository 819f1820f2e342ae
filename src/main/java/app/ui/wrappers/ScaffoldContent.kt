package app.ui.wrappers

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import theme.Dimens

/** A screen's Material 3 Scaffold: [content] is its title at the top (a slot of the composer and its flags), [content2] its body over the inner padding. */
object ScaffoldContent {
    @Composable
    fun Scaffold(modifier: Modifier, content: (Any?, Any?) -> Any?, content2: (Any?, Any?, Int) -> Any?) {
        Scaffold(
            modifier,
            topBar = { androidx.compose.foundation.layout.Box(Modifier.padding(Dimens.medium)) { content(currentComposer, 0) } },
        ) { padding -> content2(padding, currentComposer, 0) }
    }
}
