/*
 * Places one impression object and its view at feed grid positions.
 */
package app.basket.ui

import android.view.View

data class MnuImpressionsElementV2(
    val leanImpressionObject: LeanImpressionObject?,
    val view: View?,
    val horPos: Int,
    val vertPos: Int
)
