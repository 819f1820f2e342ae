/*
 * Touch listener whose behaviour is fixed by kind. Returning true tells Android the event was
 * consumed; false lets it go on to the view's other handling. Kind 0 clicks and then hides the
 * view (8 is View.GONE), 1 only clicks, 2 requests focus when the view lacks it, and 4 stops the
 * parent intercepting. Kind 3 and any other value just consume the event.
 */
package app.ui.compose;

import android.view.MotionEvent;
import android.view.View;

public final class ViewTouchListener implements View.OnTouchListener {
    public final int kind;

    public ViewTouchListener(int kind) {
        this.kind = kind;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        boolean performClick;
        switch (kind) {
            case 0:
                // There is no check on the event's action, so the click and hide run for each
                // touch event delivered, not once per gesture.
                v.performClick();
                v.setVisibility(8);
                performClick = false;
                break;
            case 1:
                v.performClick();
                performClick = false;
                break;
            case 2:
                if (!v.hasFocus()) {
                    v.requestFocus();
                }
                performClick = false;
                break;
            case 3:
                performClick = true;
                break;
            case 4:
                v.getParent().requestDisallowInterceptTouchEvent(true);
                performClick = false;
                break;
            default:
                performClick = true;
                break;
        }
        return performClick;
    }
}
