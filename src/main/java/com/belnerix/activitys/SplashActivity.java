/*
 * Shows the splash layout on creation; resuming adds nothing beyond the platform's default
 * handling.
 */
package com.belnerix.activitys;

import android.app.Activity;
import android.os.Bundle;

import phone.clean.android.optimize.R;

public class SplashActivity extends Activity {

    AlertWindowDialog alertDialog;
    private final int startState = 1;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
