/*
 * Tests the Details actions that copy a raw tone to external storage and register it with the
 * system, under Robolectric. MediaProvider is registered at the media authority and records each
 * inserted ContentValues in a static list that setUp clears, so tests can read the columns and the
 * row that the RingtoneManager defaults point at. setUp also creates the Ringtone folder and opens
 * standtones at position 4, whose copied file the assertions name fur_elise.mp3. Storage
 * permission is granted in each test that needs it; the rest cover refused settings access, the
 * permission dialog with its per-action request codes, and a copy that cannot be written.
 */
package com.Free.Music.Ringtones.Downlaod.HD.Ringtones;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Jobs 10 to 13: set as ringtone, alarm tone, SMS tone, and share. */
@RunWith(RobolectricTestRunner.class)
public class SetToneTest {

    /** The phone's media provider, as far as RingtoneManager needs it: rows in memory, audio types. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static so inserts made through the provider instance Robolectric creates are visible to
         * the test; setUp clears it because static state outlives each test.
         */
        static final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        /**
         * query returns null, so any lookup through this provider finds nothing.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return "audio/mp3"; }
        /**
         * Each insert returns the given URI plus the row count, so the first insert ends in /1,
         * the last path segment that the default-URI assertions expect.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { rows.add(values); return Uri.withAppendedPath(uri, String.valueOf(rows.size())); }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    Context context = RuntimeEnvironment.getApplication();
    Details details;

    @Before
    public void setUp() {
        MediaProvider.rows.clear();
        // media is the authority MediaStore content URIs use, so inserts from Details reach this
        // provider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // The folder has to exist for the copy to land at Ringtone/fur_elise.mp3; mkdirs does
        // nothing if it already does.
        new File(Environment.getExternalStorageDirectory(), "Ringtone").mkdirs();
        details = PlayerTest.openDetails("standtones", 4);
    }

    static void grantStorage() {
        // The grant goes on the application shadow, so permission checks made by Details see it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void ringtoneSetsDefaultAndOpensRating() throws Exception {
        grantStorage();
        details.ringSetButton.performClick();
        File file = new File(Environment.getExternalStorageDirectory(), "Ringtone/fur_elise.mp3");
        // The copy on disk must match the raw resource byte for byte.
        assertArrayEquals(context.getResources().openRawResource(R.raw.fur_elise).readAllBytes(), Files.readAllBytes(file.toPath()));
        assertEquals(1, MediaProvider.rows.size());
        assertEquals(file.getAbsolutePath(), MediaProvider.rows.get(0).getAsString("_data"));
        assertEquals("fur_elise.mp3", MediaProvider.rows.get(0).getAsString("title"));
        assertEquals(true, MediaProvider.rows.get(0).getAsBoolean("is_ringtone"));
        // The default ringtone URI must end in 1, the path MediaProvider returned for its first
        // insert.
        assertEquals("1", RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE).getLastPathSegment());
        assertEquals("Ringtone Changed successfully", ShadowToast.getTextOfLatestToast());
        Intent rate = shadowOf(details).getNextStartedActivity();
        assertEquals(RateActivity.class.getName(), rate.getComponent().getClassName());
        // act_name false tells RateActivity it came from the ringtone action rather than from
        // Home.
        assertFalse(rate.getBooleanExtra("act_name", true));
    }

    /**
     * Shared checks: the first row has the type's flag column set true, the default for that type
     * points at row 1, the toast matches, and no further activity such as the rating screen was
     * started.
     */
    private void assertToneSet(int type, String column, String toast) {
        assertEquals(true, MediaProvider.rows.get(0).getAsBoolean(column));
        assertEquals("1", RingtoneManager.getActualDefaultRingtoneUri(context, type).getLastPathSegment());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void alarmToneSetsDefaultAlarm() {
        grantStorage();
        details.alarmSetButton.performClick();
        assertToneSet(RingtoneManager.TYPE_ALARM, "is_alarm", "Alarm Tone Changed successfully");
    }

    @Test
    public void smsToneSetsDefaultNotificationSound() {
        grantStorage();
        details.smsSetButton.performClick();
        assertToneSet(RingtoneManager.TYPE_NOTIFICATION, "is_notification", "SMS Tone Changed successfully");
    }

    @Test
    public void shareOffersCopiedToneThroughFileProvider() {
        grantStorage();
        details.shareButton.performClick();
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("audio/*", share.getType());
        // The shared stream must be a content URI from the app's FileProvider, authority package
        // name plus .provider, under its ringtones path, rather than a file URI.
        assertEquals(Uri.parse("content://" + context.getPackageName() + ".provider/ringtones/fur_elise.mp3"),
                share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Ringtone/fur_elise.mp3").exists());
    }

    @Test
    public void withoutSettingsAccessOpensSystemScreen() {
        grantStorage();
        // With WRITE_SETTINGS refused through AppOpsManager, Details must insert nothing and
        // instead send the user to the system settings screen for this package.
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ERRORED);
        details.ringSetButton.performClick();
        assertEquals("Please enable permission to set ringtone", ShadowToast.getTextOfLatestToast());
        Intent intent = shadowOf(details).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, intent.getAction());
        assertEquals("package:" + context.getPackageName(), intent.getDataString());
        assertTrue(MediaProvider.rows.isEmpty());
    }

