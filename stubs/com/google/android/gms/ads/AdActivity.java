/* Stand-in for Google Mobile Ads (com.google.android.gms.ads, not served): no ad ever loads. */
package com.google.android.gms.ads;

import android.app.Activity;

/** The activity that shows full-screen ads; the app only compares its class name. */
public class AdActivity extends Activity {
}
