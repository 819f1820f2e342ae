/*
 * Binds an onboarding item into a ComposeView row, redrawing its texts and survey chips on each
 * bind. Picked-option state lives in the composition, and every tap is also reported to the
 * AnswerToggler with the row's position.
 */
package viewcallbacks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.OnboardingItem
import onboarding.AnswerToggler

/**
 * An onboarding page (MultiViewAdapter mode 4): its title and text, and its survey's question and options, the one
 * picked marked; a tap on an option goes to [listener].
 */
class SearchCallback(private val view: ComposeView, private val listener: AnswerToggler?) : RecyclerView.ViewHolder(view) {
    fun bind(position: Int, item: OnboardingItem) {
        view.setContent {
            // Keyed on item, so binding a different item resets the pick. It starts null, so no
            // chip is marked when a row is bound, whatever the listener recorded before.
            var picked by remember(item) { mutableStateOf<Int?>(null) }
            Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                item.title?.let { Text(it, fontSize = 24.sp) }
                item.body?.let { Text(it) }
                item.surveyHeader?.let { Text(it, fontSize = 20.sp) }
                item.surveyDescription?.let { Text(it) }
                item.surveyLabel?.let { Text(it) }
                // A null option list shows no chips.
                item.surveyOptions.orEmpty().forEachIndexed { index, option ->
                    FilterChip(picked == index, {
                        // Tapping the marked chip clears it, and tapping another moves the mark,
                        // so at most one chip is marked.
                        picked = if (picked == index) null else index
                        // Called on every tap, unpicking included, so the listener sees each
                        // toggle rather than a final choice.
                        listener?.toggleAnswer(position, index)
                    }, { Text(option.toString()) })
                }
            }
        }
    }
}
