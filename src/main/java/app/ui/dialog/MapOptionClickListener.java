/*
 * One listener class serves every control in MapSettingsDialog, and the type fixed at construction
 * picks the action. Types 1 to 3 store a map type index in HomeActivityMap's companion and call
 * applyMapType to persist it and repaint. They do nothing when that index is already current. Type
 * 4 and any higher type flip the traffic or 3D preference, switching the other off when it is on,
 * then call loadPreferences so the dialog's cached flags, highlights and the live map catch up.
 * Type 0 closes the dialog.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

import com.garravel.gps.trackinglocation.ui.home.HomeActivityMap;

import ads.nativebinding.AppUtils;

public final class MapOptionClickListener implements View.OnClickListener {
    /**
     * Values come from MapSettingsDialog.onCreate: 0 is close, 1 to 3 are map types, 4 is traffic,
     * and anything else is 3D.
     */
    public final int type;
    public final MapSettingsDialog dialog;

    public MapOptionClickListener(MapSettingsDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        MapSettingsDialog mapSettingsDialog = this.dialog;
        switch (i) {
            case 0:
                mapSettingsDialog.dismiss();
                break;
            case 1:
                // Skipping an unchanged index avoids rewriting all three map type preferences for
                // a repeated tap.
                if (HomeActivityMap.Companion.getIndexTypeMap() != 1) {
                    HomeActivityMap.Companion.setIndexTypeMap(1);
                    mapSettingsDialog.applyMapType();
                }
                break;
            case 2:
                if (HomeActivityMap.Companion.getIndexTypeMap() != 2) {
                    HomeActivityMap.Companion.setIndexTypeMap(2);
                    mapSettingsDialog.applyMapType();
                }
                break;
            case 3:
                if (HomeActivityMap.Companion.getIndexTypeMap() != 3) {
                    HomeActivityMap.Companion.setIndexTypeMap(3);
                    mapSettingsDialog.applyMapType();
                }
                break;
            case 4:
                // Toggle traffic, turning 3D buildings off first
                if (mapSettingsDialog.buildingsEnabled) {
                    Context context = mapSettingsDialog.getContext();
                    AppUtils.set3dMapEnabled(context, !mapSettingsDialog.buildingsEnabled);
                }
                Context context2 = mapSettingsDialog.getContext();
                // The new value is the inverse of the flag cached at the last loadPreferences.
                // commit writes synchronously, so the read that follows already sees it.
                context2.getSharedPreferences(context2.getPackageName(), Context.MODE_MULTI_PROCESS).edit().putBoolean("KEY_Traffic_MAP", !mapSettingsDialog.trafficEnabled).commit();
                // Refreshes the cached flags. Without this, a second tap would write the same
                // inverted value again instead of toggling back.
                mapSettingsDialog.loadPreferences();
                break;
            default:
                // Toggle 3D buildings, turning traffic off first
                if (mapSettingsDialog.trafficEnabled) {
                    Context context3 = mapSettingsDialog.getContext();
                    // This branch only runs while trafficEnabled is true, so the value written is
                    // always false.
                    context3.getSharedPreferences(context3.getPackageName(), Context.MODE_MULTI_PROCESS).edit().putBoolean("KEY_Traffic_MAP", !mapSettingsDialog.trafficEnabled).commit();
                }
                Context context4 = mapSettingsDialog.getContext();
                // Example: traffic on and 3D off. Traffic is written false, 3D true.
                // loadPreferences then reads 3D as on and forces map index 1, the normal map.
                AppUtils.set3dMapEnabled(context4, !mapSettingsDialog.buildingsEnabled);
                mapSettingsDialog.loadPreferences();
                break;
        }
    }
}
