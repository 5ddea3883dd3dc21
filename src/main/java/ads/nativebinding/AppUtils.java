/*
 * Holds two groups of helpers around an int type field. The static methods read and write flags in
 * two SharedPreferences stores: one named after the package and opened with MODE_MULTI_PROCESS
 * (map flags, intro, UUID, 3D map and caller-named booleans), and one named "data" (launch count,
 * first-time and rated flags). createQrBitmap renders text as a QR image. The instance methods
 * branch on type, which is fixed at construction: createLaunchIntent picks a screen,
 * createExecutor builds a pool of named daemon threads, and toString labels a few types.
 */
package ads.nativebinding;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.garravel.gps.trackinglocation.ui.permission.RequestPermissionActivity;
import com.garravel.gps.trackinglocation.ui.register.RegisterActivity;
import com.garravel.gps.trackinglocation.ui.splash.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.EnumMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class AppUtils implements Runnable {
    public int type;

    public static boolean getPrefBoolean(Context context, String str, boolean z) {
        Intrinsics.checkNotNullParameter(context, "mContext");
        Intrinsics.checkNotNullParameter(str, "key");
        // Reads the package-named store, the same one setPrefBoolean writes, and returns z when
        // the key has never been stored.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_MULTI_PROCESS).getBoolean(str, z);
    }

    public static boolean isSearchMapEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "mContext");
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_MULTI_PROCESS).getBoolean("KEY_SEARCH_MAP", false);
    }

    public static boolean isOpenResume(Context context) {
        Intrinsics.checkNotNullParameter(context, "mContext");
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_MULTI_PROCESS).getBoolean("KEY_OpenResume", false);
    }

    public static boolean isHybridMapEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "mContext");
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_MULTI_PROCESS).getBoolean("KEY_HYBRID_MAP", false);
    }

    public static boolean isIntroShown(Context context) {
        Intrinsics.checkNotNullParameter(context, "mContext");
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_MULTI_PROCESS).getBoolean("Key_intro", false);
    }

    public static boolean isNormalMapEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "mContext");
        // Unlike the other map readers here, this one defaults to true, so with nothing stored the
        // normal map is the only type reported as enabled.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_MULTI_PROCESS).getBoolean("KEY_NORMAL_MAP", true);
    }

    public static boolean isSatelliteMapEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "mContext");
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_MULTI_PROCESS).getBoolean("KEY_SATELLITE_MAP", false);
    }

    public static boolean isTerrainMapEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "mContext");
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_MULTI_PROCESS).getBoolean("KEY_TERRAIN_MAP", false);
    }

    public static String getUuid(Context context) {
        Intrinsics.checkNotNullParameter(context, "mContext");
        // Returns what saveUuid last stored under KEY_UUID in the same store, or the empty default
        // when nothing has been saved.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_MULTI_PROCESS).getString("KEY_UUID", "");
    }

    public static void incrementCount(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The private "data" store is a separate file from the package-named one, so its keys
        // cannot clash with the map flags.
        SharedPreferences sharedPreferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // An absent count is treated as 1, so the first call stores 2 and the next stores 3;
        // commit writes synchronously on the calling thread and its result is ignored.
        editor.putInt("counts", sharedPreferences.getInt("counts", 1) + 1);
        editor.commit();
    }

    public static boolean isFirstTime(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        // Defaults to true, so a fresh install reports first time until isFirstTime is stored as
        // false in the "data" store.
        return sharedPreferences.getBoolean("isFirstTime", true);
    }

    public static boolean isRated(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        return sharedPreferences.getBoolean("rated", false);
    }

    public static void set3dMapEnabled(Context context, boolean z) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_MULTI_PROCESS).edit().putBoolean("KEY_3D_MAP", z).commit();
    }

    public static void setPrefBoolean(SplashActivity activity, String str, boolean z) {
        activity.getSharedPreferences(activity.getPackageName(), Context.MODE_MULTI_PROCESS).edit().putBoolean(str, z).commit();
    }

    public static void saveUuid(ContextWrapper wrapper, String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        wrapper.getSharedPreferences(wrapper.getPackageName(), Context.MODE_MULTI_PROCESS).edit().putString("KEY_UUID", value).commit();
    }

    public static Bitmap createQrBitmap(String str) {
        Intrinsics.checkNotNullParameter(str, "contents");
        try {
            EnumMap<com.google.zxing.EncodeHintType, Object> enumMap = new EnumMap<>(com.google.zxing.EncodeHintType.class);
            enumMap.put(com.google.zxing.EncodeHintType.CHARACTER_SET, "UTF-8");
            // Encodes into a 500 by 500 matrix, the same size as the bitmap below, so each matrix
            // cell maps to exactly one pixel.
            com.google.zxing.common.BitMatrix matrix = new com.google.zxing.MultiFormatWriter().encode(str, com.google.zxing.BarcodeFormat.QR_CODE, 500, 500, enumMap);
            Intrinsics.checkNotNullExpressionValue(matrix, "encode(...)");
            Bitmap bitmapCreateBitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
            Intrinsics.checkNotNullExpressionValue(bitmapCreateBitmap, "createBitmap(...)");
            for (int i = 0; i < 500; i++) {
                for (int i2 = 0; i2 < 500; i2++) {
                    // Here i is x and i2 is y; -16777216 is opaque black (0xFF000000) for set
                    // cells and -1 is opaque white (0xFFFFFFFF) for the rest.
                    bitmapCreateBitmap.setPixel(i, i2, matrix.get(i, i2) ? -16777216 : -1);
                }
            }
            return bitmapCreateBitmap;
        } catch (Exception e) {
            // Any failure, such as contents too long for a QR code, is printed and turned into
            // null, so callers must handle a null bitmap.
            e.printStackTrace();
            return null;
        }
    }

    public final Intent createLaunchIntent(Context context) {
        // Type 1 opens RequestPermissionActivity; every other type, including the default 9, opens
        // RegisterActivity.
        switch (this.type) {
            case 1:
                Intrinsics.checkNotNullParameter(context, "context");
                return new Intent(context, RequestPermissionActivity.class);
            default:
                Intrinsics.checkNotNullParameter(context, "context");
                return new Intent(context, RegisterActivity.class);
        }
    }

    public final Object createExecutor() {
        int current = this.type;
        // Type 22 gives a cached pool with threads named grpc-default-executor-N, type 23 a
        // scheduled pool with one core thread named grpc-timer-N, and any other type a cached pool
        // named grpc-okhttp-N; the result is an Object, so callers cast it to the matching service
        // type.
        switch (current) {
            case 22: {
                ExecutorService service;
                switch (current) {
                    case 22:
                        service = Executors.newCachedThreadPool(namedThreadFactory("grpc-default-executor-%d"));
                        break;
                    default:
                        service = Executors.newCachedThreadPool(namedThreadFactory("grpc-okhttp-%d"));
                        break;
                }
                return service;
            }
            case 23: {
                ScheduledExecutorService service = Executors.newScheduledThreadPool(1, namedThreadFactory("grpc-timer-%d"));
                try {
                    // Reflection calls setRemoveOnCancelPolicy(true), so cancelled timer tasks
                    // leave the work queue at once instead of staying until their delay runs out.
                    service.getClass().getMethod("setRemoveOnCancelPolicy", boolean.class)
                            .invoke(service, Boolean.TRUE);
                } catch (NoSuchMethodException e) {
                    // Method not available on this platform; the policy is left unchanged.
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    // Other checked reflection failures are rethrown unchecked, so createExecutor
                    // need not declare them.
                    throw new RuntimeException(e);
                }
                // The wrapper exposes only ScheduledExecutorService methods, so callers cannot
                // cast back and change pool settings such as the core size.
                return Executors.unconfigurableScheduledExecutorService(service);
            }
            default: {
                ExecutorService service;
                // Types 22 and 23 are taken by the outer cases, so this switch ends in its
                // grpc-okhttp branch.
                switch (current) {
                    case 22:
                        service = Executors.newCachedThreadPool(namedThreadFactory("grpc-default-executor-%d"));
                        break;
                    default:
                        service = Executors.newCachedThreadPool(namedThreadFactory("grpc-okhttp-%d"));
                        break;
                }
                return service;
            }
        }
    }

    public final int c() {
        return 443;
    }

    @Override // java.lang.Runnable
    public final void run() {
    }

    public final void accept(Object obj) {
    }

    @Override
    public final String toString() {
        // Labels exist only for types 10, 22, 27 and 28; any other type falls back to
        // Object.toString.
        switch (this.type) {
            case 10:
                return "service config is unused";
            case 22:
                return "grpc-default-executor";
            case 27:
                return "EmptyAction";
            case 28:
                return "EmptyConsumer";
            default:
                return super.toString();
        }
    }

    /**
     * The argument is ignored, so this behaves like the no-argument constructor and sets type 9.
     */
    public AppUtils(Object obj) {
        this();
    }

    public AppUtils() {
        this.type = 9;
    }

    public AppUtils(int i, int i10) {
        // Keeps i only when it is 1 to 5, 7 or 8 and uses 0 otherwise, ignoring i10; for example
        // (5, 0) gives type 5, while (6, 0) and (22, 0) give type 0.
        this(i == 1 ? i : i == 2 ? i : i == 3 ? i : i == 4 ? i : i == 5 ? i : i == 7 ? i : i == 8 ? i : 0);
    }

    public AppUtils(int i) {
        this.type = i;
    }

    /**
     * Daemon threads named from the format, e.g. "grpc-timer-%d" gives grpc-timer-0, -1, ...
     */
    private static ThreadFactory namedThreadFactory(String nameFormat) {
        // One counter per factory, shared by all of its threads, so numbering starts at 0 for each
        // executor; AtomicLong keeps names distinct when the pool creates threads concurrently.
        AtomicLong count = new AtomicLong();
        return runnable -> {
            Thread thread = Executors.defaultThreadFactory().newThread(runnable);
            thread.setDaemon(true);
            thread.setName(String.format(nameFormat, count.getAndIncrement()));
            return thread;
        };
    }
}
