/*
 * Shows a star-rating dialog screen that Home opens on back and other screens can open too. A
 * five-star rating stores posi=51, when opened from Home, and opens the app's Play Store page. A
 * rating of 4.5 or lower shows a thanks-style toast and closes. No selection asks the user to
 * choose. fromHome decides whether closing also starts FirstPage. Back is swallowed, so only the
 * two buttons leave this screen.
 */
package com.Free.Music.Ringtones.Downlaod.HD.Ringtones;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Toast;

public class RateActivity extends Activity {
    RatingBar ratingBar;
    ImageView rateButton,closeButton;
    /**
     * True only when the caller set act_name. Home does this, so the FirstPage start and the
     * stored flag apply only on that path.
     */
    boolean fromHome=false;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    int rateState;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The title must be removed before setContentView, or requestWindowFeature throws.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_rate);
        fromHome=getIntent().getBooleanExtra("act_name",false);
        ratingBar= findViewById(R.id.ratingBar);
        rateButton= findViewById(R.id.rate_button);
        closeButton=findViewById(R.id.close_rate);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When opened from Home, closing continues to FirstPage instead of returning to
                // Home, whose back press would open this screen again.
                if (fromHome)
                {
                    startActivity(new Intent(getApplicationContext(),FirstPage.class));
                }
                finish();
            }
        });
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Branches by star count: 5 or more takes the store path, above 0 up to 4.5 takes
                // the toast path, and anything else, such as 0, asks for a selection.
                if (ratingBar.getRating()>= 5) {
                   if (fromHome) {
                       preferences = PreferenceManager.getDefaultSharedPreferences(RateActivity.this);
                       rateState=preferences.getInt("posi",0);
                       editor=preferences.edit();
                       // Marks the app as rated so Home no longer asks
                       editor.putInt("posi",51);
                       // commit writes synchronously, so the value is stored before the next
                       // activity starts and reads it.
                       editor.commit();
                       startActivity(new Intent(getApplicationContext(),FirstPage.class));
                   }
                    // finish only schedules closing, so the Play Store intent below still starts
                    // from this activity.
                    finish();

                    // Builds the store listing URL from this app's own package name and opens it
                    // with ACTION_VIEW.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));

                    startActivity(intent);

                } else if (ratingBar.getRating()>0&&ratingBar.getRating()<= 4.5) {
                    Toast.makeText(RateActivity.this,getResources().getString(R.string.toast_rate_selected),Toast.LENGTH_SHORT).show();
                    if (fromHome)
                    {
                        startActivity(new Intent(getApplicationContext(),FirstPage.class));
                        finish();
                    }
                    else

                    {
                        finish();
                    }
                }
                else
                {
                    Toast.makeText(RateActivity.this,getResources().getString(R.string.toast_rate_select_rate),Toast.LENGTH_SHORT).show();

                }


            }
        });
    }

    /**
     * An empty body stops back from closing this screen. The user must use close or rate.
     */
    @Override
    public void onBackPressed() {

    }
}
