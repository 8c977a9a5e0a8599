// Stand-in for the AdMob SDK (an ad service, and the served one never answers offline): only what the app calls.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    String getDescription();

    int getLatency();
}
