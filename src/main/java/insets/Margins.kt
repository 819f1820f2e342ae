package insets

/** The system bars' insets that a sheet keeps its content clear of, in pixels. */
data class Margins(val bottom: Int)
