package seltaria.item

import app.activity.InsetsSnapshot
import app.profile.ui.DetailScreen

/*
 * The discover screen's (DetailScreen's) location header padding, which nothing calls: it reads the screen's detail
 * binding (detail.detailLocationView), which no file declares. Left out of the build (build/excluded.txt).
 */

/**
 * Applies the top inset to the location view only while expanded.
 */
fun DetailScreen.updateDetailPadding(expandEvent: Boolean, spacingManager: InsetsSnapshot) {
    // Does nothing when detail or its location view is null.
    detail?.detailLocationView?.apply {
        // Collapsing sets top padding to 0; the other sides keep their current values.
        setPadding(paddingLeft, if (expandEvent) spacingManager.top else 0, paddingRight, paddingBottom)
    }
}
