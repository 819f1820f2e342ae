package Fc

/** The button look under the short name that compiled-form screens use (`Fc.r_2.REGULAR`). */
typealias r_2 = theme.ButtonType
