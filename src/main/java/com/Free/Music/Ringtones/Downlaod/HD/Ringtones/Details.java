/*
 * Shows one tone from a category of bundled raw audio, plays it, steps to neighbouring tones, and
 * can install it as the default ringtone, alarm or notification sound, or share it. The launching
 * intent picks a category and a start index; the category selects a pair of parallel arrays,
 * resource ids and names, that every later step reads through the shared position field. Each
 * install or share first copies the raw resource into a Ringtone folder on external storage;
 * installs then replace the MediaStore row for that path and set the new row as the system default
 * of the matching type. When storage permission is missing, a button stores its request code and
 * opens a dialog, and the permission result repeats that button's steps under the same code.
 * Playback progress is mirrored on a SeekBar by a Runnable that reposts itself every 50 ms on a
 * Handler until onDestroy removes it.
 */
package com.Free.Music.Ringtones.Downlaod.HD.Ringtones;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Activity holding all state for one detail screen: the chosen category's arrays, the current
 * index, one MediaPlayer at a time and the ad views. Every button listener is wired inside
 * onCreate and works on these fields, so the order there matters: the arrays and position must be
 * set before the name view and the player read them.
 */
public class Details extends Activity {

    /**
     * Static, so its value is shared by every instance of the screen; set true when the play
     * button starts a tone and false when that tone reaches its end through the play button's
     * completion listener.
     */
    public static boolean playing = false;
    /**
     * Static counter raised by one on each tap of play, previous or next, shared across instances
     * of the screen.
     */
    public static int clickCount = 0;
    FrameLayout fbAdContainer;
    Dialog permissionDialog;
    /**
     * Holds the player for the current tone. Play, previous and next release the old instance
     * before assigning a new one. MediaPlayer.create returns null when a resource cannot be
     * loaded, and the play button checks for that before use.
     */
    MediaPlayer mediaPlayer = null;
    /**
     * Request code passed with the storage-permission request. Each action button overwrites it
     * before showing the dialog (123 ringtone, 456 alarm, 789 SMS tone, 987 share), and
     * onRequestPermissionsResult switches on the same values to repeat that action.
     */
    int permissionRequestCode = 123;
    String sdcardPath = "/sdcard/myring.mp3";
    /**
     * Points at the copy in the Ringtone folder; each install or share reassigns it after copying,
     * before reading its length or building a URI from it.
     */
    File savedFile;
    com.facebook.ads.AdView fbAdView;
    private com.google.android.gms.ads.AdView admobAdView;
    /**
     * Index into both toneNames and toneResourceIds. It starts from the intent's positionValue and
     * is changed only by the previous and next listeners, which keep it between 0 and the last
     * index of the chosen arrays.
     */
    int position;
    /**
     * Analytics client used by the play, previous and next listeners to log one event per tap.
     */
    public FirebaseAnalytics analytics;
    FrameLayout adViewContainer;
    /**
     * Category key from the intent's ringtypeval extra; compared without case against six fixed
     * keys to choose which array pair this screen uses.
     */
    String ringtypeName;
    ImageView playButton, ringSetButton, alarmSetButton, smsSetButton, shareButton, previousButton, nextButton;
    TextView toneNameView;
    SeekBar seekBar;


