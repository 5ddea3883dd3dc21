/*
 * Acts as a Kotlin Function0 whose invoke runs one of ten small screen callbacks, so one class can
 * stand in wherever such a callback is expected. The id fixed at construction selects the branch,
 * and the context must be the activity type that branch casts to, or invoke throws
 * ClassCastException. Most branches hand a screen-specific preference key, layout and frame to
 * AdDisplayHelper.showNativeAd. The others report the first drawn frame, return the app
 * preferences, page through the intro or start the language screen's ad load.
 */
package androidx.activity;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager2.widget.ViewPager2;

import com.garravel.gps.trackinglocation.R;
import com.garravel.gps.trackinglocation.ui.addfriend.AddFriendActivity;
import com.garravel.gps.trackinglocation.ui.guide.GuideOneActivity;
import com.garravel.gps.trackinglocation.ui.intro.IntroActivity;
import com.garravel.gps.trackinglocation.ui.language.LanguageActivity;
import com.garravel.gps.trackinglocation.ui.locationnear.LocationNearbyActivity;
import com.garravel.gps.trackinglocation.ui.notification.NotifiActivity;
import com.garravel.gps.trackinglocation.ui.profile.ProfileActivity;
import com.garravel.gps.trackinglocation.ui.qrcode.CreateQRActivity;
import com.garravel.gps.trackinglocation.ui.saveaddress.SaveAddressActivity;
import com.nlbn.ads.util.Admob;

import ads.nativead.IntroAdCallback;

import ads.nativebinding.AppUtils;

import app.ads.AdDisplayHelper;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

// Runs one of several small screen callbacks, chosen by id, for the given context.
public final class ScreenAction implements Function0 {
    /**
     * id picks the branch in invoke() and context is cast to the activity that branch expects.
     */
    public final int id;
    public final Context context;

    /**
     * Nothing is checked here, so a mismatched id and context fail only once invoke runs.
     */
    public ScreenAction(Context context, int id) {
        this.id = id;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Unit.INSTANCE is Kotlin's no-value result, returned by the branches that only act on
        // their screen.
        Unit unit = Unit.INSTANCE;
        switch (this.id) {
            // Case 0 returns null while every other case returns Unit.
            case 0:
                ((ComponentActivity) context).reportFullyDrawn();
                return null;
            case 1:
                // checkNotNullParameter throws when its argument is null and names the parameter
                // in the message. The later branches run the same check on their cast activity as
                // this$0.
                Intrinsics.checkNotNullParameter(context, "$context");
                // The "app_prefs" file is readable only by this app.
                return context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
            case 2:
                AddFriendActivity addFriendActivity = (AddFriendActivity) context;
                Intrinsics.checkNotNullParameter(addFriendActivity, "this$0");
                // Cases 2, 5 to 8 and default differ only in activity, preference key, layout and
                // ad frame. Case 8 uses the full-bottom layout.
                AdDisplayHelper.showNativeAd(addFriendActivity, "is_load_native_add_friend", R.layout.ads_native_admod_medium, addFriendActivity.getBinding().frAds);
                return unit;
            case 3:
                IntroActivity introActivity = (IntroActivity) context;
                Intrinsics.checkNotNullParameter(introActivity, "this$0");
                // Before the last page the pager advances one page; with 3 pages, items 0 and 1
                // advance and item 2 is last. On the last page, when full ads are enabled and
                // "is_load_inter_intro" is true (default true), an interstitial is loaded. The
                // callback carries the GuideOneActivity intent. Otherwise that activity starts
                // directly.
                if (introActivity.getBinding().viewPager.getCurrentItem() != introActivity.pages.size() - 1) {
                    ViewPager2 viewPager2 = introActivity.getBinding().viewPager;
                    // The one-argument setCurrentItem scrolls smoothly to the next page.
                    viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1);
                } else if (Admob.getInstance().isLoadFullAds() && AppUtils.getPrefBoolean(introActivity, "is_load_inter_intro", true)) {
                    Intent intent = new Intent(introActivity, GuideOneActivity.class);
                    // This branch neither starts GuideOneActivity nor finishes the intro itself;
                    // the intent goes to IntroAdCallback instead.
                    Admob.getInstance().loadAndShowInterWithNativeFullScreen(introActivity, introActivity.getString(R.string.id_admob_intro), introActivity.getString(R.string.id_admob_native_full_setting), true, new IntroAdCallback(introActivity, intent));
                } else {
                    introActivity.startActivity(new Intent(introActivity, GuideOneActivity.class));
                    // Finishing stops Back from returning to the intro.
                    introActivity.finish();
                }
                return unit;
            case 4:
                LanguageActivity languageActivity = (LanguageActivity) context;
                Intrinsics.checkNotNullParameter(languageActivity, "this$0");
                // This branch only delegates, so the language screen's own method decides whether
                // and how its ad loads.
                languageActivity.loadSplashNativeAd();
                return unit;
            case 5:
                LocationNearbyActivity locationNearbyActivity = (LocationNearbyActivity) context;
                Intrinsics.checkNotNullParameter(locationNearbyActivity, "this$0");
                // Example: id 5 with a LocationNearbyActivity passes "is_load_native_location",
                // the medium layout and adFrame. The same id with any other activity throws at the
                // cast.
                AdDisplayHelper.showNativeAd(locationNearbyActivity, "is_load_native_location", R.layout.ads_native_admod_medium, locationNearbyActivity.getBinding().adFrame);
                return unit;
            case 6:
                NotifiActivity notifiActivity = (NotifiActivity) context;
                Intrinsics.checkNotNullParameter(notifiActivity, "this$0");
                AdDisplayHelper.showNativeAd(notifiActivity, "is_load_native_notification", R.layout.ads_native_admod_medium, notifiActivity.getBinding().nativeAdFrame);
                return unit;
            case 7:
                ProfileActivity profileActivity = (ProfileActivity) context;
                Intrinsics.checkNotNullParameter(profileActivity, "this$0");
                AdDisplayHelper.showNativeAd(profileActivity, "is_load_native_profile", R.layout.ads_native_admod_medium, profileActivity.getBinding().frAds);
                return unit;
            case 8:
                CreateQRActivity createQRActivity = (CreateQRActivity) context;
                Intrinsics.checkNotNullParameter(createQRActivity, "this$0");
                AdDisplayHelper.showNativeAd(createQRActivity, "is_load_native_qr", R.layout.ads_native_admod_full_bottom, createQRActivity.getBinding().adContainer);
                return unit;
            // Id 9 and any other unlisted id run this branch.
            default:
                // The cast throws ClassCastException unless context is a SaveAddressActivity. This
                // matters because every unmatched id, negative ones included, lands here.
                SaveAddressActivity saveAddressActivity = (SaveAddressActivity) context;
                Intrinsics.checkNotNullParameter(saveAddressActivity, "this$0");
                AdDisplayHelper.showNativeAd(saveAddressActivity, "is_load_native_address", R.layout.ads_native_admod_medium, saveAddressActivity.getBinding().frAds);
                return unit;
        }
    }
}
