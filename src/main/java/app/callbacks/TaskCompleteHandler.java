/*
 * Handles completion of Play services tasks, with the constructor's int choosing what the target
 * is and what happens. Type 0 activates fetched remote config and logs the outcome. Type 1 runs
 * when the splash screen's task completes: on success it copies dozens of remote flags into
 * preferences and one static field, then wires the ad callback and in-app update controller and
 * starts a Firestore query of the setting collection. Any other type closes a rate dialog after a
 * successful review.
 */
package app.callbacks;

import app.ads.AppUpdateController;
import app.ads.LanguageHelper;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.garravel.gps.trackinglocation.network.FailureHandler;
import com.garravel.gps.trackinglocation.ui.splash.SplashActivity;
import com.nlbn.ads.rate.RateAppDiaLog;
import ads.nativebinding.AppUtils;
import splash.FallbackCallback;
import app.splash.SplashAdCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * The target must be of the class its type expects (FirebaseRemoteConfig for 0, SplashActivity for
 * 1, RateAppDiaLog otherwise), or the cast in onComplete throws ClassCastException.
 */
public final class TaskCompleteHandler<T> implements OnCompleteListener<T> {
    /**
     * Selects the branch in onComplete: 0, 1, or anything else.
     */
    public final int type;
    /**
     * Held as Object and cast inside each branch.
     */
    public final Object target;