    /**
     * Stops playback before the default back handling finishes the screen, so the tone does not
     * keep sounding after the user leaves. It calls isPlaying on the field directly, so it depends
     * on the player having been created.
     */
    @Override
    public void onBackPressed() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        super.onBackPressed();
    }

    // Tones of the selected category
    Integer[] toneResourceIds;
    /**
     * Set once in onCreate to one of the pairs below. The name at index i labels the screen and
     * names the copied file for the raw resource at index i of toneResourceIds, so the two arrays
     * of a pair must keep equal length and the same order.
     */
    String[] toneNames;

    // Babytones
    Integer[] babyToneIds = {R.raw.abcd, R.raw.baby_loughing, R.raw.baby_music, R.raw.detskij_smekh,
            R.raw.hello_mummy, R.raw.i_love_u_sweetie, R.raw.robot, R.raw.twinkle_little_star,
            R.raw.whistle_twinkle, R.raw.yaba_daba_doo_baby};
    /**
     * Ten names in the same order as babyToneIds. Besides being shown, each name becomes the
     * copied file name, the MediaStore title with .mp3 appended, and the artist value, so changing
     * a spelling here changes all of those too.
     */
    public String[] babyToneNames = {"abcd", "Baby_loughing", "baby_music", "detskij_smekh", "hello_mummy",
            "i_love_u_sweetie", "robot", "twinkle_little_star", "whistle_twinkle", "yaba-daba-doo_baby"};

    // Funytones
    Integer[] funyToneIds = {R.raw.a_ha_ha, R.raw.attention_please, R.raw.baby_sneeze, R.raw.battery_low,
            R.raw.chiki_pium, R.raw.djavolskij_smekh, R.raw.gromkij_smekh, R.raw.i_got_a_friend,
            R.raw.i_love_you_baby, R.raw.its_your_dad, R.raw.its_your_friend, R.raw.its_your_husband,
            R.raw.its_your_mom, R.raw.kissesss, R.raw.loudl_pilibilip, R.raw.smekh, R.raw.valentine,
            R.raw.warning_girlfriend, R.raw.wife_is_calling_alert, R.raw.you_are_sweet};
    /**
     * Twenty names matching funyToneIds one to one. For example, index 3 pairs "battery_low" with
     * R.raw.battery_low, and an install at that index writes Ringtone/battery_low.mp3 on external
     * storage.
     */
    public String[] funyToneNames = {"a_ha_ha", "attention_please", "baby_sneeze", "battery_low", "chiki_pium",
            "djavolskij_smekh", "gromkij_smekh", "i_got_a_friend", "i_love_you_baby", "its_your_dad",
            "its_your_friend", "its_your_husband", "its_your_mom", "kissesss", "loudl_pilibilip",
            "smekh", "valentine", "warning_girlfriend", "wife_is_calling_alert", "you_are_sweet"};

    // Standtones
    Integer[] standToneIds = {R.raw.aurora, R.raw.carefree, R.raw.drive, R.raw.easy_listening,
            R.raw.fur_elise, R.raw.no_iphone_like_ringtone, R.raw.sunrise, R.raw.wings, R.raw.winter};
    /**
     * Nine entries matching standToneIds; the last valid index in this category is 8, which is
     * where the next button stops and replays instead of advancing.
     */
    public String[] standToneNames = {"aurora", "carefree", "drive", "easy_listening", "fur_elise",
            "no_iphone_like_ringtone", "sunrise", "wings", "winter"};

    // Animaltones
    Integer[] animalToneIds = {R.raw.a_lot_of_birds, R.raw.beautiful_evening, R.raw.beshenyj_kot,
            R.raw.birds_ringtone, R.raw.birds_singigng_outside, R.raw.blackbird_sound, R.raw.cat,
            R.raw.cow_sms, R.raw.ducks, R.raw.hawk_sound, R.raw.horses_talking, R.raw.karkanie_vorony,
            R.raw.koty_derutsja, R.raw.koyal, R.raw.krik_orla, R.raw.krik_petukha, R.raw.kvakane_zhaby,
            R.raw.lev, R.raw.lion_sms};
    /**
     * Nineteen names paired by index with animalToneIds.
     */
    public String[] animalToneNames = {"a_lot_of_birds", "beautiful_evening", "beshenyj_kot", "birds_ringtone",
            "birds_singigng_outside", "blackbird_sound", "cat", "cow_sms", "ducks", "hawk_sound",
            "horses_talking", "karkanie_vorony", "koty_derutsja", "koyal", "krik_orla",
            "krik_petukha", "kvakane_zhaby", "lev", "lion_sms"};

    // Sound Effect Tones
    Integer[] soundEffectIds = {R.raw.air_raid_siren, R.raw.beer_sound, R.raw.bell_in_temple,
            R.raw.best_alarm, R.raw.boiling_water_sound, R.raw.car_engine, R.raw.car_lock,
            R.raw.cuckoo_clock_2, R.raw.fire_siren, R.raw.formula_1, R.raw.general_lee_horn,
            R.raw.iphone_alarm, R.raw.irritating_sound, R.raw.machine_gun, R.raw.milicejskaja_sirena_2,
            R.raw.old_phone_ring, R.raw.real_police_siren, R.raw.school_bell, R.raw.stuk_koles_poezda,
            R.raw.stuk_v_dveri, R.raw.wah_wah_wah, R.raw.zvuk_bjushhegosja_stekla,
            R.raw.zvuk_bjushhegosja_stekla_2};
    /**
     * Twenty-three names paired by index with soundEffectIds. Mixed capitals are kept as written,
     * so they appear that way on screen, in the copied file names and in the MediaStore title.
     */
    public String[] soundEffectNames = {"Air_Raid_Siren", "beer_sound", "bell_in_temple", "Best_alarm",
            "boiling_water_sound", "Car_engine", "car_lock", "Cuckoo_clock_2", "Fire_Siren",
            "Formula_1", "General_Lee_Horn", "Iphone_Alarm", "Irritating_Sound", "Machine_Gun",
            "milicejskaja_sirena_2", "Old_Phone_Ring", "Real_Police_Siren", "school_bell",
            "stuk_koles_poezda", "stuk_v_dveri", "Wah_Wah_Wah", "zvuk_bjushhegosja_stekla",
            "zvuk_bjushhegosja_stekla_2"};

    // SMS Tones
    Integer[] smsToneIds = {R.raw.aeroport, R.raw.alarm_msg, R.raw.drum, R.raw.fairy, R.raw.incoming_msg,
            R.raw.mummy, R.raw.naghty_message, R.raw.new_for_sms, R.raw.nice_msg_tone,
            R.raw.sms_popcorn, R.raw.svist_pticy, R.raw.text_msg, R.raw.tiny, R.raw.toy,
            R.raw.transformer, R.raw.transformery_sms, R.raw.water_drop, R.raw.wow_sound};
    /**
     * Eighteen names paired by index with smsToneIds.
     */
    public String[] smsToneNames = {"aeroport", "Alarm_Msg", "drum", "fairy", "incoming_msg", "mummy",
            "naghty_message", "New_for_SMS", "Nice_Msg_Tone", "sms_popcorn", "svist_pticy",
            "text_msg", "tiny", "toy", "Transformer", "transformery_sms", "water_drop", "wow_sound"};



    /**
     * Called when the activity is first created.
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets up the screen in a fixed order: window flags and layout, intent extras, view
        // lookups, the banner ad, the category arrays, the permission dialog, the first tone, and
        // last the button listeners. Listeners are attached at the end so every field they read is
        // already assigned when a tap can arrive.
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView; asking for it afterwards
        // throws, so these window calls stay ahead of the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.image_enquiry);

        // The launching intent must carry extras: positionValue gives the starting index (getInt
        // yields 0 when that key is absent) and ringtypeval gives the category key that selects
        // the arrays further down.
        Bundle extras = getIntent().getExtras();
        position = extras.getInt("positionValue");
        ringtypeName = getIntent().getStringExtra("ringtypeval");

        // Find ViewById's
        previousButton = findViewById(R.id.previous);
        nextButton = findViewById(R.id.next);
        ringSetButton = findViewById(R.id.ringset);
        alarmSetButton = findViewById(R.id.alarmset);
        smsSetButton = findViewById(R.id.smsset);
        shareButton = findViewById(R.id.share);
        playButton = findViewById(R.id.play);
        seekBar = findViewById(R.id.song_seek);
        toneNameView = findViewById(R.id.tonename);

        analytics = FirebaseAnalytics.getInstance(this);

        /*
         * banner ad
         */

        adViewContainer = findViewById(R.id.ad_view_container);
        // Two containers are involved: ad_view_container receives the banner views, while
        // load_FB_AdMob_ad is the outer frame that gets a border once the fallback banner has
        // loaded.
        fbAdContainer = findViewById(R.id.load_FB_AdMob_ad);
        // The AdMob banner is built in code rather than in the layout so its size can be computed
        // from the screen width; removeAllViews leaves it as the container's only child at first.
        admobAdView = new com.google.android.gms.ads.AdView(this);
        admobAdView.setAdUnitId(getString(R.string.admob_adaptive_banner));
        adViewContainer.removeAllViews();
        adViewContainer.addView(admobAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Converts the screen width from pixels to density-independent units, which the adaptive
        // size call expects. For a 1080-pixel-wide screen at density 2.75, 1080 / 2.75 = 392.7,
        // which the cast truncates to 392.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);
        // Returns a banner size whose width is adWidth and whose height suits the current
        // orientation; the size has to be set on the view before loadAd is called.
        AdSize adSize = AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
        admobAdView.setAdSize(adSize);
        admobAdView.loadAd(adRequest);
        // Only the failure callback does real work: when AdMob fails to deliver, a Facebook banner
        // of 50 dp height is built with the fb_banner id and added to the same container, after
        // the AdMob view.
        admobAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // Any exception while building or loading the fallback banner is swallowed, so a
                // failure here leaves the slot without a visible ad rather than ending the screen.
                try {
                    fbAdView = new com.facebook.ads.AdView(Details.this, getApplicationContext().getResources().getString(R.string.fb_banner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                    adViewContainer.addView(fbAdView);
                    fbAdView.setAdListener(new com.facebook.ads.AdListener() {
                        @Override
                        public void onError(Ad ad, AdError adError) {
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // The border drawable is applied to the outer frame only after the
                            // fallback ad arrives, so no border is drawn unless the Facebook
                            // banner has actually loaded.
                            fbAdContainer.setBackgroundResource(R.drawable.fbad_border);
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }
                    });
                    fbAdView.loadAd();
                } catch (Exception e) {
                }
            }
        });


        // Picks the parallel arrays for the category, ignoring case, so "SmsSound" and "smssound"
        // both select the SMS pair. The key has to be one of these six, because the chosen arrays
        // are indexed just below.
        if(ringtypeName.equalsIgnoreCase("babytones")) {
            toneNames= babyToneNames;
            toneResourceIds = babyToneIds;
        }
        else if(ringtypeName.equalsIgnoreCase("funytones")){
            toneNames= funyToneNames;
            toneResourceIds = funyToneIds;
        }
        else if(ringtypeName.equalsIgnoreCase("standtones")){
            toneNames= standToneNames;
            toneResourceIds = standToneIds;
        }
        else if(ringtypeName.equalsIgnoreCase("animaltones")){
            toneNames= animalToneNames;
            toneResourceIds = animalToneIds;
        }
        else if(ringtypeName.equalsIgnoreCase("soundeffecttones")){
            toneNames= soundEffectNames;
            toneResourceIds = soundEffectIds;
        }
        else if(ringtypeName.equalsIgnoreCase("smssound")){
            toneNames= smsToneNames;
            toneResourceIds = smsToneIds;
        }


        // Permission dialog
        permissionDialog = new Dialog(this);
        // Not cancelable, so the back key and taps outside do not dismiss it; only the close icon
        // or the continue button does.
        permissionDialog.setCancelable(false);
        // The dialog window also needs its no-title feature before setContentView; the
        // ColorDrawable replaces the default dialog background so the layout draws its own.
        permissionDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        permissionDialog.setContentView(R.layout.permissions_dialog);
        // Both buttons come from the permissions_dialog layout, so findViewById is called on the
        // dialog, which searches its content rather than the activity's.
        Button continueButton = permissionDialog.findViewById(R.id.keep_going);
        ImageView closeButton = permissionDialog.findViewById(R.id.close_dialog);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                permissionDialog.dismiss();
            }
        });
        // Continue requests storage permission with whatever code the tapping button stored in
        // permissionRequestCode; the result callback uses that code to redo the same action. Close
        // only dismisses, so the action is dropped.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                permissionDialog.dismiss();
                ActivityCompat.requestPermissions(Details.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
            }
        });


        // Shows the start tone's name and loads its player without starting it; position must lie
        // within the chosen arrays. MediaPlayer.create returns null if the resource cannot be
        // prepared, a case the play button reports with a toast.
        toneNameView.setText(toneNames[position]);

        // Load tone
        mediaPlayer = MediaPlayer.create(this, toneResourceIds[position]);

        // Set ringtone
        ringSetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without storage permission, code 123 is stored and the explanation dialog is
                // shown; the ringtone is then set from onRequestPermissionsResult if the user
                // grants it.
                if (ContextCompat.checkSelfPermission(Details.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissionRequestCode = 123;
                    permissionDialog.show();
                } else {

                    try {
                        // From API level M on, writing the default ringtone also needs the
                        // separate write-settings grant, checked with Settings.System.canWrite;
                        // earlier versions go straight to the copy and install in the else branch.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            boolean settingsCanWrite = Settings.System.canWrite(Details.this);
                            if (settingsCanWrite) {
                                // Makes sure the Ringtone folder exists before the file is opened
                                // for writing, since FileOutputStream throws FileNotFoundException
                                // when the parent folder is missing.
                                if (!new File(Environment
                                        .getExternalStorageDirectory()
                                        + "/Ringtone").exists()) {
                                    File ringtoneDirectory = new File(
                                            "/sdcard/Ringtone/");
                                    ringtoneDirectory.mkdirs();
                                }

                                // Opens the bundled tone at the current index. The stream is
                                // closed by saveFailed if the target file cannot be opened, or in
                                // the finally block after copying.
                                InputStream in = getResources()
                                        .openRawResource(
                                                toneResourceIds[position]);
                                FileOutputStream out = null;
                                // Opening the target creates the file or truncates an existing one
                                // of the same name, so setting the same tone twice overwrites the
                                // copy rather than adding a second. On failure the user sees a
                                // toast and the handler returns before anything is registered.
                                try {
                                    out = new FileOutputStream(Environment
                                            .getExternalStorageDirectory()
                                            + "/Ringtone/" + toneNames[position] + ".mp3");
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                    saveFailed(in);
                                    return;
                                }

                                // Copies in 1024-byte chunks until read returns -1 at end of
                                // stream. A 3000-byte tone is written as 1024, 1024 and 952 bytes,
                                // then the loop ends. An IOException mid-copy is only logged, and
                                // the steps below still run on whatever was written.
                                byte[] buff = new byte[1024];
                                int read = 0;

                                try {
                                    while ((read = in.read(buff)) > 0) {
                                        out.write(buff, 0, read);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } finally {
                                    try {
                                        in.close();
                                        out.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                }

                                // Rebuilt from the same path after both streams are closed, so
                                // length() reports the full written size for the SIZE column.
                                savedFile = new File(Environment.getExternalStorageDirectory() + "/Ringtone/"
                                        + toneNames[position] + ".mp3");
                                // Describes the copy for MediaStore: DATA holds the absolute path
                                // used to find the row again, TITLE is the name plus .mp3, ARTIST
                                // the bare name, and IS_RINGTONE marks it for the ringtone picker.
                                ContentValues valuesnotification = new ContentValues();
                                valuesnotification.put(MediaStore.MediaColumns.DATA,
                                        savedFile.getAbsolutePath());
                                valuesnotification.put(MediaStore.MediaColumns.TITLE, toneNames[position] + ".mp3");
                                valuesnotification.put(MediaStore.MediaColumns.SIZE, savedFile.length());
                                valuesnotification.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                                valuesnotification.put(MediaStore.Audio.AudioColumns.ARTIST, toneNames[position]);
                                valuesnotification.put(MediaStore.Audio.AudioColumns.DURATION, 230);
                                valuesnotification.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true);

                                // getContentUriForPath chooses the audio table of the storage
                                // volume holding the path; the same table is used for both the
                                // delete and the insert below.
                                Uri uri = MediaStore.Audio.Media
                                        .getContentUriForPath(savedFile.getAbsolutePath());
                                // Removes any earlier row whose DATA equals this path, so setting
                                // the same tone again leaves one row rather than one per tap. The
                                // path is placed inside double quotes in the selection string,
                                // with no selection arguments.
                                Details.this.getContentResolver().delete(
                                        uri,
                                        MediaStore.MediaColumns.DATA + "=\""
                                                + savedFile.getAbsolutePath() + "\"", null);
                                // Inserts the new row; the returned content URI, not the file
                                // path, is what becomes the system default below.
                                Uri newUri = Details.this.getContentResolver().insert(
                                        MediaStore.Audio.Media.getContentUriForPath(savedFile
                                                .getAbsolutePath()), valuesnotification);

                                // Writes the system-wide default ringtone setting, which is why
                                // the write-settings grant is checked first on newer versions.
                                RingtoneManager.setActualDefaultRingtoneUri(
                                        Details.this,
                                        RingtoneManager.TYPE_RINGTONE, newUri);
                                Toast.makeText(Details.this.getApplicationContext(),
                                        "Ringtone Changed successfully",
                                        Toast.LENGTH_SHORT).show();

                                // After a successful set on this branch the rating screen opens
                                // with act_name false; the older-version branch and the
                                // permission-result path end with the toast only.
                                Intent intent = new Intent(Details.this, RateActivity.class);
                                intent.putExtra("act_name", false);
                                startActivity(intent);
                            }else {
                                Toast.makeText(Details.this, "Please enable permission to set ringtone", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                intent.setData(Uri.parse("package:" + Details.this.getPackageName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                Details.this.startActivity(intent);
                            }
                        } else {

                            // Older versions have no separate write-settings grant, so only
                            // storage permission is needed and the same copy, register and set
                            // steps run directly.
                            if (!new File(Environment
                                    .getExternalStorageDirectory()
                                    + "/Ringtone").exists()) {
                                File ringtoneDirectory = new File(
                                        "/sdcard/Ringtone/");
                                ringtoneDirectory.mkdirs();
                            }

                            InputStream in = getResources()
                                    .openRawResource(
                                            toneResourceIds[position]);
                            FileOutputStream out = null;
                            try {
                                out = new FileOutputStream(Environment
                                        .getExternalStorageDirectory()
                                        + "/Ringtone/" + toneNames[position] + ".mp3");
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                saveFailed(in);
                                return;
                            }

                            byte[] buff = new byte[1024];
                            int read = 0;

                            try {
                                while ((read = in.read(buff)) > 0) {
                                    out.write(buff, 0, read);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                try {
                                    in.close();
                                    out.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                            }

                            savedFile = new File(Environment.getExternalStorageDirectory() + "/Ringtone/"
                                    + toneNames[position] + ".mp3");
                            ContentValues valuesnotification = new ContentValues();
                            valuesnotification.put(MediaStore.MediaColumns.DATA,
                                    savedFile.getAbsolutePath());
                            valuesnotification.put(MediaStore.MediaColumns.TITLE, toneNames[position] + ".mp3");
                            valuesnotification.put(MediaStore.MediaColumns.SIZE, savedFile.length());
                            valuesnotification.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                            valuesnotification.put(MediaStore.Audio.AudioColumns.ARTIST, toneNames[position]);
                            valuesnotification.put(MediaStore.Audio.AudioColumns.DURATION, 230);
                            valuesnotification.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true);
                            // This branch also writes IS_NOTIFICATION, IS_ALARM and IS_MUSIC as
                            // false, so the row is flagged for ringtone use alone; the
                            // newer-version branch above sets only IS_RINGTONE.
                            valuesnotification.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, false);
                            valuesnotification.put(MediaStore.Audio.AudioColumns.IS_ALARM, false);
                            valuesnotification.put(MediaStore.Audio.AudioColumns.IS_MUSIC, false);

                            Uri uri = MediaStore.Audio.Media
                                    .getContentUriForPath(savedFile.getAbsolutePath());
                            Details.this.getContentResolver().delete(
                                    uri,
                                    MediaStore.MediaColumns.DATA + "=\""
                                            + savedFile.getAbsolutePath() + "\"", null);
                            Uri newUri = Details.this.getContentResolver().insert(
                                    MediaStore.Audio.Media.getContentUriForPath(savedFile
                                            .getAbsolutePath()), valuesnotification);

                            RingtoneManager.setActualDefaultRingtoneUri(
                                    Details.this,
                                    RingtoneManager.TYPE_RINGTONE, newUri);
                            Toast.makeText(Details.this.getApplicationContext(),
                                    "Ringtone Changed successfully",
                                    Toast.LENGTH_SHORT).show();

                        }
                    } catch (ActivityNotFoundException e) {
                        // Reached when the device has no activity for
                        // ACTION_MANAGE_WRITE_SETTINGS. The app details screen opens instead so
                        // the user can still reach the setting. Any other exception in this
                        // handler ends the action with a message.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    } catch (Exception e) {
                        // The copied file may already be on disk when this message appears, since
                        // the exception can come from the MediaStore or settings calls after the
                        // copy.
                        Toast.makeText(Details.this, "Failed to set ringtone.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Set alarm tone
        alarmSetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same steps as the ringtone button, with code 456, IS_ALARM and TYPE_ALARM. The
                // whole body sits inside one try that catches only SecurityException, so that case
                // gives a message while other runtime exceptions are not caught here.
                try {

                    if (ContextCompat.checkSelfPermission(Details.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        permissionRequestCode = 456;
                        permissionDialog.show();
                    } else {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            boolean settingsCanWrite = Settings.System.canWrite(Details.this);
                            if (settingsCanWrite) {
                                if (!new File(Environment
                                        .getExternalStorageDirectory()
                                        + "/Ringtone").exists()) {
                                    File ringtoneDirectory = new File(
                                            "/sdcard/Ringtone/");
                                    ringtoneDirectory.mkdirs();
                                }

                                InputStream in = getResources()
                                        .openRawResource(
                                                toneResourceIds[position]);
                                FileOutputStream out = null;
                                try {
                                    out = new FileOutputStream(Environment
                                            .getExternalStorageDirectory()
                                            + "/Ringtone/" + toneNames[position] + ".mp3");
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                    saveFailed(in);
                                    return;
                                }

                                byte[] buff = new byte[1024];
                                int read = 0;

                                try {
                                    while ((read = in.read(buff)) > 0) {
                                        out.write(buff, 0, read);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } finally {
                                    try {
                                        in.close();
                                        out.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                }

                                savedFile = new File(Environment.getExternalStorageDirectory() + "/Ringtone/" + toneNames[position] + ".mp3");
                                ContentValues valuesnotification = new ContentValues();
                                valuesnotification.put(MediaStore.MediaColumns.DATA, savedFile.getAbsolutePath());
                                valuesnotification.put(MediaStore.MediaColumns.TITLE, toneNames[position] + ".mp3");
                                valuesnotification.put(MediaStore.MediaColumns.SIZE, savedFile.length());
                                valuesnotification.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                                valuesnotification.put(MediaStore.Audio.AudioColumns.ARTIST, toneNames[position]);
                                valuesnotification.put(MediaStore.Audio.AudioColumns.DURATION, 230);
                                // Only IS_ALARM is marked on this branch; the older-version branch
                                // below also clears the ringtone, notification and music flags.
                                valuesnotification.put(MediaStore.Audio.AudioColumns.IS_ALARM, true);

                                Uri uri = MediaStore.Audio.Media.getContentUriForPath(savedFile.getAbsolutePath());
                                Details.this.getContentResolver().delete(
                                        uri,
                                        MediaStore.MediaColumns.DATA + "=\""
                                                + savedFile.getAbsolutePath() + "\"", null);
                                Uri newUri = Details.this.getContentResolver().insert(
                                        MediaStore.Audio.Media.getContentUriForPath(savedFile.getAbsolutePath()), valuesnotification);

                                // Sets the default alarm sound; the ringtone and notification
                                // defaults stay as they were.
                                RingtoneManager.setActualDefaultRingtoneUri(
                                        Details.this,
                                        RingtoneManager.TYPE_ALARM, newUri);
                                Toast.makeText(Details.this.getApplicationContext(), "Alarm Tone Changed successfully", Toast.LENGTH_SHORT).show();
                            }else{
                                Toast.makeText(Details.this, "Please enable permission to set ringtone", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                intent.setData(Uri.parse("package:" + Details.this.getPackageName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                Details.this.startActivity(intent);
                            }
                        } else {

                            if (!new File(Environment
                                    .getExternalStorageDirectory()
                                    + "/Ringtone").exists()) {
                                File ringtoneDirectory = new File(
                                        "/sdcard/Ringtone/");
                                ringtoneDirectory.mkdirs();
                            }

                            InputStream in = getResources()
                                    .openRawResource(
                                            toneResourceIds[position]);
                            FileOutputStream out = null;
                            try {
                                out = new FileOutputStream(Environment
                                        .getExternalStorageDirectory()
                                        + "/Ringtone/" + toneNames[position] + ".mp3");
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                saveFailed(in);
                                return;
                            }

                            byte[] buff = new byte[1024];
                            int read = 0;

                            try {
                                while ((read = in.read(buff)) > 0) {
                                    out.write(buff, 0, read);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                try {
                                    in.close();
                                    out.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                            }

                            savedFile = new File(Environment.getExternalStorageDirectory() + "/Ringtone/" + toneNames[position] + ".mp3");
                            ContentValues valuesnotification = new ContentValues();
                            valuesnotification.put(MediaStore.MediaColumns.DATA, savedFile.getAbsolutePath());
                            valuesnotification.put(MediaStore.MediaColumns.TITLE, toneNames[position] + ".mp3");
                            valuesnotification.put(MediaStore.MediaColumns.SIZE, savedFile.length());
                            valuesnotification.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                            valuesnotification.put(MediaStore.Audio.AudioColumns.ARTIST, toneNames[position]);
                            valuesnotification.put(MediaStore.Audio.AudioColumns.DURATION, 230);
                            valuesnotification.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, false);
                            valuesnotification.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, false);
                            valuesnotification.put(MediaStore.Audio.AudioColumns.IS_ALARM, true);
                            valuesnotification.put(MediaStore.Audio.AudioColumns.IS_MUSIC, false);

                            Uri uri = MediaStore.Audio.Media.getContentUriForPath(savedFile.getAbsolutePath());
                            Details.this.getContentResolver().delete(
                                    uri,
                                    MediaStore.MediaColumns.DATA + "=\""
                                            + savedFile.getAbsolutePath() + "\"", null);
                            Uri newUri = Details.this.getContentResolver().insert(
                                    MediaStore.Audio.Media.getContentUriForPath(savedFile.getAbsolutePath()), valuesnotification);

                            RingtoneManager.setActualDefaultRingtoneUri(
                                    Details.this,
                                    RingtoneManager.TYPE_ALARM, newUri);
                            Toast.makeText(Details.this.getApplicationContext(), "Alarm Tone Changed successfully", Toast.LENGTH_SHORT).show();

                        }
                    }
                } catch (SecurityException e) {
                    // SecurityException is what a settings or MediaStore write throws when a
                    // required grant is missing at the moment of the call.
                    Toast.makeText(Details.this, "Failed to set alarm tone.", Toast.LENGTH_SHORT).show();
                }

            }

        });

        // Set sms tone
        smsSetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Mirrors the alarm button with code 789, IS_NOTIFICATION and TYPE_NOTIFICATION,
                // so the tone becomes the default notification sound.
                try {
                    if (ContextCompat.checkSelfPermission(Details.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        permissionRequestCode = 789;
                        permissionDialog.show();
                    } else {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            boolean settingsCanWrite = Settings.System.canWrite(Details.this);
                            if (settingsCanWrite) {
                                if (!new File(Environment
                                        .getExternalStorageDirectory()
                                        + "/Ringtone").exists()) {
                                    File ringtoneDirectory = new File(
                                            "/sdcard/Ringtone/");
                                    ringtoneDirectory.mkdirs();
                                }

                                InputStream in = getResources()
                                        .openRawResource(
                                                toneResourceIds[position]);
                                FileOutputStream out = null;
                                try {
                                    out = new FileOutputStream(Environment
                                            .getExternalStorageDirectory()
                                            + "/Ringtone/" + toneNames[position] + ".mp3");
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                    saveFailed(in);
                                    return;
                                }

                                byte[] buff = new byte[1024];
                                int read = 0;

                                try {
                                    while ((read = in.read(buff)) > 0) {
                                        out.write(buff, 0, read);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } finally {
                                    try {
                                        in.close();
                                        out.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                }

                                savedFile = new File(Environment.getExternalStorageDirectory() + "/Ringtone/"
                                        + toneNames[position] + ".mp3");
                                ContentValues valuesnotification = new ContentValues();
                                valuesnotification.put(MediaStore.MediaColumns.DATA,
                                        savedFile.getAbsolutePath());
                                valuesnotification.put(MediaStore.MediaColumns.TITLE, toneNames[position] + ".mp3");
                                valuesnotification.put(MediaStore.MediaColumns.SIZE, savedFile.length());
                                valuesnotification.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                                valuesnotification.put(MediaStore.Audio.AudioColumns.ARTIST, toneNames[position]);
                                valuesnotification.put(MediaStore.Audio.AudioColumns.DURATION, 230);
                                // Only IS_NOTIFICATION is marked on this branch; the older-version
                                // branch below writes all four flags.
                                valuesnotification.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, true);

                                Uri uri = MediaStore.Audio.Media
                                        .getContentUriForPath(savedFile.getAbsolutePath());
                                Details.this.getContentResolver().delete(
                                        uri,
                                        MediaStore.MediaColumns.DATA + "=\""
                                                + savedFile.getAbsolutePath() + "\"", null);
                                Uri newUri = Details.this.getContentResolver().insert(
                                        MediaStore.Audio.Media.getContentUriForPath(savedFile
                                                .getAbsolutePath()), valuesnotification);

                                RingtoneManager.setActualDefaultRingtoneUri(
                                        Details.this,
                                        RingtoneManager.TYPE_NOTIFICATION, newUri);
                                Toast.makeText(Details.this.getApplicationContext(),
                                        "SMS Tone Changed successfully",
                                        Toast.LENGTH_SHORT).show();
                            }else{
                                Toast.makeText(Details.this, "Please enable permission to set ringtone", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                intent.setData(Uri.parse("package:" + Details.this.getPackageName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                Details.this.startActivity(intent);
                            }
                        } else {

                            if (!new File(Environment
                                    .getExternalStorageDirectory()
                                    + "/Ringtone").exists()) {
                                File ringtoneDirectory = new File(
                                        "/sdcard/Ringtone/");
                                ringtoneDirectory.mkdirs();
                            }

                            InputStream in = getResources()
                                    .openRawResource(
                                            toneResourceIds[position]);
                            FileOutputStream out = null;
                            try {
                                out = new FileOutputStream(Environment
                                        .getExternalStorageDirectory()
                                        + "/Ringtone/" + toneNames[position] + ".mp3");
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                saveFailed(in);
                                return;
                            }

                            byte[] buff = new byte[1024];
                            int read = 0;

                            try {
                                while ((read = in.read(buff)) > 0) {
                                    out.write(buff, 0, read);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                try {
                                    in.close();
                                    out.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                            }

                            savedFile = new File(Environment.getExternalStorageDirectory() + "/Ringtone/" + toneNames[position] + ".mp3");
                            ContentValues valuesnotification = new ContentValues();
                            valuesnotification.put(MediaStore.MediaColumns.DATA, savedFile.getAbsolutePath());
                            valuesnotification.put(MediaStore.MediaColumns.TITLE, toneNames[position] + ".mp3");
                            valuesnotification.put(MediaStore.MediaColumns.SIZE, savedFile.length());
                            valuesnotification.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                            valuesnotification.put(MediaStore.Audio.AudioColumns.ARTIST, toneNames[position]);
                            valuesnotification.put(MediaStore.Audio.AudioColumns.DURATION, 230);
                            valuesnotification.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, false);
                            valuesnotification.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, true);
                            valuesnotification.put(MediaStore.Audio.AudioColumns.IS_ALARM, false);
                            valuesnotification.put(MediaStore.Audio.AudioColumns.IS_MUSIC, false);

                            Uri uri = MediaStore.Audio.Media.getContentUriForPath(savedFile.getAbsolutePath());
                            Details.this.getContentResolver().delete(
                                    uri,
                                    MediaStore.MediaColumns.DATA + "=\""
                                            + savedFile.getAbsolutePath() + "\"", null);
                            Uri newUri = Details.this.getContentResolver().insert(
                                    MediaStore.Audio.Media.getContentUriForPath(savedFile.getAbsolutePath()), valuesnotification);

                            RingtoneManager.setActualDefaultRingtoneUri(
                                    Details.this,
                                    RingtoneManager.TYPE_NOTIFICATION, newUri);
                            Toast.makeText(Details.this.getApplicationContext(), "SMS Tone Changed successfully", Toast.LENGTH_SHORT).show();

                        }
                    }
                } catch (SecurityException e) {
                    Toast.makeText(Details.this, "Failed to set SMS tone.", Toast.LENGTH_SHORT).show();
                }

            }

        });

        // Play tone
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every tap is counted and logged as a Play_Button event before the player is
                // touched, so taps on a tone that failed to load are logged too.
                clickCount++;
                Bundle params = new Bundle();
                params.putString("Details_Free_Ringtone", "Details_Free_Ringtone");
                analytics.logEvent("Play_Button", params);


                // Check if media player is available
                if (mediaPlayer != null) {
                    // When idle, start either begins the tone or continues it from where onPause
                    // left it, since a paused player keeps its position.
                    if (!mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                        playButton.setImageResource(R.drawable.pause);
                        playing = true;

                        // The SeekBar range is the tone's length in milliseconds, so progress can
                        // be set straight from getCurrentPosition. A 4500 ms tone gives a max of
                        // 4500, and a position of 2250 puts the thumb halfway.
                        int currentPosition = mediaPlayer.getCurrentPosition();
                        int total = mediaPlayer.getDuration();
                        seekBar.setMax(total);
                        seekBar.setProgress(currentPosition);
                        seekBar.setProgress(mediaPlayer.getCurrentPosition());
                        // Starts the 50 ms refresh loop in progressUpdater, in place of any loop
                        // already waiting.
                        progressHandler.removeCallbacks(progressUpdater);
                        progressHandler.postDelayed(progressUpdater, 50);

                        // The listener resets the icon and the static playing flag when the tone
                        // ends by itself; it is set after each start because a newly created
                        // player has no listener of its own.
                        try {
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    playing = false;
                                    playButton.setImageResource(R.drawable.play);
                                }
                            });
                        } catch (Exception e) {
                        }
                    } else {
                        // Tapping while playing does a full stop: the player is stopped, reset and
                        // released, and a fresh one is created for the same tone, since a stopped
                        // player cannot be started again without preparing. The next tap therefore
                        // plays from the beginning. The refresh loop keeps running and shows the
                        // new player's position, 0.
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = MediaPlayer.create(Details.this, toneResourceIds[position]);
                        playButton.setImageResource(R.drawable.play);
                        return;
                    }
                } else {
                    Toast.makeText(Details.this, "Failed to load ringtone.", Toast.LENGTH_SHORT).show();
                }

            }

        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Logs a Previous_Button event and counts the tap before moving.
                Bundle params = new Bundle();
                params.putString("Details_Free_Ringtone", "Details_Free_Ringtone");
                analytics.logEvent("Previous_Button", params);

                clickCount++;

                // Above the first tone this steps back one; at index 0 the else branch replays the
                // first tone instead of wrapping to the end. From index 2 it loads index 1, and
                // from index 0 it restarts index 0.
                if (position > 0) {

                    // The icon switches to pause before loading, since the selected tone is
                    // started right away.
                    playButton.setImageResource(R.drawable.pause);

                    try {

                        // The old player is stopped and released before the field is replaced.
                        // Once the field points at the new player, nothing refers to the old one
                        // any more, so it could no longer be stopped or released.
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                        }
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }

                        // position changes only after the old player is released and before the
                        // new one is created, so the name, the resource and the player all come
                        // from the same index.
                        position--;

                        toneNameView.setText(toneNames[position]);
                        mediaPlayer = MediaPlayer.create(Details.this, toneResourceIds[position]);

                        // Resets the SeekBar range for the new tone and restarts the refresh loop,
                        // removing any pending run first so only one chain keeps reposting itself.
                        int currentPosition = mediaPlayer.getCurrentPosition();
                        int total = mediaPlayer.getDuration();
                        seekBar.setMax(total);
                        seekBar.setProgress(currentPosition);
                        seekBar.setProgress(mediaPlayer.getCurrentPosition());
                        progressHandler.removeCallbacks(progressUpdater);
                        progressHandler.postDelayed(progressUpdater, 50);

                        mediaPlayer.start();

                        // Unlike the play button's listener, this one resets only the icon and
                        // leaves the static playing flag as it is.
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                playButton.setImageResource(R.drawable.play);
                            }
                        });

                    } catch (Exception e) {
                        // A failure while switching tones is only printed; the screen keeps
                        // whatever state had been reached by then.
                        e.printStackTrace();
                    }


                } else if (position == 0) {

                    // At the first tone the index is pinned to 0 and the same steps run, which
                    // restarts the first tone from its beginning with a fresh player.
                    playButton.setImageResource(R.drawable.pause);

                    try {

                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                        }
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }

                        position = 0;

                        toneNameView.setText(toneNames[position]);
                        mediaPlayer = MediaPlayer.create(Details.this, toneResourceIds[position]);

                        int currentPosition = mediaPlayer.getCurrentPosition();
                        int total = mediaPlayer.getDuration();
                        seekBar.setMax(total);
                        seekBar.setProgress(currentPosition);
                        seekBar.setProgress(mediaPlayer.getCurrentPosition());
                        progressHandler.removeCallbacks(progressUpdater);
                        progressHandler.postDelayed(progressUpdater, 50);

                        mediaPlayer.start();

                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                playButton.setImageResource(R.drawable.play);
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Counts the tap and logs a Next_Button event before moving.
                clickCount++;

                Bundle params = new Bundle();
                params.putString("Details_Free_Ringtone", "Details_Free_Ringtone");
                analytics.logEvent("Next_Button", params);

                // Steps forward until the last index, length - 1; at the last index the else
                // branch replays the last tone. With the nine standard tones, index 7 goes to 8,
                // and a tap at 8 restarts 8.
                if (position < toneResourceIds.length - 1) {

                    playButton.setImageResource(R.drawable.pause);

                    try {

                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                        }
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }

                        position++;

                        toneNameView.setText(toneNames[position]);
                        mediaPlayer = MediaPlayer.create(Details.this, toneResourceIds[position]);

                        int currentPosition = mediaPlayer.getCurrentPosition();
                        int total = mediaPlayer.getDuration();
                        seekBar.setMax(total);
                        seekBar.setProgress(currentPosition);
                        seekBar.setProgress(mediaPlayer.getCurrentPosition());
                        progressHandler.removeCallbacks(progressUpdater);
                        progressHandler.postDelayed(progressUpdater, 50);

                        mediaPlayer.start();

                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                playButton.setImageResource(R.drawable.play);
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else if (position == toneResourceIds.length - 1) {

                    // Pinning position to length - 1 keeps the index valid while the last tone is
                    // reloaded and restarted from its beginning.
                    playButton.setImageResource(R.drawable.pause);

                    try {

                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                        }
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }

                        position = toneResourceIds.length - 1;

                        toneNameView.setText(toneNames[position]);
                        mediaPlayer = MediaPlayer.create(Details.this, toneResourceIds[position]);

                        int currentPosition = mediaPlayer.getCurrentPosition();
                        int total = mediaPlayer.getDuration();
                        seekBar.setMax(total);
                        seekBar.setProgress(currentPosition);
                        seekBar.setProgress(mediaPlayer.getCurrentPosition());
                        progressHandler.removeCallbacks(progressUpdater);
                        progressHandler.postDelayed(progressUpdater, 50);

                        mediaPlayer.start();

                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                playButton.setImageResource(R.drawable.play);
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shares a copy of the tone: code 987 is stored when storage permission is
                // missing; otherwise the raw resource is copied to the Ringtone folder and that
                // file is offered through a chooser. No MediaStore row or default setting is
                // touched on this path.
                try {

                    if (ContextCompat.checkSelfPermission(Details.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        permissionRequestCode = 987;
                        permissionDialog.show();
                    } else {

                        if (!new File(Environment
                                .getExternalStorageDirectory()
                                + "/Ringtone").exists()) {
                            File ringtoneDirectory = new File(
                                    "/sdcard/Ringtone/");
                            ringtoneDirectory.mkdirs();
                        }

                        InputStream in = getResources()
                                .openRawResource(
                                        toneResourceIds[position]);
                        FileOutputStream out = null;
                        try {
                            out = new FileOutputStream(Environment
                                    .getExternalStorageDirectory()
                                    + "/Ringtone/" + toneNames[position] + ".mp3");
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            saveFailed(in);
                            return;
                        }

                        byte[] buff = new byte[1024];
                        int read = 0;

                        try {
                            while ((read = in.read(buff)) > 0) {
                                out.write(buff, 0, read);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                in.close();
                                out.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }
                        Intent shareintent = new Intent(Intent.ACTION_SEND);
                        shareintent.setType("audio/*");
                        shareintent.putExtra(Intent.EXTRA_SUBJECT, "Ringtones");
                        shareintent.putExtra(Intent.EXTRA_TEXT, "Find your Name RingTone using Ringtones  App.\n Download from Play Store : " +
                                "https://play.google.com/store/apps/details?id=" + getPackageName());

                        savedFile = new File(Environment.getExternalStorageDirectory() + "/Ringtone/" + toneNames[position] + ".mp3");

                        // The file is handed out as a content URI from FileProvider rather than as
                        // a file path. The authority is the package name plus .provider and must
                        // match the provider the app declares; getUriForFile throws
                        // IllegalArgumentException for a file outside that provider's configured
                        // paths, which the outer catch turns into the failure toast.
                        shareintent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(Details.this,
                                getApplication().getPackageName() + ".provider", savedFile));
                        // createChooser makes the system show the app picker each time rather than
                        // reuse a default handler.
                        startActivity(Intent.createChooser(shareintent, "Share Image via"));

                    }
                } catch (Exception e) {
                    // Any exception from the copy, the URI lookup or the chooser launch ends here
                    // with one failure message.
                    Toast.makeText(Details.this, "Failed to share ringtone.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    /**
     * Pauses rather than stops, so the player keeps its position and a later tap on play resumes
     * from there; the icon switches to play to match. The SeekBar refresh loop keeps running while
     * paused.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (mediaPlayer.isPlaying()) {

            mediaPlayer.pause();

            playButton.setImageResource(R.drawable.play);

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the refresh loop, so it no longer runs and holds this activity once it is closed.
        progressHandler.removeCallbacks(progressUpdater);
    }

    /**
     * Called when the copy in the Ringtone folder cannot be opened: tells the user, and closes the
     * tone's stream, so the action can end before it writes or registers anything.
     */
    void saveFailed(InputStream in) {
        Toast.makeText(this, "Failed to save ringtone.", Toast.LENGTH_SHORT).show();
        try {
            // A failure to close is only logged; the caller returns right after in either case.
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /*
     * Updates the SeekBar from the MediaPlayer position every 50 ms.
     */

    Handler progressHandler = new Handler();
    /**
     * The Handler above is created as a field while the activity is constructed on the main
     * thread, so it posts to the main looper and this Runnable may update the SeekBar directly.
     */
    Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {

            // Reads the position from whatever player the field holds at that moment, so after
            // previous, next or a stop-and-recreate the bar follows the new player without the
            // loop being restarted.
            seekBar.setProgress(mediaPlayer.getCurrentPosition());

            // Reposts itself every 50 ms, about 20 updates a second; the chain ends only when
            // removeCallbacks is called, which each start point does before posting again and
            // onDestroy does last.
            progressHandler.postDelayed(progressUpdater, 50);

        }

    };

    /**
     * Receives the answer to the storage-permission request and repeats the action whose code the
     * tapping button stored. Each case checks for an empty result array, which the system delivers
     * when the request is interrupted, and then for a grant of the single requested permission. A
     * denial shows a toast and the action is dropped.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {

            // Ringtone case: the same steps as the ringtone button's granted path, except that it
            // ends with the toast alone and no try block surrounds it here.
            case 123: {
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // The storage grant just received does not cover writing settings, so
                            // canWrite is still checked and the user is sent to that settings page
                            // when it is missing.
                            boolean settingsCanWrite = Settings.System.canWrite(Details.this);
                            if (settingsCanWrite) {
                                if (!new File(Environment
                                        .getExternalStorageDirectory()
                                        + "/Ringtone").exists()) {
                                    File ringtoneDirectory = new File(
                                            "/sdcard/Ringtone/");
                                    ringtoneDirectory.mkdirs();
                                }

                                InputStream in = getResources()
                                        .openRawResource(
                                                toneResourceIds[position]);
                                FileOutputStream out = null;
                                try {
                                    out = new FileOutputStream(Environment
                                            .getExternalStorageDirectory()
                                            + "/Ringtone/" + toneNames[position] + ".mp3");
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                    saveFailed(in);
                                    return;
                                }

                                byte[] buff = new byte[1024];
                                int read = 0;

                                try {
                                    while ((read = in.read(buff)) > 0) {
                                        out.write(buff, 0, read);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } finally {
                                    try {
                                        in.close();
                                        out.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                }

                                savedFile = new File(Environment.getExternalStorageDirectory() + "/Ringtone/"
                                        + toneNames[position] + ".mp3");
                                ContentValues valuesnotification = new ContentValues();
                                valuesnotification.put(MediaStore.MediaColumns.DATA,
                                        savedFile.getAbsolutePath());
                                valuesnotification.put(MediaStore.MediaColumns.TITLE, toneNames[position] + ".mp3");
                                valuesnotification.put(MediaStore.MediaColumns.SIZE, savedFile.length());
                                valuesnotification.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                                valuesnotification.put(MediaStore.Audio.AudioColumns.ARTIST, toneNames[position]);
                                valuesnotification.put(MediaStore.Audio.AudioColumns.DURATION, 230);
                                valuesnotification.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true);

                                Uri uri = MediaStore.Audio.Media
                                        .getContentUriForPath(savedFile.getAbsolutePath());
                                Details.this.getContentResolver().delete(
                                        uri,
                                        MediaStore.MediaColumns.DATA + "=\""
                                                + savedFile.getAbsolutePath() + "\"", null);
                                Uri newUri = Details.this.getContentResolver().insert(
                                        MediaStore.Audio.Media.getContentUriForPath(savedFile
                                                .getAbsolutePath()), valuesnotification);

                                RingtoneManager.setActualDefaultRingtoneUri(
                                        Details.this,
                                        RingtoneManager.TYPE_RINGTONE, newUri);
                                Toast.makeText(Details.this.getApplicationContext(),
                                        "Ringtone Changed successfully",
                                        Toast.LENGTH_SHORT).show();
                            }else{
                                Toast.makeText(Details.this, "Please enable permission to set ringtone", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        } else {
                            if (!new File(Environment
                                    .getExternalStorageDirectory()
                                    + "/Ringtone").exists()) {
                                File ringtoneDirectory = new File(
                                        "/sdcard/Ringtone/");
                                ringtoneDirectory.mkdirs();
                            }

                            InputStream in = getResources()
                                    .openRawResource(
                                            toneResourceIds[position]);
                            FileOutputStream out = null;
                            try {
                                out = new FileOutputStream(Environment
                                        .getExternalStorageDirectory()
                                        + "/Ringtone/" + toneNames[position] + ".mp3");
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                saveFailed(in);
                                return;
                            }

                            byte[] buff = new byte[1024];
                            int read = 0;

                            try {
                                while ((read = in.read(buff)) > 0) {
                                    out.write(buff, 0, read);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                try {
                                    in.close();
                                    out.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                            }

                            savedFile = new File(Environment.getExternalStorageDirectory() + "/Ringtone/" + toneNames[position] + ".mp3");
                            ContentValues valuesnotification = new ContentValues();
                            valuesnotification.put(MediaStore.MediaColumns.DATA, savedFile.getAbsolutePath());
                            valuesnotification.put(MediaStore.MediaColumns.TITLE, toneNames[position] + ".mp3");
                            valuesnotification.put(MediaStore.MediaColumns.SIZE, savedFile.length());
                            valuesnotification.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                            valuesnotification.put(MediaStore.Audio.AudioColumns.ARTIST, toneNames[position]);
                            valuesnotification.put(MediaStore.Audio.AudioColumns.DURATION, 230);
                            valuesnotification.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true);
                            valuesnotification.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, false);
                            valuesnotification.put(MediaStore.Audio.AudioColumns.IS_ALARM, false);
                            valuesnotification.put(MediaStore.Audio.AudioColumns.IS_MUSIC, false);

                            Uri uri = MediaStore.Audio.Media.getContentUriForPath(savedFile.getAbsolutePath());
                            Details.this.getContentResolver().delete(
                                    uri,
                                    MediaStore.MediaColumns.DATA + "=\""
                                            + savedFile.getAbsolutePath() + "\"", null);
                            Uri newUri = Details.this.getContentResolver().insert(
                                    MediaStore.Audio.Media.getContentUriForPath(savedFile.getAbsolutePath()), valuesnotification);

                            RingtoneManager.setActualDefaultRingtoneUri(
                                    Details.this,
                                    RingtoneManager.TYPE_RINGTONE, newUri);
                            Toast.makeText(Details.this.getApplicationContext(), "Ringtone Changed successfully", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // Reached when storage permission is denied; when grantResults is empty,
                        // nothing is shown at all.
                        Toast.makeText(Details.this, "Please enable Storage permission.", Toast.LENGTH_SHORT).show();
                    }
                }
                // Each case returns, so control never falls through into the next code's action.
                return;
            }
            // Alarm case, repeating the alarm button's steps with IS_ALARM and TYPE_ALARM.
            case 456: {
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            boolean settingsCanWrite = Settings.System.canWrite(Details.this);
                            if (settingsCanWrite) {
                                if (!new File(Environment
                                        .getExternalStorageDirectory()
                                        + "/Ringtone").exists()) {
                                    File ringtoneDirectory = new File(
                                            "/sdcard/Ringtone/");
                                    ringtoneDirectory.mkdirs();
                                }

                                InputStream in = getResources()
                                        .openRawResource(
                                                toneResourceIds[position]);
                                FileOutputStream out = null;
                                try {
                                    out = new FileOutputStream(Environment
                                            .getExternalStorageDirectory()
                                            + "/Ringtone/" + toneNames[position] + ".mp3");
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                    saveFailed(in);
                                    return;
                                }

                                byte[] buff = new byte[1024];
                                int read = 0;

                                try {
                                    while ((read = in.read(buff)) > 0) {
                                        out.write(buff, 0, read);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } finally {
                                    try {
                                        in.close();
                                        out.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                }

                                savedFile = new File(Environment.getExternalStorageDirectory() + "/Ringtone/" + toneNames[position] + ".mp3");
                                ContentValues valuesnotification = new ContentValues();
                                valuesnotification.put(MediaStore.MediaColumns.DATA, savedFile.getAbsolutePath());
                                valuesnotification.put(MediaStore.MediaColumns.TITLE, toneNames[position] + ".mp3");
                                valuesnotification.put(MediaStore.MediaColumns.SIZE, savedFile.length());
                                valuesnotification.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                                valuesnotification.put(MediaStore.Audio.AudioColumns.ARTIST, toneNames[position]);
                                valuesnotification.put(MediaStore.Audio.AudioColumns.DURATION, 230);
                                valuesnotification.put(MediaStore.Audio.AudioColumns.IS_ALARM, true);

                                Uri uri = MediaStore.Audio.Media.getContentUriForPath(savedFile.getAbsolutePath());
                                Details.this.getContentResolver().delete(
                                        uri,
                                        MediaStore.MediaColumns.DATA + "=\""
                                                + savedFile.getAbsolutePath() + "\"", null);
                                Uri newUri = Details.this.getContentResolver().insert(
                                        MediaStore.Audio.Media.getContentUriForPath(savedFile.getAbsolutePath()), valuesnotification);

                                RingtoneManager.setActualDefaultRingtoneUri(
                                        Details.this,
                                        RingtoneManager.TYPE_ALARM, newUri);
                                Toast.makeText(Details.this.getApplicationContext(), "Alarm Tone Changed successfully", Toast.LENGTH_SHORT).show();
                            }else{
                                Toast.makeText(Details.this, "Please enable permission to set ringtone", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        } else {

                            if (!new File(Environment
                                    .getExternalStorageDirectory()
                                    + "/Ringtone").exists()) {
                                File ringtoneDirectory = new File(
                                        "/sdcard/Ringtone/");
                                ringtoneDirectory.mkdirs();
                            }

                            InputStream in = getResources()
                                    .openRawResource(
                                            toneResourceIds[position]);
                            FileOutputStream out = null;
                            try {
                                out = new FileOutputStream(Environment
                                        .getExternalStorageDirectory()
                                        + "/Ringtone/" + toneNames[position] + ".mp3");
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                saveFailed(in);
                                return;
                            }

                            byte[] buff = new byte[1024];
                            int read = 0;

                            try {
                                while ((read = in.read(buff)) > 0) {
                                    out.write(buff, 0, read);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                try {
                                    in.close();
                                    out.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                            }

                            savedFile = new File(Environment.getExternalStorageDirectory() + "/Ringtone/" + toneNames[position] + ".mp3");
                            ContentValues valuesnotification = new ContentValues();
                            valuesnotification.put(MediaStore.MediaColumns.DATA, savedFile.getAbsolutePath());
                            valuesnotification.put(MediaStore.MediaColumns.TITLE, toneNames[position] + ".mp3");
                            valuesnotification.put(MediaStore.MediaColumns.SIZE, savedFile.length());
                            valuesnotification.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                            valuesnotification.put(MediaStore.Audio.AudioColumns.ARTIST, toneNames[position]);
                            valuesnotification.put(MediaStore.Audio.AudioColumns.DURATION, 230);
                            valuesnotification.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, false);
                            valuesnotification.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, false);
                            valuesnotification.put(MediaStore.Audio.AudioColumns.IS_ALARM, true);
                            valuesnotification.put(MediaStore.Audio.AudioColumns.IS_MUSIC, false);

                            Uri uri = MediaStore.Audio.Media.getContentUriForPath(savedFile.getAbsolutePath());
                            Details.this.getContentResolver().delete(
                                    uri,
                                    MediaStore.MediaColumns.DATA + "=\""
                                            + savedFile.getAbsolutePath() + "\"", null);
                            Uri newUri = Details.this.getContentResolver().insert(
                                    MediaStore.Audio.Media.getContentUriForPath(savedFile.getAbsolutePath()), valuesnotification);

                            RingtoneManager.setActualDefaultRingtoneUri(
                                    Details.this,
                                    RingtoneManager.TYPE_ALARM, newUri);
                            Toast.makeText(Details.this.getApplicationContext(), "Alarm Tone Changed successfully", Toast.LENGTH_SHORT).show();

                        }

                    } else {
                        Toast.makeText(this, "Please enable Storage permission.", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
            // SMS case, repeating the notification-tone steps with IS_NOTIFICATION and
            // TYPE_NOTIFICATION.
            case 789: {
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            boolean settingsCanWrite = Settings.System.canWrite(Details.this);
                            if (settingsCanWrite) {
                                if (!new File(Environment
                                        .getExternalStorageDirectory()
                                        + "/Ringtone").exists()) {
                                    File ringtoneDirectory = new File(
                                            "/sdcard/Ringtone/");
                                    ringtoneDirectory.mkdirs();
                                }

                                InputStream in = getResources()
                                        .openRawResource(
                                                toneResourceIds[position]);
                                FileOutputStream out = null;
                                try {
                                    out = new FileOutputStream(Environment
                                            .getExternalStorageDirectory()
                                            + "/Ringtone/" + toneNames[position] + ".mp3");
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                    saveFailed(in);
                                    return;
                                }

                                byte[] buff = new byte[1024];
                                int read = 0;

                                try {
                                    while ((read = in.read(buff)) > 0) {
                                        out.write(buff, 0, read);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } finally {
                                    try {
                                        in.close();
                                        out.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                }

                                savedFile = new File(Environment.getExternalStorageDirectory() + "/Ringtone/"
                                        + toneNames[position] + ".mp3");
                                ContentValues valuesnotification = new ContentValues();
                                valuesnotification.put(MediaStore.MediaColumns.DATA,
                                        savedFile.getAbsolutePath());
                                valuesnotification.put(MediaStore.MediaColumns.TITLE, toneNames[position] + ".mp3");
                                valuesnotification.put(MediaStore.MediaColumns.SIZE, savedFile.length());
                                valuesnotification.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                                valuesnotification.put(MediaStore.Audio.AudioColumns.ARTIST, toneNames[position]);
                                valuesnotification.put(MediaStore.Audio.AudioColumns.DURATION, 230);
                                valuesnotification.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, true);

                                Uri uri = MediaStore.Audio.Media
                                        .getContentUriForPath(savedFile.getAbsolutePath());
                                Details.this.getContentResolver().delete(
                                        uri,
                                        MediaStore.MediaColumns.DATA + "=\""
                                                + savedFile.getAbsolutePath() + "\"", null);
                                Uri newUri = Details.this.getContentResolver().insert(
                                        MediaStore.Audio.Media.getContentUriForPath(savedFile
                                                .getAbsolutePath()), valuesnotification);

                                RingtoneManager.setActualDefaultRingtoneUri(
                                        Details.this,
                                        RingtoneManager.TYPE_NOTIFICATION, newUri);
                                Toast.makeText(Details.this.getApplicationContext(),
                                        "SMS Tone Changed successfully",
                                        Toast.LENGTH_SHORT).show();
                            }else{
                                Toast.makeText(Details.this, "Please enable permission to set ringtone", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        } else {

                            if (!new File(Environment
                                    .getExternalStorageDirectory()
                                    + "/Ringtone").exists()) {
                                File ringtoneDirectory = new File(
                                        "/sdcard/Ringtone/");
                                ringtoneDirectory.mkdirs();
                            }

                            InputStream in = getResources()
                                    .openRawResource(
                                            toneResourceIds[position]);
                            FileOutputStream out = null;
                            try {
                                out = new FileOutputStream(Environment
                                        .getExternalStorageDirectory()
                                        + "/Ringtone/" + toneNames[position] + ".mp3");
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                saveFailed(in);
                                return;
                            }

                            byte[] buff = new byte[1024];
                            int read = 0;

                            try {
                                while ((read = in.read(buff)) > 0) {
                                    out.write(buff, 0, read);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                try {
                                    in.close();
                                    out.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                            }

                            savedFile = new File(Environment.getExternalStorageDirectory() + "/Ringtone/" + toneNames[position] + ".mp3");
                            ContentValues valuesnotification = new ContentValues();
                            valuesnotification.put(MediaStore.MediaColumns.DATA, savedFile.getAbsolutePath());
                            valuesnotification.put(MediaStore.MediaColumns.TITLE, toneNames[position] + ".mp3");
                            valuesnotification.put(MediaStore.MediaColumns.SIZE, savedFile.length());
                            valuesnotification.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                            valuesnotification.put(MediaStore.Audio.AudioColumns.ARTIST, toneNames[position]);
                            valuesnotification.put(MediaStore.Audio.AudioColumns.DURATION, 230);
                            valuesnotification.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, false);
                            valuesnotification.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, true);
                            valuesnotification.put(MediaStore.Audio.AudioColumns.IS_ALARM, false);
                            valuesnotification.put(MediaStore.Audio.AudioColumns.IS_MUSIC, false);

                            Uri uri = MediaStore.Audio.Media.getContentUriForPath(savedFile.getAbsolutePath());
                            Details.this.getContentResolver().delete(
                                    uri,
                                    MediaStore.MediaColumns.DATA + "=\""
                                            + savedFile.getAbsolutePath() + "\"", null);
                            Uri newUri = Details.this.getContentResolver().insert(
                                    MediaStore.Audio.Media.getContentUriForPath(savedFile.getAbsolutePath()), valuesnotification);

                            RingtoneManager.setActualDefaultRingtoneUri(
                                    Details.this,
                                    RingtoneManager.TYPE_NOTIFICATION, newUri);
                            Toast.makeText(Details.this.getApplicationContext(), "SMS Tone Changed successfully", Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        Toast.makeText(this, "Please enable Storage permission.", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
            // Share case: only storage permission matters, so there is no write-settings check;
            // the file is copied again and offered through the chooser.
            case 987: {
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        if (!new File(Environment
                                .getExternalStorageDirectory()
                                + "/Ringtone").exists()) {
                            File ringtoneDirectory = new File(
                                    "/sdcard/Ringtone/");
                            ringtoneDirectory.mkdirs();
                        }

                        InputStream in = getResources()
                                .openRawResource(
                                        toneResourceIds[position]);
                        FileOutputStream out = null;
                        try {
                            out = new FileOutputStream(Environment
                                    .getExternalStorageDirectory()
                                    + "/Ringtone/" + toneNames[position] + ".mp3");
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            saveFailed(in);
                            return;
                        }

                        byte[] buff = new byte[1024];
                        int read = 0;

                        try {
                            while ((read = in.read(buff)) > 0) {
                                out.write(buff, 0, read);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                in.close();
                                out.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }
                        Intent shareintent = new Intent(Intent.ACTION_SEND);
                        shareintent.setType("audio/*");
                        // The subject and text here differ from the share button's own, so a share
                        // sent right after granting permission carries this wording instead.
                        shareintent.putExtra(Intent.EXTRA_SUBJECT, "Free Music Ringtones");
                        shareintent.putExtra(Intent.EXTRA_TEXT, "Free Music RingTones  App.\n Download from Play Store : " +
                                "https://play.google.com/store/apps/details?id=" + getPackageName());

                        savedFile = new File(Environment.getExternalStorageDirectory() + "/Ringtone/" + toneNames[position] + ".mp3");

                        // Uses the same FileProvider authority as the share button; the copied
                        // file has to lie within that provider's configured paths for
                        // getUriForFile to return a URI.
                        shareintent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this,
                                getApplication().getPackageName() + ".provider", savedFile));
                        startActivity(Intent.createChooser(shareintent, "Share Image via"));
                    } else {
                        Toast.makeText(this, "Please enable Storage permission.", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
        }
    }
}
