/*
 * Coroutine body, started with the guide activity, that requests up to two native ads through
 * Admob. Each request requires its LanguageHelper field (nativeAdSplash or nativeAdLanguage) to be
 * null, its preference flag on, a connected network and ad consent; the second is further gated by
 * isLoadFullAds. Each request passes a NativeAdReloadCallback built with a different index, 0 or
 * 1.
 */
package app.onboarding;

import app.ads.LanguageHelper;
import app.ads.NativeAdReloadCallback;

import ads.nativebinding.AppUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

import com.garravel.gps.trackinglocation.R;
import com.garravel.gps.trackinglocation.ui.guide.GuideOneActivity;
import com.nlbn.ads.util.Admob;
import com.nlbn.ads.util.ConsentHelper;
import com.garravel.gps.trackinglocation.util.DeviceUtils;

public final class NativeAdLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GuideOneActivity activity;

    public NativeAdLoader(GuideOneActivity guideOneActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = guideOneActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new NativeAdLoader(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        NativeAdLoader loader = (NativeAdLoader) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body has no suspension points, so it runs to completion here and Unit is returned.
        loader.invokeSuspend(unit);
        return unit;
    }

    // Preloads the home native ads that are not cached yet and still enabled
    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows the failure if the coroutine was resumed with one, before any ad work starts.
        ResultKt.throwOnFailure(result);
        Context context = this.activity;
        Intrinsics.checkNotNullParameter(context, "context");
        // Both preference flags default to true, so a missing preference allows loading.
        if (LanguageHelper.nativeAdSplash == null && AppUtils.getPrefBoolean(context, "is_load_native_home", true)) {
            String adUnitId = context.getString(R.string.native_resume);
            Intrinsics.checkNotNullExpressionValue(adUnitId, "getString(...)");
            // A request is made only when a network is connected and consent allows ad requests.
            if (DeviceUtils.isNetworkConnected(context) && ConsentHelper.getInstance(context).canRequestAds()) {
                try {
                    // Swallowing the exception keeps one failed request from stopping the second
                    // one.
                    Admob.getInstance().loadNativeAd(context, adUnitId, new NativeAdReloadCallback(context, 0));
                } catch (Exception ignored) {
                    // Ad load failures are ignored
                }
            }
        }
        // The second request is tried even when the first was skipped or failed.
        if (Admob.getInstance().isLoadFullAds()) {
            Intrinsics.checkNotNullParameter(context, "context");
            if (LanguageHelper.nativeAdLanguage == null && AppUtils.getPrefBoolean(context, "is_load_native_home_2", true)) {
                String adUnitId2 = context.getString(R.string.native_resume2);
                Intrinsics.checkNotNullExpressionValue(adUnitId2, "getString(...)");
                if (DeviceUtils.isNetworkConnected(context) && ConsentHelper.getInstance(context).canRequestAds()) {
                    try {
                        Admob.getInstance().loadNativeAd(context, adUnitId2, new NativeAdReloadCallback(context, 1));
                    } catch (Exception ignored) {
                        // Ad load failures are ignored
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