    /**
     * Argument order is target first, then type, the reverse of TaskSuccessHandler's constructor.
     */
    public TaskCompleteHandler(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    /**
     * Runs on both success and failure; only type 0 reacts to failure, type 1 skips it, and the
     * default branch never checks task status.
     */
    @Override
    public final void onComplete(Task<T> task) {
        String str;
        switch (this.type) {
            // The fetch task's result is ignored; only its success flag matters.
            case 0:
                // Remote config fetch finished
                FirebaseRemoteConfig firebaseRemoteConfig = (FirebaseRemoteConfig) this.target;
                // checkNotNullParameter throws NullPointerException if the config or task is null,
                // before anything is read.
                Intrinsics.checkNotNullParameter(firebaseRemoteConfig, "$mFirebaseRemoteConfig");
                Intrinsics.checkNotNullParameter(task, "it");
                // Activation happens only after a successful fetch, so a failed fetch leaves the
                // active values unchanged.
                if (task.isSuccessful()) {
                    // activate returns a Task that is not awaited, so the success log below may be
                    // written before activation finishes.
                    firebaseRemoteConfig.activate();
                    // The key_name value is only checked for null and then dropped; a null would
                    // throw here.
                    Intrinsics.checkNotNullExpressionValue(firebaseRemoteConfig.getString("key_name"), "getString(...)");
                    str = "initRemoteConfig: isSuccessful";
                } else {
                    // The exception may be null, in which case the second log reads
                    // initRemoteConfig: null.
                    Exception exception = task.getException();
                    // Failure writes two error logs: this fixed one and the message logged after
                    // the branch.
                    Log.e("TAG", "initRemoteConfig: faild");
                    str = "initRemoteConfig: " + (exception != null ? exception.getMessage() : null);
                }
                // Both outcomes log at error level under tag TAG.
                Log.e("TAG", str);
                return;
            case 1:
                // Splash: copy remote config flags into preferences, then load settings
                SplashActivity splashActivity = (SplashActivity) this.target;
                // Both the activity and the task are null-checked, but the task result itself is
                // never read.
                Intrinsics.checkNotNullParameter(splashActivity, "this$0");
                Intrinsics.checkNotNullParameter(task, "task");
                // Without success nothing is stored and no settings query starts; the method just
                // returns.
                if (task.isSuccessful()) {
                    // Most flags are read into locals here and written further down; a few at the
                    // end are read inline as they are stored.
                    boolean searchMap = splashActivity.getRemoteConfigBoolean("config_key_map");
                    boolean openResume = splashActivity.getRemoteConfigBoolean("config_openresume");
                    // This numeric setting comes straight from the shared FirebaseRemoteConfig
                    // instance rather than through the activity's boolean helper.
                    FirebaseRemoteConfig instance = FirebaseRemoteConfig.getInstance();
                    Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
                    long fetchInterval = instance.getLong("cb_fetch_interval");
                    boolean switchBannerHomeMap = splashActivity.getRemoteConfigBoolean("switch_bannerCollapse_bannerDefault_home_map");
                    boolean switchBannerAlert = splashActivity.getRemoteConfigBoolean("switch_bannerCollapse_bannerDefault_alert");
                    boolean loadBannerSplash = splashActivity.getRemoteConfigBoolean("is_load_banner_splash");
                    boolean loadBannerGuideFirst = splashActivity.getRemoteConfigBoolean("is_load_banner_guide_first");
                    boolean loadBannerCollapseGuideInApp = splashActivity.getRemoteConfigBoolean("is_load_banner_collapse_guide_in_app");
                    boolean loadNativeLanguage = splashActivity.getRemoteConfigBoolean("is_load_native_language");
                    boolean loadNativeLanguage3 = splashActivity.getRemoteConfigBoolean("is_load_native_language3");
                    boolean loadNativeIntro = splashActivity.getRemoteConfigBoolean("is_load_native_intro");
                    boolean loadNativeIntro1 = splashActivity.getRemoteConfigBoolean("is_load_native_intro_1");
                    boolean loadNativeIntro2 = splashActivity.getRemoteConfigBoolean("is_load_native_intro_2");
                    boolean loadNativeIntro3 = splashActivity.getRemoteConfigBoolean("is_load_native_intro_3");
                    boolean loadNativeFullIntro2 = splashActivity.getRemoteConfigBoolean("is_load_native_full_intro2");
                    boolean loadNativeFullIntro3 = splashActivity.getRemoteConfigBoolean("is_load_native_full_intro3");
                    boolean loadInterSplash = splashActivity.getRemoteConfigBoolean("is_load_inter_splash");
                    boolean loadNativeFullSplash = splashActivity.getRemoteConfigBoolean("is_load_native_full_splash");
                    boolean loadNativeFullAll = splashActivity.getRemoteConfigBoolean("is_load_native_full_all");
                    boolean loadInterIntro = splashActivity.getRemoteConfigBoolean("is_load_inter_intro");
                    boolean loadNativePermission = splashActivity.getRemoteConfigBoolean("is_load_native_permission");
                    boolean loadNativePermissionLocation = splashActivity.getRemoteConfigBoolean("is_load_native_permission_location");
                    boolean loadNativePermissionStorage = splashActivity.getRemoteConfigBoolean("is_load_native_permission_storage");
                    boolean loadNativePermissionCamera = splashActivity.getRemoteConfigBoolean("is_load_native_permission_camera");
                    boolean loadNativePermissionNotification = splashActivity.getRemoteConfigBoolean("is_load_native_permission_notification");
                    boolean loadNativePopupPermission = splashActivity.getRemoteConfigBoolean("is_load_native_popup_permission");
                    boolean loadBanner = splashActivity.getRemoteConfigBoolean("is_load_banner");
                    boolean loadBannerCollapse = splashActivity.getRemoteConfigBoolean("is_load_banner_collapse");
                    boolean loadInterAddFriend = splashActivity.getRemoteConfigBoolean("is_load_inter_add_friend");
                    boolean loadInterCreateZone = splashActivity.getRemoteConfigBoolean("is_load_inter_create_zone");
                    boolean loadNativeAddFriend = splashActivity.getRemoteConfigBoolean("is_load_native_add_friend");
                    boolean loadNativeLocation = splashActivity.getRemoteConfigBoolean("is_load_native_location");
                    boolean loadNativeProfile = splashActivity.getRemoteConfigBoolean("is_load_native_profile");
                    boolean loadNativeHome = splashActivity.getRemoteConfigBoolean("is_load_native_home");
                    boolean loadNativeHome2 = splashActivity.getRemoteConfigBoolean("is_load_native_home_2");
                    boolean loadNativeAddress = splashActivity.getRemoteConfigBoolean("is_load_native_address");
                    boolean loadNativeNotification = splashActivity.getRemoteConfigBoolean("is_load_native_notification");
                    boolean reloadNativeHome = splashActivity.getRemoteConfigBoolean("is_reload_native_home");
                    boolean loadInterLocationNearBy = splashActivity.getRemoteConfigBoolean("is_load_inter_location_near_by");
                    boolean loadInterSplashFromUninstall = splashActivity.getRemoteConfigBoolean("is_load_inter_splash_from_uninstall");
                    boolean loadNativeUninstall = splashActivity.getRemoteConfigBoolean("is_load_native_uninstall");
                    boolean loadInterUninstall = splashActivity.getRemoteConfigBoolean("is_load_inter_uninstall");
                    // This flag is kept only in a static field on LanguageHelper and is not
                    // written to preferences, so it lasts only as long as the process.
                    LanguageHelper.isAdLoaded = splashActivity.getRemoteConfigBoolean("is_load_native_language_select");
                    // Only four of the values are logged, all with the same prefix, so these lines
                    // are told apart by their order alone.
                    Log.e("TAG", "getRemoteConfig: " + loadBannerSplash);
                    Log.e("TAG", "getRemoteConfig: " + fetchInterval);
                    Log.e("TAG", "getRemoteConfig: " + switchBannerHomeMap);
                    Log.e("TAG", "getRemoteConfig: " + switchBannerAlert);
                    // These two flags are stored under the renamed keys KEY_SEARCH_MAP and
                    // KEY_OpenResume in the preferences file named after the package; commit
                    // writes synchronously, blocking until the write finishes.
                    splashActivity.getSharedPreferences(splashActivity.getPackageName(), Context.MODE_MULTI_PROCESS).edit().putBoolean("KEY_SEARCH_MAP", searchMap).commit();
                    // Each getSharedPreferences call fetches the same file again and opens its own
                    // editor, committing one key at a time.
                    splashActivity.getSharedPreferences(splashActivity.getPackageName(), Context.MODE_MULTI_PROCESS).edit().putBoolean("KEY_OpenResume", openResume).commit();
                    // The remaining flags go through AppUtils.setPrefBoolean under the same key as
                    // their remote config entry.
                    AppUtils.setPrefBoolean(splashActivity, "is_load_banner_splash", loadBannerSplash);
                    // cb_fetch_interval is stored as a long with commit, in the same package-named
                    // file as the two renamed flags.
                    splashActivity.getSharedPreferences(splashActivity.getPackageName(), Context.MODE_MULTI_PROCESS).edit().putLong("cb_fetch_interval", fetchInterval).commit();
                    AppUtils.setPrefBoolean(splashActivity, "switch_bannerCollapse_bannerDefault_home_map", switchBannerHomeMap);
                    AppUtils.setPrefBoolean(splashActivity, "switch_bannerCollapse_bannerDefault_alert", switchBannerAlert);
                    AppUtils.setPrefBoolean(splashActivity, "is_load_banner_guide_first", loadBannerGuideFirst);
                    AppUtils.setPrefBoolean(splashActivity, "is_load_banner_collapse_guide_in_app", loadBannerCollapseGuideInApp);
                    AppUtils.setPrefBoolean(splashActivity, "is_load_native_language", loadNativeLanguage);
                    AppUtils.setPrefBoolean(splashActivity, "is_load_native_language3", loadNativeLanguage3);
                    AppUtils.setPrefBoolean(splashActivity, "is_load_native_intro", loadNativeIntro);
                    AppUtils.setPrefBoolean(splashActivity, "is_load_native_intro_1", loadNativeIntro1);
                    AppUtils.setPrefBoolean(splashActivity, "is_load_native_intro_2", loadNativeIntro2);
                    AppUtils.setPrefBoolean(splashActivity, "is_load_native_intro_3", loadNativeIntro3);
                    AppUtils.setPrefBoolean(splashActivity, "is_load_native_full_intro2", loadNativeFullIntro2);
                    AppUtils.setPrefBoolean(splashActivity, "is_load_native_full_intro3", loadNativeFullIntro3);
                    AppUtils.setPrefBoolean(splashActivity, "is_load_inter_splash", loadInterSplash);
                    AppUtils.setPrefBoolean(splashActivity, "is_load_native_full_splash", loadNativeFullSplash);
                    AppUtils.setPrefBoolean(splashActivity, "is_load_native_full_all", loadNativeFullAll);
                    AppUtils.setPrefBoolean(splashActivity, "is_load_inter_intro", loadInterIntro);
                    AppUtils.setPrefBoolean(splashActivity, "is_load_native_permission", loadNativePermission);
                    AppUtils.setPrefBoolean(splashActivity, "is_load_native_permission_location", loadNativePermissionLocation);
                    AppUtils.setPrefBoolean(splashActivity, "is_load_native_permission_storage", loadNativePermissionStorage);
                    AppUtils.setPrefBoolean(splashActivity, "is_load_native_permission_camera", loadNativePermissionCamera);
                    AppUtils.setPrefBoolean(splashActivity, "is_load_native_permission_notification", loadNativePermissionNotification);
                    AppUtils.setPrefBoolean(splashActivity, "is_load_banner", loadBanner);
                    AppUtils.setPrefBoolean(splashActivity, "is_load_banner_collapse", loadBannerCollapse);
                    AppUtils.setPrefBoolean(splashActivity, "is_load_inter_add_friend", loadInterAddFriend);
                    AppUtils.setPrefBoolean(splashActivity, "is_load_inter_create_zone", loadInterCreateZone);
                    AppUtils.setPrefBoolean(splashActivity, "is_load_native_add_friend", loadNativeAddFriend);
                    AppUtils.setPrefBoolean(splashActivity, "is_load_native_location", loadNativeLocation);
                    AppUtils.setPrefBoolean(splashActivity, "is_load_native_profile", loadNativeProfile);
                    AppUtils.setPrefBoolean(splashActivity, "is_load_native_home", loadNativeHome);
                    AppUtils.setPrefBoolean(splashActivity, "is_load_native_home_2", loadNativeHome2);
                    AppUtils.setPrefBoolean(splashActivity, "is_reload_native_home", reloadNativeHome);
                    AppUtils.setPrefBoolean(splashActivity, "is_load_inter_location_near_by", loadInterLocationNearBy);
                    AppUtils.setPrefBoolean(splashActivity, "is_load_native_address", loadNativeAddress);
                    AppUtils.setPrefBoolean(splashActivity, "is_load_native_notification", loadNativeNotification);
                    AppUtils.setPrefBoolean(splashActivity, "is_load_native_popup_permission", loadNativePopupPermission);
                    // These five flags skip the locals and are read at the moment they are stored.
                    AppUtils.setPrefBoolean(splashActivity, "is_load_native_exit", splashActivity.getRemoteConfigBoolean("is_load_native_exit"));
                    AppUtils.setPrefBoolean(splashActivity, "is_load_inter_item", splashActivity.getRemoteConfigBoolean("is_load_inter_item"));
                    AppUtils.setPrefBoolean(splashActivity, "is_load_inter_back", splashActivity.getRemoteConfigBoolean("is_load_inter_back"));
                    AppUtils.setPrefBoolean(splashActivity, "is_load_inter_guide", splashActivity.getRemoteConfigBoolean("is_load_inter_guide"));
                    AppUtils.setPrefBoolean(splashActivity, "is_load_native_qr", splashActivity.getRemoteConfigBoolean("is_load_native_qr"));
                    // The uninstall flags are written last; is_load_native_language_select is the
                    // one flag read but not stored in preferences.
                    AppUtils.setPrefBoolean(splashActivity, "is_load_inter_splash_from_uninstall", loadInterSplashFromUninstall);
                    AppUtils.setPrefBoolean(splashActivity, "is_load_native_uninstall", loadNativeUninstall);
                    AppUtils.setPrefBoolean(splashActivity, "is_load_inter_uninstall", loadInterUninstall);
                    // The ad callback and update controller are set only after every preference
                    // write above has run.
                    splashActivity.setAdCallback(new SplashAdCallback(splashActivity));
                    // A second getInstance call returns the same default instance used for
                    // cb_fetch_interval.
                    FirebaseRemoteConfig instance2 = FirebaseRemoteConfig.getInstance();
                    Intrinsics.checkNotNullExpressionValue(instance2, "getInstance(...)");
                    // force_update is read fresh from remote config and passed to the update
                    // controller together with a fallback callback bound to the same activity.
                    splashActivity.setInAppUpdate(new AppUpdateController(splashActivity, instance2.getBoolean("force_update"), new FallbackCallback(splashActivity)));
                    FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
                    Intrinsics.checkNotNullExpressionValue(firebaseFirestore, "getInstance(...)");
                    // collection returns a CollectionReference, a Query subtype, so get fetches
                    // every document in setting.
                    Query query = firebaseFirestore.collection("setting");
                    Intrinsics.checkNotNullExpressionValue(query, "collection(...)");
                    Task settingsTask = query.get();
                    SwitchCallback switchCallback = new SwitchCallback(splashActivity, 6);
                    // Type 29 has no explicit case in TaskSuccessHandler, so its default branch
                    // passes the query snapshot to SwitchCallback; failures go to FailureHandler
                    // type 7.
                    settingsTask.addOnSuccessListener(new TaskSuccessHandler(29, switchCallback)).addOnFailureListener(new FailureHandler(7));
                    return;
                }
                // Reached only when the task failed.
                return;
            // Every type besides 0 and 1 lands here, with no check of task success.
            default:
                ((RateAppDiaLog) this.target).e.getOnClickBtn().onReviewAppSuccess();
                ((RateAppDiaLog) this.target).dismiss();
                return;
        }
    }
}
