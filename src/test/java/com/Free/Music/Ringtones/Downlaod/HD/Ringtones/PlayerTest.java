/*
 * Exercises the Details player under Robolectric's ShadowMediaPlayer, so timing is controlled by
 * advancing the main looper by hand. Tests open Details with the two extras a list row sends, tap
 * play, next and previous, then read the player's state, the play button's drawable resource and
 * the seek bar. progressLoops walks the main message queue to count pending refresh callbacks,
 * which shows whether repeated taps stack extra loops and whether destroy removes them. The last
 * test checks the adaptive AdMob banner and the Facebook view added after it.
 */
package com.Free.Music.Ringtones.Downlaod.HD.Ringtones;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Message;
import android.widget.FrameLayout;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

/** Jobs 8, 9, 14 and 15: the player on Details, its banner, pausing and leaving. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /** Details as a list row opens it. The host's part: every raw tone plays for two seconds. */
    static ActivityController<Details> detailsController(String type, int position) {
        // MediaInfo takes a duration and a preparation delay, here 2000 ms and none; the provider
        // is static shadow state, so every builder call sets it again.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Details.class)
                .putExtra("positionValue", position).putExtra("ringtypeval", type);
        return Robolectric.buildActivity(Details.class, intent);
    }

    /**
     * setup runs create, start, postCreate and resume, so the buttons are ready for taps.
     */
    static Details openDetails(String type, int position) {
        return detailsController(type, position).setup().get();
    }

    static int shownIcon(Details details) {
        // Reads which resource the button's current drawable came from, telling play from pause
        // without comparing bitmaps.
        return shadowOf(details.playButton.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playFollowsTheToneAndSecondTapStops() {
        Details details = openDetails("babytones", 2);
        assertEquals("baby_music", details.toneNameView.getText().toString());
        // The mock is swapped in after setup, so it records only events from the taps below.
        details.analytics = mock(FirebaseAnalytics.class);
        details.playButton.performClick();
        verify(details.analytics).logEvent(eq("Play_Button"), any());
        assertTrue(details.mediaPlayer.isPlaying());
        assertEquals(R.drawable.pause, shownIcon(details));
        // The seek bar's maximum must equal the 2000 ms duration given by the media info provider.
        assertEquals(2000, details.seekBar.getMax());
        // After 500 ms of looper time the refresh has run; the check lets progress trail the
        // elapsed time by up to 100 ms.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(details.seekBar.getProgress() >= 400);

        details.playButton.performClick();
        assertFalse(details.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play, shownIcon(details));
    }

    @Test
    public void completionRestoresPlayIcon() {
        Details details = openDetails("babytones", 0);
        details.playButton.performClick();
        // 2100 ms runs past the 2000 ms end, so the completion callback has fired and the icon
        // must be back to play.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        assertFalse(details.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play, shownIcon(details));
    }

    @Test
    public void previousAndNextStepThroughTheCategoryAndPlay() {
        // Next from position 5 must show naghty_message and start playing; two previous taps after
        // it must land on incoming_msg, and times(2) requires one Previous_Button event per tap.
        Details details = openDetails("smssound", 5);
        details.analytics = mock(FirebaseAnalytics.class);
        details.nextButton.performClick();
        verify(details.analytics).logEvent(eq("Next_Button"), any());
        assertEquals("naghty_message", details.toneNameView.getText().toString());
        assertTrue(details.mediaPlayer.isPlaying());
        assertEquals(R.drawable.pause, shownIcon(details));
        details.previousButton.performClick();
        details.previousButton.performClick();
        verify(details.analytics, org.mockito.Mockito.times(2)).logEvent(eq("Previous_Button"), any());
        assertEquals("incoming_msg", details.toneNameView.getText().toString());
        assertTrue(details.mediaPlayer.isPlaying());
    }

    @Test
    public void previousAtFirstAndNextAtLastReplayTheSameTone() {
        Details first = openDetails("standtones", 0);
        first.previousButton.performClick();
        // At index 0, previous neither wraps nor goes negative; it replays the same tone.
        assertEquals(0, first.position);
        assertEquals("aurora", first.toneNameView.getText().toString());
        assertTrue(first.mediaPlayer.isPlaying());

        Details last = openDetails("animaltones", 18);
        last.nextButton.performClick();
        // Index 18 is treated as the last animaltones entry: next leaves the position at 18 and
        // the player's source stays R.raw.lion_sms.
        assertEquals(18, last.position);
        assertEquals("lion_sms", last.toneNameView.getText().toString());
        assertEquals(R.raw.lion_sms, shadowOf(last.mediaPlayer).getSourceResId());
        assertTrue(last.mediaPlayer.isPlaying());
    }

    /** How many seek bar refresh loops wait in the main thread's queue. */
    static int progressLoops(Details details) {
        // MessageQueue has no public way to list pending messages, so the head field mMessages and
        // each message's next link are read by reflection; only messages whose callback is that
        // very progressUpdater Runnable are counted.
        int loops = 0;
        for (Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null;
                m = ReflectionHelpers.getField(m, "next")) {
            if (m.getCallback() == details.progressUpdater) loops++;
        }
        return loops;
    }

    @Test
    public void tapsReleaseOldPlayersAndKeepOneRefreshLoopUntilClosed() {
        // The controller is kept so the lifecycle can be driven through to destroy at the end.
        ActivityController<Details> controller = detailsController("babytones", 3).setup();
        Details details = controller.get();
        details.playButton.performClick();
        MediaPlayer played = details.mediaPlayer;
        details.nextButton.performClick();
        MediaPlayer next = details.mediaPlayer;
        details.previousButton.performClick();
        MediaPlayer previous = details.mediaPlayer;
        details.playButton.performClick();
        // Each replaced player must be in the END state, meaning release was called on it when a
        // tap created its successor.
        for (MediaPlayer old : new MediaPlayer[]{played, next, previous}) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(old).getState());
        }
        // After four taps only one refresh callback may be queued, so each new start must replace
        // the loop rather than add another.
        assertEquals(1, progressLoops(details));

        // Destroy must clear the pending refresh callback, or it would still be queued for an
        // activity that is gone.
        controller.pause().stop().destroy();
        assertEquals(0, progressLoops(details));
    }

    @Test
    public void pausingPausesAndBackStops() {
        ActivityController<Details> controller = detailsController("funytones", 3).setup();
        Details details = controller.get();
        details.playButton.performClick();
        // onPause must pause the player rather than stop it, and switch the icon back to play.
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(details.mediaPlayer).getState());
        assertEquals(R.drawable.play, shownIcon(details));

        controller.resume();
        details.playButton.performClick();
        // Back must leave the player STOPPED, not released, and finish Details.
        details.onBackPressed();
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(details.mediaPlayer).getState());
        assertTrue(details.isFinishing());
    }

    @Test
    public void bannerFallsBackToFacebookWhenAdMobFails() {
        // Only create runs, so the banner is inspected before any queued work: at that point the
        // container holds just the AdMob view.
        Details details = detailsController("animaltones", 1).create().get();
        FrameLayout container = details.findViewById(R.id.ad_view_container);
        assertEquals(1, container.getChildCount());
        com.google.android.gms.ads.AdView admob = (com.google.android.gms.ads.AdView) container.getChildAt(0);
        assertEquals(details.getString(R.string.admob_adaptive_banner), admob.getAdUnitId());
        android.util.DisplayMetrics metrics = details.getResources().getDisplayMetrics();
        // The adaptive width is the screen width in dp, pixels divided by density truncated by the
        // int cast; for example 320 px at density 1.0 gives 320.
        assertEquals((int) (metrics.widthPixels / metrics.density), admob.getAdSize().getWidth());

        // Running the queued main-thread work lets the AdMob load end in failure here, after which
        // the Facebook view is added as the container's second child.
        ShadowLooper.idleMainLooper();
        assertEquals(2, container.getChildCount());
        com.facebook.ads.AdView facebook = (com.facebook.ads.AdView) container.getChildAt(1);
        assertEquals(details.getString(R.string.fb_banner), facebook.getPlacementId());
    }
}
