/*
 * Wraps a target object and an int behind the ViewCallback cancel/reset/run calls, with one
 * constructor per kind of target. cancel sets a flag, and while it is set run does nothing.
 * Otherwise run casts the target to ActionBarContextView, clears its f field and passes endValue
 * to ActionBarContextView.b. reset calls ActionBarContextView.a on the target and clears the flag,
 * so run works again after a cancel.
 */
package app.animation;

import app.view.ViewCallback;

import androidx.appcompat.widget.ActionBarContextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;

public final class DelayedAction implements ViewCallback {
    public final Object target;
    public int endValue;
    /**
     * Starts false. Only cancel sets it and only reset clears it, so one cancel blocks every later
     * run until a reset.
     */
    public boolean canceled;

    public DelayedAction(MessageDigest messageDigest, int i) {
        ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
        this.target = messageDigest;
        this.endValue = i;
    }

    @Override // app.view.ViewCallback
    public void cancel() {
        this.canceled = true;
    }

    @Override // app.view.ViewCallback
    public void reset() {
        ActionBarContextView.a((ActionBarContextView) this.target);
        this.canceled = false;
    }

    @Override // app.view.ViewCallback
    public void run() {
        // Once canceled, run returns before touching the target.
        if (this.canceled) {
            return;
        }
        ActionBarContextView actionBarContextView = (ActionBarContextView) this.target;
        // f is set to null before b is called with endValue, so b already sees the cleared field.
        actionBarContextView.f = null;
        ActionBarContextView.b(actionBarContextView, this.endValue);
    }

    public DelayedAction(FloatingActionButton floatingActionButton) {
        this.canceled = false;
        // This constructor and the ActionBarContextView one both leave endValue at 0.
        this.endValue = 0;
        this.target = floatingActionButton;
    }

    public DelayedAction(ActionBarContextView actionBarContextView) {
        this.target = actionBarContextView;
        this.canceled = false;
    }
}
