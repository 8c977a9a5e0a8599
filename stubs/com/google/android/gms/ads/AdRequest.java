// Stand-in for the AdMob SDK (an ad service, and the served one never answers offline): only what the app calls.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
