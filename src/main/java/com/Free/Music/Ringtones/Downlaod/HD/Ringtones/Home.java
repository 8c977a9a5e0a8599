/*
 * Shows the home screen of category buttons and sends the user on to a ringtone list. Each of the
 * six category listeners logs a Firebase Analytics event and starts MainActivity with a "type"
 * extra naming its category. Back is routed through RateActivity until the "posi" preference, read
 * once in onCreate, is above 50. RateActivity writes that value on a five-star rating, so the two
 * screens share it through the default SharedPreferences.
 */
package com.Free.Music.Ringtones.Downlaod.HD.Ringtones;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

public class Home extends Activity {
        /**
         * offlineImageButton is looked up in onCreate, but unlike the six category views it gets
         * no click listener here.
         */
        ImageView babyTonesButton,funnyTonesButton ,standTonesButton,smsTonesButton,animalTonesButton,soundEffectsButton,offlineImageButton;
public FirebaseAnalytics mFirebaseAnalytics;

        /**
         * Copy of the "posi" preference, or 0 when the key is absent. Only a value above 50 lets
         * back leave normally, and 51 is the value RateActivity stores.
         */
        int rateState;
        SharedPreferences preferences;
        /**
         * rateState is only read in onCreate, so a rating saved while this activity stays
         * alive is not seen here until it is recreated.
         */
        @Override
        public void onBackPressed() {
            // Ask for a rating until the user has rated the app
            if (rateState>50)
            {
                // Example: after a five-star rating from Home, posi is 51, and 51 > 50 makes this
                // the normal back path.
                super.onBackPressed();
            }
            else
            {
                // The default 0, or any value up to 50, lands here, so back opens the rating
                // screen instead of closing Home.
                Intent intent=new Intent(this,RateActivity.class);
                // Setting act_name to true tells RateActivity it came from Home. It then saves the
                // rating flag and starts FirstPage when closing.
                intent.putExtra("act_name",true);
                startActivity(intent);
            }

        }
        @Override


        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.home);
                babyTonesButton= findViewById(R.id.babytones);
                funnyTonesButton= findViewById(R.id.funnytones);
                standTonesButton= findViewById(R.id.standredtones);
                smsTonesButton= findViewById(R.id.smstones);
                animalTonesButton= findViewById(R.id.animalstones);
                soundEffectsButton= findViewById(R.id.soundefects);
            offlineImageButton= findViewById(R.id.offline_image);
                // Initializes the ads SDK with the app id from resources before any ad could be
                // requested.
                MobileAds.initialize(Home.this, getResources().getString(R.string.admob_app_id));

            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            preferences= PreferenceManager.getDefaultSharedPreferences(Home.this);
            // Read only here, so the value is fixed for the life of this activity instance.
            rateState=preferences.getInt("posi",0);
                babyTonesButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                                // Every button sends the same fixed key and value in params. Only
                                // the event name tells the buttons apart in analytics.
                                Bundle params = new Bundle();
                                params.putString("Home_Free_Ringtone", "Home_Free_Ringtone");
                                mFirebaseAnalytics.logEvent("BabyTones_Button", params);
                                Intent intent=new Intent(getApplicationContext(),MainActivity.class);
                                // The type value must match one of the strings MainActivity
                                // compares with equalsIgnoreCase. Any other value leaves its list
                                // empty.
                                intent.putExtra("type","babytones");
                                startActivity(intent);
                        }
                });
                funnyTonesButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                                Bundle params = new Bundle();
                                params.putString("Home_Free_Ringtone", "Home_Free_Ringtone");
                                mFirebaseAnalytics.logEvent("FunyTones_Button", params);
                                Intent intent=new Intent(getApplicationContext(),MainActivity.class);
                                // Spelled "funytones" to match MainActivity's check and the
                                // category string passed on to RingtoneAdapter. Correcting the
                                // spelling in only one place would break the match.
                                intent.putExtra("type","funytones");
                                startActivity(intent);
                        }
                });
                standTonesButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                                Bundle params = new Bundle();
                                params.putString("Home_Free_Ringtone", "Home_Free_Ringtone");
                                mFirebaseAnalytics.logEvent("StandTones_Button", params);
                                Intent intent=new Intent(getApplicationContext(),MainActivity.class);
                                intent.putExtra("type","standtones");
                                startActivity(intent);                        }
                });
                smsTonesButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                                Bundle params = new Bundle();
                                params.putString("Home_Free_Ringtone", "Home_Free_Ringtone");
                                mFirebaseAnalytics.logEvent("SmsTones_Button", params);
                                Intent intent=new Intent(getApplicationContext(),MainActivity.class);
                                // This category is keyed "smssound", not "smstones". MainActivity
                                // checks for this exact string.
                                intent.putExtra("type","smssound");
                                startActivity(intent);                        }
                });
                animalTonesButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                                Bundle params = new Bundle();
                                params.putString("Home_Free_Ringtone", "Home_Free_Ringtone");
                                mFirebaseAnalytics.logEvent("AnimalTones_Button", params);
                                Intent intent=new Intent(getApplicationContext(),MainActivity.class);
                                intent.putExtra("type","animaltones");
                                startActivity(intent);                        }
                });
                soundEffectsButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                                Bundle params = new Bundle();
                                params.putString("Home_Free_Ringtone", "Home_Free_Ringtone");
                                mFirebaseAnalytics.logEvent("SoundeffectTones_Button", params);
                                Intent intent=new Intent(getApplicationContext(),MainActivity.class);
                                intent.putExtra("type","soundeffecttones");
                                startActivity(intent);

                        }
                });



        }

}
