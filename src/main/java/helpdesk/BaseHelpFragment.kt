package helpdesk

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.app.tgtg.feature.helpdesk.HelpCenterActivity
import help.HelpViewModel

/** A screen of the help center: it shares the help center's view model and names itself in its toolbar. */
open class BaseHelpFragment : Fragment() {
    val viewModel: HelpViewModel by activityViewModels()

    fun setToolbarTitle(title: String) {
        (requireActivity() as HelpCenterActivity).binding.toolbar.tvToolbarTitle.text = title
    }
}
