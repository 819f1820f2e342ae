/*
 * Supplies a constraint block for a ConstraintLayout child, placed relative to a given anchor
 * reference, and picks the layout by caseIndex. Cases 0, 1, 3 and any other index all apply the
 * same constraints; only case 2 differs. FilterSectionContent passes case 0 with its bottom
 * call-to-action reference as the anchor.
 */
package app.filters

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstraintAnchorLambda(
    val anchor: ConstrainedLayoutReference,
    val caseIndex: Int,
) : (ConstrainScope) -> Unit {
    override fun invoke(con: ConstrainScope) {
        when (caseIndex) {
            0 -> {
                con.top.linkTo(con.parent.top)
                // Linking the bottom to the anchor's top keeps this child above the anchor,
                // centered vertically between the parent top and the anchor.
                con.bottom.linkTo(anchor.top)
                con.start.linkTo(con.parent.start)
                con.end.linkTo(con.parent.end)
                // fillToConstraints stretches the width across the full span between the parent's
                // start and end links.
                con.width = Dimension.fillToConstraints
            }
            1 -> {
                con.top.linkTo(con.parent.top)
                con.bottom.linkTo(anchor.top)
                con.start.linkTo(con.parent.start)
                con.end.linkTo(con.parent.end)
                con.width = Dimension.fillToConstraints
            }
            2 -> {
                // Case 2 sets no top or bottom link; the child sits 4dp after the anchor's end and
                // shares its text baseline, so the two line up side by side.
                con.start.linkTo(anchor.end, margin = 4.dp)
                con.baseline.linkTo(anchor.baseline)
            }
            3 -> {
                con.top.linkTo(con.parent.top)
                con.bottom.linkTo(anchor.top)
                con.start.linkTo(con.parent.start)
                con.end.linkTo(con.parent.end)
                con.width = Dimension.fillToConstraints
            }
            else -> {
                con.top.linkTo(con.parent.top)
                con.bottom.linkTo(anchor.top)
                con.start.linkTo(con.parent.start)
                con.end.linkTo(con.parent.end)
                con.width = Dimension.fillToConstraints
            }
        }
    }
}
