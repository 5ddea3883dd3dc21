/*
 * Immutable value describing one intro page: every field is public and final, set once by the
 * constructor and read directly by the pager code.
 */
package ads.nativead;

/**
 * One page of the intro pager (MultiViewAdapter help-guide mode). index -1 marks a full-screen
 * native ad page; the other pages show title, description and image, and a native ad from adUnitId
 * when showNativeAd is true. expandedImageRes is shown instead of imageRes when the page has room
 * for it (HelpGuideLayoutRunnable).
 */
public final class NativeAdItem {
    public final int index;
    public final int imageRes;
    public final int expandedImageRes;
    public final String title;
    public final String description;
    public final String adUnitId;
    public final boolean showNativeAd;

    /**
     * Arguments are stored as given with no checks, so the strings may be null and index may hold
     * any value.
     */
    public NativeAdItem(int index, int imageRes, int expandedImageRes, String title,
                        String description, String adUnitId, boolean showNativeAd) {
        this.index = index;
        this.imageRes = imageRes;
        this.expandedImageRes = expandedImageRes;
        this.title = title;
        this.description = description;
        this.adUnitId = adUnitId;
        this.showNativeAd = showNativeAd;
    }
}
