/*
 * Holds process-wide static settings, ad slots and flags shared across screens, plus helpers that
 * show or hide views and apply a language code to resources. A language code is either a bare
 * language ("en") or a language and region joined by a dash ("pt-BR"), and both language methods
 * split it the same way into a Locale. applySavedLanguage changes the given context's resources in
 * place and stores the locale globally. createLocalizedContext instead returns a new context built
 * from the changed configuration.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.garravel.gps.trackinglocation.model.UUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class LanguageHelper {
    public static Locale currentLocale;
    /**
     * 10_000 ms, that is 10 seconds.
     */
    public static long updateIntervalMillis = 10_000L;
    public static float minDistanceMeters = 200f;
    public static int adCount;
    public static boolean isPremium;
    public static boolean isDebug;
    public static UUser currentUser;
    public static String savedLanguage = "";
    public static int selectedIndex = -1;
    public static String selectedUuid = "";
    /**
     * The zone radius in metres (setting max_zone_radius); the service and new zones use it.
     */
    public static int maxZoneRadius = 600;
    public static int maxZoneCount = 3;
    /**
     * Each NativeAd field has a no-argument function field beside it; all are static, so they live
     * for the whole process and are shared by every screen.
     */
    public static NativeAd nativeAdSplash;
    public static kotlin.jvm.functions.Function0 nativeAdSplashLoader;
    public static NativeAd nativeAdLanguage;
    public static kotlin.jvm.functions.Function0 nativeAdLanguageLoader;
    public static NativeAd nativeAdIntro;
    public static kotlin.jvm.functions.Function0 nativeAdIntroLoader;
    public static NativeAd nativeAdResult;
    public static kotlin.jvm.functions.Function0 nativeAdResultLoader;
    public static boolean isShowingAd;
    public static boolean isAdLoaded;
    public static boolean isAdRequested;

    public static final void showView(View view) {
        try {
            view.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            view.setVisibility(View.GONE);
        }
    }

    public static final void hideView(View view) {
        try {
            view.setVisibility(View.GONE);
        } catch (Exception ex) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Reads KEY_LANGUAGE from the "data" preferences, using "en" when it is missing. It turns the
     * value into a Locale, stores that in currentLocale and the JVM default, and updates the
     * context's resources so later string lookups use it.
     */
    public static void applySavedLanguage(Context context) {
        String lang = context.getSharedPreferences("data", Context.MODE_PRIVATE)
                .getString("KEY_LANGUAGE", "en");
        // An empty stored value keeps the device default locale and leaves currentLocale
        // untouched.
        if (lang.equals("")) {
            Configuration config = new Configuration();
            Locale def = Locale.getDefault();
            Locale.setDefault(def);
            config.locale = def;
            context.getResources().updateConfiguration(
                    config,
                    context.getResources().getDisplayMetrics()
            );
        } else if (!lang.equalsIgnoreCase("")) {
            // Example: "pt-BR" splits to ["pt", "BR"] and yields Locale("pt", "BR"). "zh-Hant-TW"
            // yields Locale("zh", "Hant"), because only the first two pieces are used.
            if (lang.contains("-")) {
                Pattern pattern = Pattern.compile("-");
                Matcher matcher = pattern.matcher(lang);
                List pieces;
                if (!matcher.find()) {
                    pieces = Collections.singletonList(lang.toString());
                } else {
                    ArrayList found = new ArrayList<>(10);
                    int start = 0;
                    do {
                        found.add(lang.subSequence(start, matcher.start()).toString());
                        start = matcher.end();
                    } while (matcher.find());
                    found.add(lang.subSequence(start, lang.length()).toString());
                    pieces = found;
                }
                // Keeps the pieces up to the last non-empty one.
                List trimmed;
                // Trace: "pt-BR-" splits to ["pt", "BR", ""]. Walking back from the end, the first
                // non-empty piece is "BR" at index 1, so take keeps 2 pieces. A value whose only
                // non-empty piece is the first, such as "pt-", leaves one piece, and parts[1] then
                // throws ArrayIndexOutOfBoundsException.
                trim: {
                    if (!pieces.isEmpty()) {
                        ListIterator iterator = pieces.listIterator(pieces.size());
                        while (iterator.hasPrevious()) {
                            if (((String) iterator.previous()).length() != 0) {
                                // After previous(), nextIndex is the index of the piece just
                                // returned, so adding 1 gives the number of pieces to keep.
                                trimmed = kotlin.collections.CollectionsKt.take((Iterable) pieces, iterator.nextIndex() + 1);
                                break trim;
                            }
                        }
                    }
                    trimmed = Collections.emptyList();
                }
                String[] parts = (String[]) ((Collection) trimmed).toArray(new String[0]);
                currentLocale = new Locale(parts[0], parts[1]);
            } else {
                currentLocale = new Locale(lang);
            }
            if (!lang.equals("")) {
                SharedPreferences.Editor editor = context
                        .getSharedPreferences("data", Context.MODE_PRIVATE)
                        .edit();
                editor.putString("KEY_LANGUAGE", lang);
                editor.apply();
            }
            // The default locale is set before the resources update, so code formatting with
            // Locale.getDefault() matches the resource language.
            Locale.setDefault(currentLocale);
            Resources res = context.getResources();
            Configuration config = res.getConfiguration();
            context.createConfigurationContext(config);
            config.setLocale(currentLocale);
            // Applies the locale to the passed context's Resources object in place, so later
            // getString calls on it return strings for that locale.
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
    }

    /**
     * Builds a Locale from language with the same dash split as applySavedLanguage and returns a
     * context created with that locale. Unlike applySavedLanguage, it does not touch preferences,
     * currentLocale or the default locale.
     */
    public static Context createLocalizedContext(Context context, String language) {
        Locale newLocale;
        // Same precondition as before: a dashed value needs a non-empty piece after the first
        // dash, or parts[1] is out of range.
        if (language.contains("-")) {
            Pattern pattern = Pattern.compile("-");
            Matcher matcher = pattern.matcher(language);
            List pieces;
            if (!matcher.find()) {
                pieces = Collections.singletonList(language.toString());
            } else {
                ArrayList found = new ArrayList<>(10);
                int start = 0;
                do {
                    found.add(language.subSequence(start, matcher.start()).toString());
                    start = matcher.end();
                } while (matcher.find());
                found.add(language.subSequence(start, language.length()).toString());
                pieces = found;
            }
            // Keeps the pieces up to the last non-empty one.
            List trimmed;
            trim: {
                if (!pieces.isEmpty()) {
                    ListIterator iterator = pieces.listIterator(pieces.size());
                    while (iterator.hasPrevious()) {
                        if (((String) iterator.previous()).length() != 0) {
                            trimmed = kotlin.collections.CollectionsKt.take((Iterable) pieces, iterator.nextIndex() + 1);
                            break trim;
                        }
                    }
                }
                trimmed = Collections.emptyList();
            }
            String[] parts = (String[]) ((Collection) trimmed).toArray(new String[0]);
            newLocale = new Locale(parts[0], parts[1]);
        } else {
            newLocale = new Locale(language);
        }

        Configuration config = context.getResources().getConfiguration();
        config.setLocale(newLocale);

        // createConfigurationContext returns a separate context, so the caller must use the
        // returned one for the new language to take effect.
        Context newContext = context.createConfigurationContext(config);
        return newContext;
    }
}
