// Stand-in for the Facebook Audience Network SDK (an ad service, and the served one is an Android dex a JVM cannot load): only what the app calls.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
