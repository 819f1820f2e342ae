/*
 * Builds the quiz page of the about flow: it inflates about_quiz, checks by hand that each
 * required child view exists before wrapping them in an AboutQuizBinding, then labels the five
 * answer cards and gives each a toggle listener tagged with its position 0 to 4. Taps are recorded
 * through the host activity, taken as answerCallback in onViewCreated. On screens below the size
 * thresholds, every answer item gets 8 dp padding on all sides.
 */
package app.about.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import app.compose.helpers.ViewFinder
import app.logging.ErrorLogger
import app.ui.binding.AboutQuizBinding
import app.ui.binding.QuizItemBinding
import app.util.DimensionUtils
import com.app.tgtg.R

class AboutQuizFragment : Fragment() {
    /**
     * Set only when the host activity implements AboutQuizCallback; AnswerToggleListener reads it
     * on every tap, so an unset value throws then.
     */
    lateinit var answerCallback: AboutQuizCallback
    /**
     * Null until onCreateView succeeds; onViewCreated dereferences it with !!, relying on
     * onCreateView having set it first.
     */
    var binding: AboutQuizBinding? = null

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        // Must not attach to the container, since the fragment framework adds the returned root
        // itself.
        val root = layoutInflater.inflate(R.layout.about_quiz, viewGroup, false)
        // Holds the id of the view being looked up, reported if it is missing
        var i = R.id.about_q1
        // Each lookup is nested in the one before, so the first missing view stops the chain with
        // i still naming it; the quiz_question and vertical_line views are only checked, not kept
        // in the binding.
        if ((ViewFinder.findChildView(R.id.about_q1, root) as AppCompatTextView?) != null) {
            i = R.id.quiz_1_answer_1
            val vA = ViewFinder.findChildView<View>(R.id.quiz_1_answer_1, root)
            if (vA != null) {
                val quizItemBindingA = QuizItemBinding.bind(vA)
                i = R.id.quiz_1_answer_2
                val vA2 = ViewFinder.findChildView<View>(R.id.quiz_1_answer_2, root)
                if (vA2 != null) {
                    val quizItemBindingA2 = QuizItemBinding.bind(vA2)
                    i = R.id.quiz_1_answer_3
                    val vA3 = ViewFinder.findChildView<View>(R.id.quiz_1_answer_3, root)
                    if (vA3 != null) {
                        val quizItemBindingA3 = QuizItemBinding.bind(vA3)
                        i = R.id.quiz_1_answer_4
                        val vA4 = ViewFinder.findChildView<View>(R.id.quiz_1_answer_4, root)
                        if (vA4 != null) {
                            val quizItemBindingA4 = QuizItemBinding.bind(vA4)
                            i = R.id.quiz_1_answer_5
                            val vA5 = ViewFinder.findChildView<View>(R.id.quiz_1_answer_5, root)
                            if (vA5 != null) {
                                val quizItemBindingA5 = QuizItemBinding.bind(vA5)
                                i = R.id.quiz_question
                                if ((ViewFinder.findChildView(R.id.quiz_question, root) as AppCompatTextView?) != null) {
                                    i = R.id.vertical_line
                                    if ((ViewFinder.findChildView(R.id.vertical_line, root) as Guideline?) != null) {
                                        val layout = root as ConstraintLayout
                                        // The root must be a ConstraintLayout; the cast throws a
                                        // ClassCastException otherwise.
                                        this.binding = AboutQuizBinding(layout, quizItemBindingA, quizItemBindingA2, quizItemBindingA3, quizItemBindingA4, quizItemBindingA5, 4)
                                        return layout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id left in i into
        // its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(i))
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // If the host is not an AboutQuizCallback, the property is left unset here rather than
        // failing at this point.
        if (activity is AboutQuizCallback) {
            this.answerCallback = activity as AboutQuizCallback
        }
        val aboutQuizBinding = this.binding!!
        ((aboutQuizBinding.firstAnswer as QuizItemBinding).title as TextView).text = getString(R.string.about_quiz_answer_1)
        val quizItemBinding = aboutQuizBinding.secondAnswer as QuizItemBinding
        (quizItemBinding.title as TextView).text = getString(R.string.about_quiz_answer_2)
        val quizItemBinding2 = aboutQuizBinding.thirdAnswer as QuizItemBinding
        (quizItemBinding2.title as TextView).text = getString(R.string.about_quiz_answer_3)
        val quizItemBinding3 = aboutQuizBinding.fourthAnswer as QuizItemBinding
        (quizItemBinding3.title as TextView).text = getString(R.string.about_quiz_answer_4)
        val quizItemBinding4 = aboutQuizBinding.fifthAnswer as QuizItemBinding
        (quizItemBinding4.title as TextView).text = getString(R.string.about_quiz_answer_5)
        // The index given to each card is the slot of the activity's answers that its listener
        // writes, 0 for the first answer through 4 for the fifth.
        val firstItem = aboutQuizBinding.firstAnswer as QuizItemBinding
        setUpAnswer(firstItem.buttonCardView as CardView, firstItem.title as TextView, 0)
        setUpAnswer(quizItemBinding.buttonCardView as CardView, quizItemBinding.title as TextView, 1)
        setUpAnswer(quizItemBinding2.buttonCardView as CardView, quizItemBinding2.title as TextView, 2)
        setUpAnswer(quizItemBinding3.buttonCardView as CardView, quizItemBinding3.title as TextView, 3)
        setUpAnswer(quizItemBinding4.buttonCardView as CardView, quizItemBinding4.title as TextView, 4)
        val resources = context?.resources
        val configuration = resources?.configuration
        // Both sizes come out null when the fragment has no context, and then the padding step
        // below is skipped.
        val numB: Number? = if (configuration != null) DimensionUtils.toPx(configuration.screenWidthDp) else null
        val numB2: Number? = if (configuration != null) DimensionUtils.toPx(configuration.screenHeightDp) else null
        // Logs the measured sizes on every view creation, including null when no context is
        // attached.
        ErrorLogger.instance.log("width = " + numB + ",    height = " + numB2)
        if (numB != null) {
            val width = numB.toInt()
            if (numB2 != null) {
                // A screen qualifies if either side is below its threshold: width 1080 with height
                // 1920 gets the 8 dp padding because of the height alone, while 1080 by 2200 keeps
                // the layout's own padding.
                val height = numB2.toInt()
                // Smaller screens get tighter padding on the answer items
                if (width < 1060 || height < 2000) {
                    ((aboutQuizBinding.firstAnswer as QuizItemBinding).root).setPadding(DimensionUtils.dpToPx(8), DimensionUtils.dpToPx(8), DimensionUtils.dpToPx(8), DimensionUtils.dpToPx(8))
                    ((aboutQuizBinding.secondAnswer as QuizItemBinding).root).setPadding(DimensionUtils.dpToPx(8), DimensionUtils.dpToPx(8), DimensionUtils.dpToPx(8), DimensionUtils.dpToPx(8))
                    ((aboutQuizBinding.thirdAnswer as QuizItemBinding).root).setPadding(DimensionUtils.dpToPx(8), DimensionUtils.dpToPx(8), DimensionUtils.dpToPx(8), DimensionUtils.dpToPx(8))
                    ((aboutQuizBinding.fourthAnswer as QuizItemBinding).root).setPadding(DimensionUtils.dpToPx(8), DimensionUtils.dpToPx(8), DimensionUtils.dpToPx(8), DimensionUtils.dpToPx(8))
                    ((aboutQuizBinding.fifthAnswer as QuizItemBinding).root).setPadding(DimensionUtils.dpToPx(8), DimensionUtils.dpToPx(8), DimensionUtils.dpToPx(8), DimensionUtils.dpToPx(8))
                }
            }
        }
    }

    /**
     * Every card starts deactivated, which AnswerToggleListener reads as unselected, so the first
     * tap selects it.
     */
    fun setUpAnswer(cardView: CardView, textView: TextView, i: Int) {
        cardView.isActivated = false
        cardView.setOnClickListener(AnswerToggleListener(cardView, this, textView, i))
    }
}
