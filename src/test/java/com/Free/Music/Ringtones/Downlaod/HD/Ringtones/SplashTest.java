/*
 * Covers Splash's two start modes and its links. On a first run, with isfirst not yet stored, the
 * start button, terms and privacy links stay visible and nothing starts until the button is
 * tapped; the tap stores isfirst false, hides them, shows the loading indicator and starts the
 * delay. Later runs hide those controls and start the delay at once.
 * assertFirstPageOpensAfterDelay places the delay between 4400 and 4500 ms by checking looper time
 * on each side of that window.
 */
package com.Free.Music.Ringtones.Downlaod.HD.Ringtones;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Jobs 1 to 3: the launcher's Splash on the first and later runs, and its Terms and Privacy links. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    static void assertFirstRunControls(Splash splash, int visibility) {
        assertEquals(visibility, splash.letsGoButton.getVisibility());
        assertEquals(visibility, splash.termsTextView.getVisibility());
        assertEquals(visibility, splash.privacyTextView.getVisibility());
    }

    static void assertFirstPageOpensAfterDelay(Splash splash) {
        // Two steps pin the timing: at 4400 ms nothing may have started, and 100 ms more must
        // start FirstPage, so the delay falls after 4400 and no later than 4500 ms.
        ShadowLooper.idleMainLooper(4400, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        NavigationTest.started(splash, FirstPage.class);
    }

    @Test
    public void firstRunWaitsForStartButton() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertFirstRunControls(splash, View.VISIBLE);
        // Ten seconds pass with no tap and nothing starts, so a first run waits for the button
        // rather than for a timer.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());

        splash.letsGoButton.performClick();
        // The getter's default is true, so the check passes only if the tap actually stored false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(splash).getBoolean("isfirst", true));
        assertFirstRunControls(splash, View.GONE);
        assertEquals(View.VISIBLE, splash.loadingIndicator.getVisibility());
        assertFirstPageOpensAfterDelay(splash);
    }

    @Test
    public void laterRunOpensFirstPageByItself() {
        // commit writes synchronously, so the stored value is in place before Splash is built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("isfirst", false).commit();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertFirstRunControls(splash, View.GONE);
        assertFirstPageOpensAfterDelay(splash);
    }

    @Test
    public void termsShowInDialogWithNetwork() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        splash.termsTextView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // alertTitle and custom are AppCompat's ids for the dialog's title and its custom-view
        // frame; the WebView is that frame's first child.
        assertEquals("Terms and Conditions", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        WebView webView = (WebView) ((android.widget.FrameLayout) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        // The WebView must already have loaded the terms page when the dialog opens.
        assertEquals("http://app.example/moreapps/terms-and-conditions.html", shadowOf(webView).getLastLoadedUrl());
        // The neutral button dismisses the dialog; idling the looper lets the dismissal finish
        // before isShowing is read.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void linksAskForNetworkWithoutOne() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // With no active network the device looks offline, so the link must show a toast and open
        // no dialog.
        shadowOf((ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        splash.privacyTextView.performClick();
        assertEquals("Please connect to internet", ShadowToast.getTextOfLatestToast());
        // getLatestDialog is null because no dialog was shown at any point in this test.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
