/*
 * Inflates the first_page layout and starts Home whenever its start button is tapped; nothing here
 * calls finish, so this page stays on the back stack beneath Home.
 */
package com.Free.Music.Ringtones.Downlaod.HD.Ringtones;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Page opened by Splash and by RateActivity. Its start button leads on to Home.
 */
public class FirstPage extends Activity {
    Button startButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_page);
        // The lookup must follow setContentView, because before the layout is inflated the id
        // finds no view and the listener call would throw.
        startButton = findViewById(R.id.start);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FirstPage.this, Home.class));
            }
        });
    }
}
