/*
 * Checks RateActivity's outcomes from its two entry points: act_name true, as Home's back sends
 * it, and act_name false, as the ringtone action sends it. Five stars opens the store page in both
 * cases, but only the Home entry also returns to FirstPage; a lower rating shows a thank-you toast
 * and leaves, and no rating keeps the screen open. rateFromHome routes through Home so the intent
 * under test is exactly the one Home builds.
 */
package com.Free.Music.Ringtones.Downlaod.HD.Ringtones;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 16: the rating screen, opened from Home's back and from the ringtone action. */
@RunWith(RobolectricTestRunner.class)
public class RateTest {

    /** RateActivity as Home's back opens it. */
    static RateActivity rateFromHome() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.onBackPressed();
        return Robolectric.buildActivity(RateActivity.class, NavigationTest.started(home, RateActivity.class)).setup().get();
    }

    static RateActivity rateFromRingtone() {
        // act_name false marks the ringtone route, where leaving starts nothing further.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RateActivity.class).putExtra("act_name", false);
        return Robolectric.buildActivity(RateActivity.class, intent).setup().get();
    }

    static void assertStorePage(RateActivity rate) {
        Intent store = shadowOf(rate).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store URI must carry the app's own package name as its id parameter.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + rate.getPackageName()), store.getData());
    }

    @Test
    public void fiveStarsFromHomeStoresRatingAndOpensStore() {
        RateActivity rate = rateFromHome();
        rate.ratingBar.setRating(5);
        rate.rateButton.performClick();
        // The store start is checked before the FirstPage start because getNextStartedActivity
        // pops intents in the order they were started.
        assertStorePage(rate);
        NavigationTest.started(rate, FirstPage.class);
        assertTrue(rate.isFinishing());

        // The five-star result was stored, so a new Home now finishes on back instead of reopening
        // the rating screen.
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void fiveStarsFromRingtoneOnlyOpensStore() {
        RateActivity rate = rateFromRingtone();
        rate.ratingBar.setRating(5);
        rate.rateButton.performClick();
        assertStorePage(rate);
        // Null here proves the store page was the only activity started.
        assertNull(shadowOf(rate).getNextStartedActivity());
        assertTrue(rate.isFinishing());
    }

    @Test
    public void fewerStarsThankAndLeave() {
        RateActivity fromHome = rateFromHome();
        // 4.5 is below five stars and takes the same thank-you path as any lower rating.
        fromHome.ratingBar.setRating(4.5f);
        fromHome.rateButton.performClick();
        assertEquals(fromHome.getString(R.string.toast_rate_selected), ShadowToast.getTextOfLatestToast());
        NavigationTest.started(fromHome, FirstPage.class);
        assertTrue(fromHome.isFinishing());

        RateActivity fromRingtone = rateFromRingtone();
        fromRingtone.ratingBar.setRating(1);
        fromRingtone.rateButton.performClick();
        assertNull(shadowOf(fromRingtone).getNextStartedActivity());
        assertTrue(fromRingtone.isFinishing());
    }

    @Test
    public void noStarsAsksForRatingAndStays() {
        RateActivity rate = rateFromHome();
        // The rating bar starts at zero, so tapping rate without choosing must ask for a rating.
        rate.rateButton.performClick();
        assertEquals(rate.getString(R.string.toast_rate_select_rate), ShadowToast.getTextOfLatestToast());
        assertFalse(rate.isFinishing());
    }

    @Test
    public void closeLeavesAndBackDoesNothing() {
        RateActivity rate = rateFromHome();
        // Back is swallowed and the activity must not finish, so the close button is the way out.
        rate.onBackPressed();
        assertFalse(rate.isFinishing());
        rate.closeButton.performClick();
        NavigationTest.started(rate, FirstPage.class);
        assertTrue(rate.isFinishing());
    }
}
