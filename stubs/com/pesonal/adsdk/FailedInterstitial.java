/*
 * Stand-in for the ad SDK's FailedInterstitial, the screen the app opens after a failed ad
 * placement. It shows one line saying so; back closes it.
 */
package com.pesonal.adsdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class FailedInterstitial extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("Stand-in for the ad SDK's interstitial. Back closes it.");
        setContentView(text);
    }
}
