/*
 * Click listener that closes the PopupWindow it was built with. Both branches of the mode switch
 * only pick that same window.
 */
package app.itemview;

import android.view.View;
import android.widget.PopupWindow;

import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy;

public final class PopupDismissListener implements View.OnClickListener {
    public final int mode;
    public final PopupWindow window;

    public PopupDismissListener(PopupWindow popupWindow, int i) {
        this.mode = i;
        this.window = popupWindow;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PopupWindow popupWindow;
        switch (this.mode) {
            case 0:
                int field = ItemViewActivityLegacy.DEFAULT_FLAG;
                popupWindow = this.window;
                break;
            default:
                popupWindow = this.window;
                break;
        }
        // This is reached on every path, so each click dismisses the popup whatever the mode.
        popupWindow.dismiss();
    }
}
