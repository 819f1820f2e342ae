/*
 * Routes a click on an about-screen control by the fixed index given at construction: 0 pages the
 * activity's about pager forward, 1 pages it back, and every other index finishes the activity.
 */
package app.about.ui

import android.view.View
import com.app.tgtg.feature.main.fragments.delivery.parcelfeed.about.ManufacturerAboutActivity
import app.util.AppHelpers

class AboutActivityClickListener(val activity: ManufacturerAboutActivity, val index: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val i = this.index
        if (i == 0) {
            AppHelpers.showNextPage(this.activity.binding!!.aboutViewPager)
            return
        }
        if (i == 1) {
            AppHelpers.showPreviousPage(this.activity.binding!!.aboutViewPager)
            return
        }
        if (i == 2) {
            this.activity.finish()
        } else {
            this.activity.finish()
        }
    }
}
