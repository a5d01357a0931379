/*
 * Shows a portrait-only startup screen. It makes sure an AlFalah folder exists on external
 * storage, then fades in the logo. When the fade-in ends, it starts the fade-out, closes itself
 * and opens MainActivity.
 */
package com.braronor.hp.smartalfalah;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

public class SplashActivity extends AppCompatActivity {
    CircleImageView smartkajian;
    private static int SPLASH_TIME_OUT = 4000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_splash);
        File folder = new File(Environment.getExternalStorageDirectory() + "/AlFalah");
        boolean success = true;
        // The exists check skips mkdir when the folder is already there; mkdir creates only this
        // one directory, not missing parents.
        if (!folder.exists()) {
            success = folder.mkdir();
        }
        smartkajian = (CircleImageView) findViewById(R.id.smartkajian);
        final Animation anim = AnimationUtils.loadAnimation(getBaseContext(), R.anim.fade_in);
        final Animation anim1 = AnimationUtils.loadAnimation(getBaseContext(), R.anim.fade_out);
        // Navigation is triggered by the end of this fade-in, reported to the listener below, not
        // by a timer.
        smartkajian.setAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                smartkajian.startAnimation(anim1);
                // Finishing the splash removes it from the back stack, so pressing back in
                // MainActivity does not return here.
                finish();
                Intent i = new Intent(SplashActivity.this.getBaseContext(), MainActivity.class);
                SplashActivity.this.startActivity(i);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
