/*
 * Logs a gate pass user in against the server. A button press checks that both fields are filled
 * and builds the login URL from Helper.getQueryString plus username and password parameters. It
 * then hands the URL to LoginTask, which fetches the reply off the main thread and returns its
 * UserId, or 0 on any failure. Back on the main thread, a positive id is saved with
 * SharedPreferencesManager.setLoginId, ApproveGatePassActivity is started and this screen
 * finishes; any other result only shows a toast.
 */
package com.zalnenia.btv.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zalnenia.btv.R;
import com.zalnenia.btv.constants.Constants;
import com.zalnenia.btv.helper.Helper;
import com.zalnenia.btv.sharepreference.SharedPreferencesManager;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class LoginActivity extends AppCompatActivity {

    EditText etUserName;
    EditText etPassword;
    Button btLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activities);
        etUserName = findViewById(R.id.et_user_name);
        etPassword = findViewById(R.id.et_password);
        btLogin = findViewById(R.id.bt_login);
        btLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name is trimmed but the password is taken as typed, so spaces count as part
                // of it.
                String userName = etUserName.getText().toString().trim();
                String password = etPassword.getText().toString();
                if (userName.isEmpty() || password.isEmpty()) {
                    Toast.makeText(LoginActivity.this, "Please enter user name and password", Toast.LENGTH_LONG).show();
                    return;
                }
                String url = Helper.getQueryString(getApplicationContext(), LoginActivity.this,
                        Constants.SERVER_ADDRESS + Constants.GATE_PASS_LOGIN);
                // appendQueryParameter encodes each value, so characters such as & or spaces in
                // the input stay inside their parameter.
                url = Uri.parse(url).buildUpon()
                        .appendQueryParameter("username", userName)
                        .appendQueryParameter("password", password)
                        .build().toString();
                new LoginTask().execute(url);
            }
        });
    }

    private class LoginTask extends AsyncTask<String, Void, Integer> {

        @Override
        protected Integer doInBackground(String... params) {
            try {
                // An HTTP error status that makes getInputStream throw, a reply that is not JSON,
                // or one without UserId all land in the catch and yield 0.
                HttpURLConnection connection = (HttpURLConnection) new URL(params[0]).openConnection();
                InputStream inputStream = connection.getInputStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] data = new byte[1024];
                int count;
                while ((count = inputStream.read(data)) != -1) {
                    body.write(data, 0, count);
                }
                inputStream.close();
                connection.disconnect();
                // The whole body is collected before decoding, so a UTF-8 character split across
                // two 1024-byte reads still decodes correctly; a reply of {"UserId":7} gives 7.
                return new JSONObject(body.toString("UTF-8")).getInt("UserId");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        @Override
        protected void onPostExecute(Integer userId) {
            // Zero and negative ids both count as failure, so the 0 from a failed request is never
            // stored.
            if (userId > 0) {
                SharedPreferencesManager.setLoginId(getApplicationContext(), userId);
                startActivity(new Intent(LoginActivity.this, ApproveGatePassActivity.class));
                finish();
            } else {
                Toast.makeText(LoginActivity.this, "Login failed: wrong user name or password", Toast.LENGTH_LONG).show();
            }
        }
    }
}
