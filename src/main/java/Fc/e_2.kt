package Fc

/** The button height under the short name that compiled-form screens use (`Fc.e_2.MEDIUM`). */
typealias e_2 = theme.ButtonSize
