/*
 * Pushes text edits from the recommend-store form into the fragment's viewModel2: index 0 writes
 * emailText, any other index writes subjectText, and each edit re-runs validateForm so the form
 * state follows every keystroke.
 */
package storelogin.ui.bindings

import com.app.tgtg.feature.tabprofile.storelogin.ui.RecommendStoreFragment
import widgets.TextChangeListener

class RecommendStoreTextSink(val fragment: RecommendStoreFragment, val caseIndex: Int) : TextChangeListener {
    override fun onTextChanged(text: String) {
        when (caseIndex) {
            0 -> {
                fragment.viewModel2.emailText = text
                RecommendStoreFragment.validateForm(fragment)
            }
            else -> {
                fragment.viewModel2.subjectText = text
                RecommendStoreFragment.validateForm(fragment)
            }
        }
    }
}
