package reports

import android.view.View
import app.di.Navigator
import com.app.tgtg.feature.main.fragments.delivery.parcelitemdetails.ManufacturerItemDetailsActivity
import content.links.InfoPageType

/**
 * The click on the parcel page's inspection report smiley ([kind] 20): the report of the shown item (its smiley
 * report link) opens under [title]. Without an item or a link nothing opens.
 */
class InspectionReportAction(
    private val kind: Int,
    private val activity: ManufacturerItemDetailsActivity,
    private val title: String,
) : (View) -> Unit {
    override fun invoke(view: View) {
        val url = activity.viewModel.manufacturerItem.value?.information?.smileyReportLink
        if (url.isNullOrEmpty()) return
        Navigator.openWebView(activity, InfoPageType.UNKNOWN, url, null, false, title)
    }
}
