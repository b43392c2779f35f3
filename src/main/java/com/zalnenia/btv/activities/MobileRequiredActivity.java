/*
 * Asks for the user's mobile number on a full-screen form and checks it against an 11-digit
 * pattern. A valid number is saved through SharedPreferencesManager and the form is replaced by
 * HomePageActivity; an invalid entry only shows a toast and keeps the form open.
 */
package com.zalnenia.btv.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.zalnenia.btv.R;
import com.zalnenia.btv.sharepreference.SharedPreferencesManager;

public class MobileRequiredActivity extends AppCompatActivity {

    Button btSubmit;
    EditText eTMobileNo;
    private WebView mWebView;
    private ProgressBar mProgressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this and the fullscreen flag
        // come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.mobile_required_activities);
        eTMobileNo = findViewById(R.id.et_mobile_no);
        btSubmit = findViewById(R.id.bt_mobile_no_req_submit);
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mobileNo = eTMobileNo.getText().toString().trim();
                if (isValidMobileNo(mobileNo)){
                    SharedPreferencesManager.setMobileNo(getApplicationContext(), MobileRequiredActivity.this, mobileNo);
                    Intent intent = new Intent(MobileRequiredActivity.this, HomePageActivity.class);
                    startActivity(intent);
                    // Finishing removes this form from the back stack, so Back from the home page
                    // does not return here.
                    MobileRequiredActivity.this.finish();

                }else {
                    Toast.makeText(MobileRequiredActivity.this.getBaseContext(), "Please enter valid mobile number (like: 01712xxxxxx, length: 11)", Toast.LENGTH_LONG).show();
                }
            }
        });

    }


    /**
     * Accepts 11 characters: 01, then a digit 1 or 5 to 9, then eight digits. For example,
     * 01712345678 passes, while 01212345678 fails on its third digit. The length test rejects
     * other lengths before the regex runs.
     */
    private boolean isValidMobileNo(String mobileNo) {
        if (mobileNo.length() == 11){
            if (mobileNo.matches("01[15-9]\\d{8}")){
                return true;
            }
        }

        return false;
    }
}
