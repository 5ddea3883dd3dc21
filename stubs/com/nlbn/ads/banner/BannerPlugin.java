/* Stand-in for the ad library com.nlbn.ads (not served): banner settings passed to
   Admob.loadBannerPlugin(); no banner ever loads. */
package com.nlbn.ads.banner;

public class BannerPlugin {
    private BannerPlugin() {}

    public enum BannerType { Adaptive, CollapsibleBottom }

    public static class Config {
        public String defaultAdUnitId;
        public BannerType defaultBannerType;
        public int defaultRefreshRateSec;
        public int defaultCBFetchIntervalSec;

        public Config() {}
    }
}
