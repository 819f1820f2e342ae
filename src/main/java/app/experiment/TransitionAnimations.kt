/*
 * Every function here returns an ActivityOptions bundle for starting an activity, built by one of
 * three builders: custom enter and exit animations, basic options, or a scene transition. All the
 * other names delegate straight to one of those three, so a change to a builder reaches every
 * caller of its aliases.
 */
package app.experiment

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.os.Bundle

/**
 * The options bundle that opens an activity with a transition: with the given enter and exit
 * animations, or the platform's own. The callers name the one call in several ways.
 */
object TransitionAnimations {

    /**
     * enterAnim and exitAnim are animation resource ids for the incoming and outgoing activity;
     * per the platform, 0 for either means no animation on that side.
     */
    fun customAnimation(context: Context, enterAnim: Int, exitAnim: Int): Bundle? =
        ActivityOptions.makeCustomAnimation(context, enterAnim, exitAnim).toBundle()

    /**
     * makeBasic sets no animation of its own, so the started activity's default window animations
     * apply.
     */
    fun defaultOptions(activity: Activity): Bundle? = ActivityOptions.makeBasic().toBundle()

    /**
     * With no shared elements passed, only the window's content transitions run.
     */
    fun sceneTransition(activity: Activity): Bundle? = ActivityOptions.makeSceneTransitionAnimation(activity).toBundle()

    /**
     * The twelve names from here on return customAnimation's bundle unchanged.
     */
    fun animationOptions(context: Context, enterAnim: Int, exitAnim: Int) = customAnimation(context, enterAnim, exitAnim)
    fun createBundle(context: Context, enterAnim: Int, exitAnim: Int) = customAnimation(context, enterAnim, exitAnim)
    fun createOptions(context: Context, enterAnim: Int, exitAnim: Int) = customAnimation(context, enterAnim, exitAnim)
    fun createSlideAnimationOptions(context: Context, enterAnim: Int, exitAnim: Int) = customAnimation(context, enterAnim, exitAnim)
    fun customAnimationBundle(context: Context, enterAnim: Int, exitAnim: Int) = customAnimation(context, enterAnim, exitAnim)
    fun customAnimationOptions(context: Context, enterAnim: Int, exitAnim: Int) = customAnimation(context, enterAnim, exitAnim)
    fun customAnimations(context: Context, enterAnim: Int, exitAnim: Int) = customAnimation(context, enterAnim, exitAnim)
    fun makeCustomAnimation(context: Context, enterAnim: Int, exitAnim: Int) = customAnimation(context, enterAnim, exitAnim)
    fun makeOptions(context: Context, enterAnim: Int, exitAnim: Int) = customAnimation(context, enterAnim, exitAnim)
    fun options(context: Context, enterAnim: Int, exitAnim: Int) = customAnimation(context, enterAnim, exitAnim)
    fun slideOptions(context: Context, enterAnim: Int, exitAnim: Int) = customAnimation(context, enterAnim, exitAnim)
    fun transitionOptions(context: Context, enterAnim: Int, exitAnim: Int) = customAnimation(context, enterAnim, exitAnim)

    /**
     * makeOptions and transitionOptions have both an activity form and a context-and-two-ids form;
     * Kotlin picks one by the arguments given.
     */
    fun defaultAnimation(activity: Activity) = defaultOptions(activity)
    fun defaultAnimationOptions(activity: Activity) = defaultOptions(activity)
    fun makeOptions(activity: Activity) = defaultOptions(activity)
    fun transitionOptions(activity: Activity) = defaultOptions(activity)
}
