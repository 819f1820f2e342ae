package sections

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.app.tgtg.model.remote.item.response.CharityItem
import compose.callComposable
import theme.AppColors
import theme.AppTypography

/** A list's sticky section, by kind: 5 is the charity item page's title, the item's name. */
class SectionContent(val kind: Int, val listState: MutableState<*>, val item: CharityItem) :
    Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = callComposable(composer) {
        Text(item.information.name ?: item.displayName, Modifier.fillMaxWidth().background(AppColors.charityBackground).padding(16.dp),
            style = AppTypography.heading, color = AppColors.primaryText)
    }
}
