package app.ads;

import android.view.View;

import dialogs.PermissionDialog;

public final class ButtonNoOpListener implements View.OnClickListener {
    /**
     * 0, 1 and any other value select PermissionDialog, LocationNotificationPermissionDialog or
     * StorageCameraPermissionDialog.
     */
    public final int which;

    public ButtonNoOpListener(int which) {
        this.which = which;
    }

    // Clicks are swallowed; each branch only reads the owning dialog's static field.
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        switch (this.which) {
            case 0:
                int i = PermissionDialog.NONE;
                return;
            case 1:
                int i2 = LocationNotificationPermissionDialog.DEFAULT_STATE;
                return;
            default:
                int i3 = StorageCameraPermissionDialog.DEFAULT_STATE;
                return;
        }
    }
}
