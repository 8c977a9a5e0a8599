/*
 * Runs the launch screen. It initializes the ads SDK and Firebase, then reads whether this is the
 * first run. On the first run it waits for the start button beside the terms and privacy links.
 * The tap stores isfirst=false and starts the delayed move to FirstPage. On later launches those
 * views are hidden and the move starts at once. The terms and privacy links open their pages in a
 * WebView dialog when the network check passes.
 */
package com.Free.Music.Ringtones.Downlaod.HD.Ringtones;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.FirebaseApp;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Map;

public class Splash extends Activity {
    AVLoadingIndicatorView loadingIndicator;
    boolean isFirstRun;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Delay in milliseconds before FirstPage starts, here 4500, which is 4.5 seconds.
     */
    private final int splashDelay = 4500;
    Button letsGoButton;
    TextView termsTextView,privacyTextView;
    Handler splashHandler = new Handler();

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.splash);
        // The listener only logs each mediation adapter's name, description and latency once
        // initialization finishes.
        MobileAds.initialize(Splash.this,new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                  Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
        for (String adapterClass : statusMap.keySet()) {
            AdapterStatus status = statusMap.get(adapterClass);
                Log.d("MyApp", String.format(
                        "Adapter name: %s, Description: %s, Latency: %d",
                        adapterClass, status.getDescription(), status.getLatency()));
                    }
            }
        });
        loadingIndicator= findViewById(R.id.avi);

        FirebaseApp.initializeApp(this);
        preferences= PreferenceManager.getDefaultSharedPreferences(Splash.this);
        letsGoButton= findViewById(R.id.letsgo);
        termsTextView= findViewById(R.id.terms_and_conditions);
        privacyTextView= findViewById(R.id.privacy);
         // Defaults to true when the key is absent, as on a fresh install, so the start button is
         // shown.
         isFirstRun=preferences.getBoolean("isfirst",true);
         letsGoButton.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // Hiding the button stops a second tap from posting another delayed FirstPage
                 // start.
                 letsGoButton.setVisibility(View.GONE);
                 termsTextView.setVisibility(View.GONE);
                 privacyTextView.setVisibility(View.GONE);

                 // commit writes synchronously, so the next launch reads false even if the process
                 // ends during the delay.
                 editor=preferences.edit();
                 editor.putBoolean("isfirst",false);
                 editor.commit();
                 openFirstPageAfterDelay();


             }
         });

        termsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Loads the page only when the network check passes. Otherwise a toast asks
                    // the user to connect.
                    if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                        showWebPage("http://app.example/moreapps/terms-and-conditions.html","Terms and Conditions");

                    } else {
                        Toast.makeText(Splash.this, "Please connect to internet", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ignored) {
                }

            }
        });
        privacyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                        showWebPage("http://app.example/moreapps/privacy-policy.html","Privacy Policy");
                    } else {
                        Toast.makeText(Splash.this, "Please connect to internet", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ignored) {
                }

            }
        });


     // Example: on API 21, a repeat launch takes this branch. On API 30, a repeat launch takes the
     // final else. Both hide the start views and start the delay, so only the first run waits for
     // a tap.
     if (Build.VERSION.SDK_INT<23&&!isFirstRun)
        {
            letsGoButton.setVisibility(View.GONE);
            termsTextView.setVisibility(View.GONE);
            privacyTextView.setVisibility(View.GONE);
            openFirstPageAfterDelay();

        }
        else if (isFirstRun)
        {
            // First run: wait for the user to press the start button
        }
        else

        {
            letsGoButton.setVisibility(View.GONE);
            termsTextView.setVisibility(View.GONE);
            privacyTextView.setVisibility(View.GONE);

            openFirstPageAfterDelay();
        }





    }



    /**
     * Shows the indicator, then starts FirstPage after splashDelay. The Handler posts to the
     * looper of the calling thread, which here is the main thread. Splash itself is not finished;
     * leaving it with back before the delay cancels the start.
     */
    public final void openFirstPageAfterDelay()
    {
        loadingIndicator.setVisibility(View.VISIBLE);
        loadingIndicator.show();
        splashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingIndicator.hide();
                try {
                    Intent intent = new Intent(Splash.this, FirstPage.class);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, splashDelay);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback on this handler, so FirstPage is not started
        // after Splash is destroyed.
        splashHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Shows the url in a WebView inside an AlertDialog titled title, with a Close button that only
     * dismisses it.
     */
    public final void showWebPage(String url,String title)
    {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle(title);
        // The WebView is created in code with this activity as context and becomes the dialog's
        // whole content view.
        WebView webView=new WebView(this);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            // Loading each clicked link in the same WebView and returning true keeps navigation
            // inside the dialog instead of handing it to another app.
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                webView.loadUrl(str);
                return true;
            }
        });
        builder.setView(webView);
        builder.setNeutralButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Builds and shows the dialog in one call. The dialog is not kept, so only the Close
        // button or a dismiss action closes it.
        builder.show();
    }



}
