package app.experiment;

import androidx.constraintlayout.motion.widget.MotionLayout;

import app.itemview.ItemViewLayoutCallback;

import app.ui.compose3.ComposeLambda;

import androidx.constraintlayout.motion.widget.MotionLayout.TransitionListener;

/**
 * Forwards only two TransitionListener events. Changed and trigger events are ignored.
 */
public final class MotionLayoutListener implements TransitionListener {
    public final ComposeLambda onChangeCallback;
    public final ItemViewLayoutCallback onStartCallback;

    public MotionLayoutListener(ItemViewLayoutCallback itemViewLayoutCallback, ComposeLambda composeLambda) {
        this.onStartCallback = itemViewLayoutCallback;
        this.onChangeCallback = composeLambda;
    }

    @Override
    public final void onTransitionTrigger(MotionLayout motionLayout, int i, boolean z, float f) {
    }

    @Override
    public final void onTransitionStarted(MotionLayout motionLayout, int i, int i2) {
        // The start and end state ids are boxed and passed in that order.
        this.onChangeCallback.invoke(motionLayout, Integer.valueOf(i), Integer.valueOf(i2));
    }

    @Override
    public final void onTransitionChange(MotionLayout motionLayout, int i, int i2, float f) {
    }

    /**
     * onStartCallback fires when a transition completes and receives the layout and the id of the
     * state reached.
     */
    @Override
    public final void onTransitionCompleted(MotionLayout motionLayout, int i) {
        this.onStartCallback.invoke(motionLayout, Integer.valueOf(i));
    }
}
