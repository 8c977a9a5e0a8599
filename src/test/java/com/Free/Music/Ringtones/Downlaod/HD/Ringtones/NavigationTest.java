/*
 * Drives the app's navigation under Robolectric: each test builds a real activity, clicks a view
 * or calls onBackPressed, then reads the intent it started from the activity's shadow. started is
 * the shared check that pops that intent, asserts its target class and returns it so extras can be
 * read; RateTest and SplashTest reuse it. Preferences written partway through a test carry over to
 * activities built after that point, which the back test relies on.
 */
package com.Free.Music.Ringtones.Downlaod.HD.Ringtones;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 4 to 7: FirstPage, Home, Home's back and the category list. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls see successive
     * starts; when nothing was started it returns null and getComponent fails the test with a
     * NullPointerException.
     */
    static Intent started(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void firstPageLeadsToHome() {
        FirstPage firstPage = Robolectric.buildActivity(FirstPage.class).setup().get();
        firstPage.findViewById(R.id.start).performClick();
        started(firstPage, Home.class);
    }

    @Test
    public void eachCategoryLogsItsEventAndOpensItsList() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // The mock replaces the field after setup, so it records only the clicks made after this
        // line.
        home.mFirebaseAnalytics = mock(FirebaseAnalytics.class);
        int[] buttons = {R.id.babytones, R.id.funnytones, R.id.standredtones, R.id.smstones, R.id.animalstones, R.id.soundefects};
        String[] types = {"babytones", "funytones", "standtones", "smssound", "animaltones", "soundeffecttones"};
        String[] events = {"BabyTones_Button", "FunyTones_Button", "StandTones_Button", "SmsTones_Button", "AnimalTones_Button", "SoundeffectTones_Button"};
        // The three arrays are read together by index: button i must log events[i] and send
        // types[i] as the type extra, so their orders have to match.
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            // verify defaults to times(1) on a mock shared by the whole loop, so each event name
            // must be logged exactly once across all six clicks.
            verify(home.mFirebaseAnalytics).logEvent(eq(events[i]), any());
            // started pops this intent, so the next pass through the loop sees only the next
            // button's start.
            assertEquals(types[i], started(home, MainActivity.class).getStringExtra("type"));
        }
    }

    @Test
    public void homeBackAsksForRatingUntilRated() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.onBackPressed();
        // With no rating stored, back opens RateActivity with act_name true and leaves Home open.
        assertTrue(started(home, RateActivity.class).getBooleanExtra("act_name", false));
        assertFalse(home.isFinishing());

        // commit writes synchronously, so posi is already 51 when the second Home is built; with
        // it stored, back finishes Home instead of asking for a rating.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("posi", 51).commit();
        Home rated = Robolectric.buildActivity(Home.class).setup().get();
        rated.onBackPressed();
        assertTrue(rated.isFinishing());
    }

    @Test
    public void categoryListShowsNamesWithIconsAndOpensDetails() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.findViewById(R.id.funnytones).performClick();
        MainActivity list = Robolectric.buildActivity(MainActivity.class, started(home, MainActivity.class)).setup().get();
        ListView listView = list.findViewById(R.id.list_view);
        // The funnytones category fills the list with 20 rows; row 7 is then used to check the
        // name, the icon and the click.
        assertEquals(20, listView.getAdapter().getCount());

        View row = listView.getAdapter().getView(7, null, listView);
        assertEquals("I GOT A FRIEND", ((TextView) row.findViewById(R.id.text_view_item_name)).getText().toString());
        // getCreatedFromResId tells which drawable resource the row's image was loaded from,
        // without comparing pixels.
        assertEquals(R.drawable.musicicon3, shadowOf(((android.widget.ImageView) row.findViewById(R.id.row_lay)).getDrawable()).getCreatedFromResId());
        row.performClick();
        Intent details = started(list, Details.class);
        // The details intent carries the clicked row's index and the category key, spelled
        // funytones as the list received it.
        assertEquals(7, details.getIntExtra("positionValue", -1));
        assertEquals("funytones", details.getStringExtra("ringtypeval"));
    }

    @Test
    public void unknownTypeLeavesListEmpty() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", "ringtones");
        MainActivity list = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // A type that matches no category leaves the ListView with no adapter at all, rather than
        // an empty one.
        assertNull(((ListView) list.findViewById(R.id.list_view)).getAdapter());
    }
}
