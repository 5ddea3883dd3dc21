/*
 * Shows the map-type picker and overlay toggles. Each choice is stored in the shared preferences
 * named after the package, and is pushed to the GoogleMap held by HomeActivityMap's companion when
 * one exists. onCreate attaches six MapOptionClickListener instances to the layout rows, then
 * calls applyMapType and loadPreferences so the highlights match the stored state. applyMapType
 * turns the companion's map type index into one of three exclusive flags and one highlighted
 * stroke. loadPreferences caches the traffic and 3D flags that the listeners invert when toggling.
 * The two methods call each other while 3D is on.
 */
package app.ui.dialog;

import app.ads.LanguageHelper;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.maps.GoogleMap;
import com.garravel.gps.trackinglocation.ui.home.HomeActivityMap;

import ads.nativebinding.AppUtils;
import com.garravel.gps.trackinglocation.databinding.LayoutTypeMapBinding;

public final class MapSettingsDialog extends Dialog {
    /**
     * Never assigned in this class. It must be set before onCreate, because onCreate and both sync
     * methods use it directly.
     */
    public LayoutTypeMapBinding binding;
    /**
     * Copies of the stored preferences, valid only as of the last loadPreferences. The listeners
     * invert them to compute new values.
     */
    public boolean buildingsEnabled;
    public boolean trafficEnabled;

    public final void loadPreferences() {
        Context context = getContext();
        this.trafficEnabled = context.getSharedPreferences(context.getPackageName(), Context.MODE_MULTI_PROCESS).getBoolean("KEY_Traffic_MAP", false);
        Context context2 = getContext();
        this.buildingsEnabled = context2.getSharedPreferences(context2.getPackageName(), Context.MODE_MULTI_PROCESS).getBoolean("KEY_3D_MAP", false);
        // Both strokes are hidden first, so after the checks only the enabled overlays show.
        this.binding.ivStrokeTraffic.setVisibility(View.INVISIBLE);
        this.binding.ivStroke3D.setVisibility(View.INVISIBLE);
        if (this.trafficEnabled) {
            this.binding.ivStrokeTraffic.setVisibility(View.VISIBLE);
        }
        if (this.buildingsEnabled) {
            this.binding.ivStroke3D.setVisibility(View.VISIBLE);
            // 3D is only kept with index 1, the normal map. The hybrid and satellite branches of
            // applyMapType switch 3D off.
            HomeActivityMap.Companion.setIndexTypeMap(1);
            applyMapType();
        }
        HomeActivityMap.Companion companion = HomeActivityMap.Companion;
        // The companion may hold no map. Then only the preferences and highlights change.
        GoogleMap gmap = companion.getGmap();
        if (gmap != null) {
            gmap.setBuildingsEnabled(this.buildingsEnabled);
        }
        GoogleMap gmap2 = companion.getGmap();
        if (gmap2 != null) {
            gmap2.setTrafficEnabled(this.trafficEnabled);
        }
    }

    public final void applyMapType() {
        this.binding.ivStrokeNormal.setVisibility(View.INVISIBLE);
        this.binding.ivStrokeHybrid.setVisibility(View.INVISIBLE);
        this.binding.ivStrokeSatellite.setVisibility(View.INVISIBLE);
        Context context = getContext();
        // All three flags are cleared first so at most one ends up true. An index outside 1 to 3
        // leaves all three false with no stroke shown.
        context.getSharedPreferences(context.getPackageName(), Context.MODE_MULTI_PROCESS).edit().putBoolean("KEY_NORMAL_MAP", false).commit();
        Context context2 = getContext();
        context2.getSharedPreferences(context2.getPackageName(), Context.MODE_MULTI_PROCESS).edit().putBoolean("KEY_HYBRID_MAP", false).commit();
        Context context3 = getContext();
        context3.getSharedPreferences(context3.getPackageName(), Context.MODE_MULTI_PROCESS).edit().putBoolean("KEY_SATELLITE_MAP", false).commit();
        HomeActivityMap.Companion companion = HomeActivityMap.Companion;
        int indexTypeMap = companion.getIndexTypeMap();
        // Index 1 selects MAP_TYPE_NORMAL, 2 MAP_TYPE_HYBRID and 3 MAP_TYPE_SATELLITE. Any other
        // index leaves the map type unchanged.
        if (indexTypeMap != 1) {
            if (indexTypeMap != 2) {
                if (indexTypeMap == 3) {
                    Context context4 = getContext();
                    context4.getSharedPreferences(context4.getPackageName(), Context.MODE_MULTI_PROCESS).edit().putBoolean("KEY_SATELLITE_MAP", true).commit();
                    this.binding.ivStrokeSatellite.setVisibility(View.VISIBLE);
                    if (this.buildingsEnabled) {
                        Context context5 = getContext();
                        // Switches 3D off and reloads. loadPreferences only calls back into
                        // applyMapType after setting index 1, which takes the normal branch and
                        // does not recurse, so the nesting stays bounded.
                        AppUtils.set3dMapEnabled(context5, !this.buildingsEnabled);
                        loadPreferences();
                    }
                    GoogleMap gmap = companion.getGmap();
                    if (gmap != null) {
                        gmap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    }
                }
            } else {
                Context context6 = getContext();
                context6.getSharedPreferences(context6.getPackageName(), Context.MODE_MULTI_PROCESS).edit().putBoolean("KEY_HYBRID_MAP", true).commit();
                this.binding.ivStrokeHybrid.setVisibility(View.VISIBLE);
                if (this.buildingsEnabled) {
                    Context context7 = getContext();
                    AppUtils.set3dMapEnabled(context7, !this.buildingsEnabled);
                    loadPreferences();
                }
                GoogleMap gmap2 = companion.getGmap();
                if (gmap2 != null) {
                    gmap2.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                }
            }
        } else {
            Context context8 = getContext();
            context8.getSharedPreferences(context8.getPackageName(), Context.MODE_MULTI_PROCESS).edit().putBoolean("KEY_NORMAL_MAP", true).commit();
            this.binding.ivStrokeNormal.setVisibility(View.VISIBLE);
            GoogleMap gmap3 = companion.getGmap();
            if (gmap3 != null) {
                gmap3.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Context context = getContext();
        // Runs before the content view is set.
        LanguageHelper.applySavedLanguage(context);
        setContentView(this.binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        Window window2 = getWindow();
        if (window2 != null) {
            window2.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        // These type numbers must match the cases in MapOptionClickListener.onClick: the close
        // icon is 0, and the five rows are 1 to 5.
        this.binding.ivCloseMaptype.setOnClickListener(new MapOptionClickListener(this, 0));
        this.binding.llMapDefault.setOnClickListener(new MapOptionClickListener(this, 1));
        this.binding.llMapSatellite.setOnClickListener(new MapOptionClickListener(this, 2));
        this.binding.llMapTopographic.setOnClickListener(new MapOptionClickListener(this, 3));
        this.binding.llMapTraffic.setOnClickListener(new MapOptionClickListener(this, 4));
        this.binding.llMap3D.setOnClickListener(new MapOptionClickListener(this, 5));
        // applyMapType runs first, so when 3D is stored as on, loadPreferences then overrides the
        // index to the normal map.
        applyMapType();
        loadPreferences();
    }

    /**
     * Uses the default dialog theme. The binding is not created here.
     */
    public MapSettingsDialog(Context context) {
        super(context);
    }
}
