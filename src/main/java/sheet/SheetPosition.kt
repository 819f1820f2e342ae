package sheet

/** Where a draggable sheet rests: its anchors. */
enum class SheetPosition {
    HalfExpanded,
    Expanded,
}
