/*
 * Checks gate pass login and PDF download against the local server. Right credentials store the
 * returned user id and open the approval screen. An empty field or a wrong password stores nothing
 * and keeps the login screen open. DownloadPDF must save the served bytes under the name taken
 * from the Content-Disposition value.
 */
package com.zalnenia.btv;

import android.os.Environment;
import android.widget.EditText;

import com.zalnenia.btv.activities.ApproveGatePassActivity;
import com.zalnenia.btv.activities.LoginActivity;
import com.zalnenia.btv.constants.Constants;
import com.zalnenia.btv.managers.DownloadPDF;
import com.zalnenia.btv.sharepreference.SharedPreferencesManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class GatePassTest extends AppTest {

    private LoginActivity login;

    @Before
    public void openLogin() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Fills both fields and presses the button as a user would, so the screen's own checks run.
     */
    private void logIn(String userName, String password) {
        ((EditText) login.findViewById(R.id.et_user_name)).setText(userName);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
    }

    @Test
    public void rightNameAndPasswordStoreTheLoginAndOpenTheApproval() throws Exception {
        // The server's reply for these credentials is expected to carry UserId 7. waitFor is
        // needed because LoginTask answers on the main thread only after its background request.
        logIn("gatekeeper", "pass1234");
        waitFor(() -> login.isFinishing());
        assertEquals(7, SharedPreferencesManager.getLoginId(app));
        assertEquals(ApproveGatePassActivity.class, open(login).getClass());
    }

    @Test
    public void wrongPasswordOrEmptyFieldLeavesNoLoginAndStays() throws Exception {
        // An empty password is rejected before any request is made, so the toast is there at once
        // without waiting.
        logIn("gatekeeper", "");
        assertEquals("Please enter user name and password", ShadowToast.getTextOfLatestToast());
        logIn("gatekeeper", "wrong");
        waitFor(() -> "Login failed: wrong user name or password".equals(ShadowToast.getTextOfLatestToast()));
        // -1 is what getLoginId returns while nothing is stored.
        assertEquals(-1, SharedPreferencesManager.getLoginId(app));
        assertFalse(login.isFinishing());
    }

    @Test
    public void downloadPdfSavesTheServedFileUnderItsDispositionName() throws Exception {
        byte[] served = Files.readAllBytes(Paths.get("stubs/files/schedule.pdf"));
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "myPDF");
        // The arguments are URL, user agent and disposition; the quoted filename gives copy.pdf in
        // Downloads/myPDF, and the unquoted one below gives schedule.pdf.
        new DownloadPDF().execute(Constants.SERVER_ADDRESS + "schedule.pdf", "agent", "attachment; filename=\"copy.pdf\"")
                .get(10, TimeUnit.SECONDS);
        assertArrayEquals(served, Files.readAllBytes(new File(folder, "copy.pdf").toPath()));
        new DownloadPDF().execute(Constants.SERVER_ADDRESS + "schedule.pdf", "agent", "attachment; filename=schedule.pdf")
                .get(10, TimeUnit.SECONDS);
        assertArrayEquals(served, Files.readAllBytes(new File(folder, "schedule.pdf").toPath()));
    }
}
