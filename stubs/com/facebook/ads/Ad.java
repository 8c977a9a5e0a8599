// Stand-in for the Facebook Audience Network SDK (an ad service, and the served one is an Android dex a JVM cannot load): only what the app calls.
package com.facebook.ads;

public interface Ad {
}
