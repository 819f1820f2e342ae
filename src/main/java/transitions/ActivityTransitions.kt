package transitions

import android.app.Activity
import android.os.Bundle
import app.experiment.TransitionAnimations
import com.app.tgtg.R

/** The options that open an activity over [activity] with a slide: the next screen in from the right. */
object ActivityTransitions {
    fun slide(activity: Activity): Bundle? =
        TransitionAnimations.customAnimation(activity, R.anim.pull_in_right, R.anim.push_out_right)
}
