/*
 * Passes each window-insets dispatch to SystemUiCompat.applyStatusBarInset with the stored type
 * and the view. It then returns the insets object it was given, unchanged.
 */
package app.insets;

import android.view.View;
import android.view.WindowInsets;

import app.window.SystemUiCompat;

public final class InsetsListener implements View.OnApplyWindowInsetsListener {

    public final int type;

    public InsetsListener(int i) {
        this.type = i;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        SystemUiCompat.applyStatusBarInset(this.type, v, insets);
        return insets;
    }
}
