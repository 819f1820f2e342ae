package app.experiment;

import androidx.constraintlayout.motion.widget.MotionLayout;

import app.itemview.ItemViewLayoutCallback;

import app.ui.compose3.ComposeLambda;

import motion.TransitionListener;

/**
 * Forwards only two TransitionListener events. Started and changed events are ignored.
 */
public final class MotionLayoutListener implements TransitionListener {
    public final ComposeLambda onChangeCallback;
    public final ItemViewLayoutCallback onStartCallback;

    public MotionLayoutListener(ItemViewLayoutCallback itemViewLayoutCallback, ComposeLambda composeLambda) {
        this.onStartCallback = itemViewLayoutCallback;
        this.onChangeCallback = composeLambda;
    }

    @Override // motion.TransitionListener
    public final void onTransitionChanged(MotionLayout motionLayout, int i, boolean z, float f) {
    }

    @Override // motion.TransitionListener
    public final void onTransitionCompleted(MotionLayout motionLayout, int i, int i2) {
        // The start and end state ids are boxed and passed in that order.
        this.onChangeCallback.invoke(motionLayout, Integer.valueOf(i), Integer.valueOf(i2));
    }

    @Override // motion.TransitionListener
    public final void onTransitionStarted(MotionLayout motionLayout, int i, int i2, float f) {
    }

    /**
     * onStartCallback fires from onTransitionTrigger, not onTransitionStarted, and receives the
     * layout and the trigger id.
     */
    @Override // motion.TransitionListener
    public final void onTransitionTrigger(int i, MotionLayout motionLayout) {
        this.onStartCallback.invoke(motionLayout, Integer.valueOf(i));
    }
}
