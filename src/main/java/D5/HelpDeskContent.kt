package D5

import app.helpdesk.HelpDeskObject
import app.helpdesk.HelpDeskQuestion
import app.helpdesk.HelpTopic
import app.helpdesk.QuestionType
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.Order

/*
 * The help center's fixed content, as HelpDeskConstants gives it: each help desk object with its title, topic and
 * questions, carrying the order that the help center was opened for.
 */

/** How the app works, in general. */
fun HelpDeskConstants.howTgtgWorks(order: Order?) =
    HelpDeskObject(R.string.help_center_how_it_works_title, HelpTopic.FAQ, arrayListOf(defaultQuestion()), order)

/** How the app works, for the order that the help center was opened for. */
fun HelpDeskConstants.howTgtgWorksForOrder(order: Order?) =
    HelpDeskObject(R.string.help_center_how_it_works_title, HelpTopic.ORDER, arrayListOf(defaultQuestion(), orderQuestion()), order)

/** Joining as a store: the question's button opens the sign-up page. */
fun HelpDeskConstants.joinTgtgObject(order: Order?) = HelpDeskObject(
    R.string.help_center_join_title, HelpTopic.FAQ,
    arrayListOf(
        HelpDeskQuestion(
            R.string.help_center_join_question, listOf(R.string.help_center_join_answer),
            btnTxt = R.string.help_center_join_button, shouldShowBtn = true,
            btnAction = QuestionType.WEBVIEW_JOIN_AS_A_STORE, trackingValue = "join_as_a_store",
        ),
    ),
    order,
)

/** Help with an order. */
fun HelpDeskConstants.orderHelpObject(order: Order?) =
    HelpDeskObject(R.string.help_center_order_title, HelpTopic.ORDER, arrayListOf(orderQuestion(), cateringQuestion()), order)

fun HelpDeskConstants.defaultQuestion() = HelpDeskQuestion(
    R.string.help_center_how_it_works_question, listOf(R.string.help_center_how_it_works_answer),
    showNeedHelpBtn = true, trackingValue = "how_it_works",
)

fun HelpDeskConstants.orderQuestion() = HelpDeskQuestion(
    R.string.help_center_order_question, listOf(R.string.help_center_order_answer),
    showNeedHelpBtn = true, trackingValue = "order_problem",
)

fun HelpDeskConstants.cateringQuestion() = HelpDeskQuestion(
    R.string.help_center_catering_question, listOf(R.string.help_center_catering_answer),
    showNeedHelpBtn = true, trackingValue = "catering_order_problem",
)
