/*
 * Click listener that closes its AlertDialog. The mode only decides which class's stableFlag field
 * is read first.
 */
package app.notificationsettings;

import android.view.View;

import app.locationpicker.SheetHost;

import com.app.tgtg.feature.tabprofile.manageaccount.notificationsettings.legacy.NotificationSettingsActivityOld;

import androidx.appcompat.app.AlertDialog;

public final class NotificationDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int mode;

    public NotificationDismissListener(AlertDialog dialog, int i) {
        this.mode = i;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                int field = NotificationSettingsActivityOld.stableFlag;
                break;
            default:
                int field2 = SheetHost.stableFlag;
                break;
        }
        // This runs after the switch for any mode, so a click with mode 0, 1 or any other value
        // closes the dialog.
        this.dialog.dismiss();
    }
}
