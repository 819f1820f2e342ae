package app.ui2

import android.app.Activity
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A reference to an activity's finish, in compiled form (activity::finish): kinds 15 and 16 close the rewards
 * survey's pages (app.survey.ui.ComposeContentLambda).
 */
class ActivityCallback(private val activity: Activity, private val kind: Int) :
    FunctionReferenceImpl(0, activity, Activity::class.java, "finish", "finish()V", 0), () -> Any? {
    override fun invoke(): Any? = when (kind) {
        15, 16 -> activity.finish()
        else -> throw IllegalArgumentException("ActivityCallback has no kind $kind")
    }
}
