package app.onboarding

/** What a click on a row of the location list asks for (EnterEmailLambda's `when` over it): open the row, add one, select it. */
enum class ListAction {
    ROW_CLICK,
    ADD,
    SELECT,
}
