/*
 * Shows a fading logo for three seconds and loads the saved server address into
 * Constants.SERVER_ADDRESS. It then opens HomePageActivity when a mobile number is already stored,
 * or MobileRequiredActivity when it is not, and finishes itself.
 */
package com.zalnenia.btv.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.zalnenia.btv.R;
import com.zalnenia.btv.constants.Constants;
import com.zalnenia.btv.sharepreference.SharedPreferencesManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SplashActivity extends AppCompatActivity {

    private static Logger log = LoggerFactory.getLogger(SplashActivity.class);

    private static int SPLASH_TIME_OUT = 3000;  //3sec

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        ImageView imageView = findViewById(R.id.imageView);
        // Fades from 20% to full opacity over 2500 ms after a 200 ms offset, so the fade ends at
        // 2700 ms, before the 3000 ms hand-off.
        AlphaAnimation fadeInAnimation = new AlphaAnimation(0.2f, 1f);
        fadeInAnimation.setDuration(SPLASH_TIME_OUT - 500); // animation duration in milliseconds
        fadeInAnimation.setStartOffset(200);    // start animation after 200 millisecond
        fadeInAnimation.setFillAfter(true);     // keeps the state after the animation i.e. stops the animation at final state

        imageView.startAnimation(fadeInAnimation);


        // Set here, before any other screen opens, so pages built from SERVER_ADDRESS use the
        // saved address rather than the default in Constants.
        Constants.SERVER_ADDRESS = SharedPreferencesManager.getBtvIP(this);
        // The Handler is bound to the main thread's looper, so run executes on the UI thread once
        // SPLASH_TIME_OUT has passed.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                SharedPreferencesManager.getUniqueId(getApplicationContext());
                String mobileNo = SharedPreferencesManager.getMobileNo(getApplicationContext(), SplashActivity.this);
                // An empty stored number means the user has not given one yet.
                if (mobileNo.length() > 0){
                    Intent intent = new Intent(SplashActivity.this, HomePageActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(SplashActivity.this, MobileRequiredActivity.class);
                    startActivity(intent);
                }

                // close this activity
                finish();
            }
        }, SPLASH_TIME_OUT);

    }

}