    @Test
    public void withoutStorageEachActionAsksWithItsCode() {
        // Request codes in button order: ringtone 123, alarm 456, SMS 789, share 987; the same
        // codes come back to onRequestPermissionsResult.
        int[] codes = {123, 456, 789, 987};
        android.view.View[] buttons = {details.ringSetButton, details.alarmSetButton, details.smsSetButton, details.shareButton};
        for (int i = 0; i < codes.length; i++) {
            buttons[i].performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // keep_going closes the explaining dialog and then issues the actual permission
            // request.
            dialog.findViewById(R.id.keep_going).performClick();
            assertFalse(dialog.isShowing());
            assertEquals(codes[i], shadowOf(details).getLastRequestedPermission().requestCode);
        }
        // Storage is never granted in this test, so no insert may happen.
        assertTrue(MediaProvider.rows.isEmpty());
    }

    @Test
    public void unwritableCopyToastsAndSetsNothing() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Ringtone");
        // An empty folder can be deleted, and a plain file with the same name then makes any copy
        // into Ringtone fail.
        assertTrue(folder.delete() && folder.createNewFile());
        grantStorage();
        details.alarmSetButton.performClick();
        assertEquals("Failed to save ringtone.", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Code 123 belongs to the ringtone action; a granted result for it retries the copy, which
        // fails the same way.
        details.onRequestPermissionsResult(123, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Failed to save ringtone.", ShadowToast.getTextOfLatestToast());
        assertTrue(MediaProvider.rows.isEmpty());
        // No default alarm may be set when the copy fails.
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM));
    }

    @Test
    public void permissionRoundTrip() {
        details.alarmSetButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // close_dialog dismisses without requesting, so no permission request is recorded.
        dialog.findViewById(R.id.close_dialog).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(details).getLastRequestedPermission());

        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // An empty grant array, as when a request is interrupted, must produce no toast.
        details.onRequestPermissionsResult(789, storage, new int[0]);
        assertNull(ShadowToast.getLatestToast());
        for (int code : new int[]{456, 789}) {
            ShadowToast.reset();
            // A denial on either the alarm or the SMS code shows the same storage toast.
            details.onRequestPermissionsResult(code, storage, new int[]{PackageManager.PERMISSION_DENIED});
            assertEquals("Please enable Storage permission.", ShadowToast.getTextOfLatestToast());
        }
        assertTrue(MediaProvider.rows.isEmpty());

        grantStorage();
        // Once storage is granted, a result with code 456 carries out the alarm action that code
        // stands for.
        details.onRequestPermissionsResult(456, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        assertToneSet(RingtoneManager.TYPE_ALARM, "is_alarm", "Alarm Tone Changed successfully");
    }
}
