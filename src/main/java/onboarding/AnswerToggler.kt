package onboarding

/** What takes the onboarding pages' answers: the option tapped on a page's survey (again, to take it back). */
fun interface AnswerToggler {
    fun toggleAnswer(page: Int, option: Int)
}
