/*
 * Bridge object for a WebView, holding the context, view and activity passed at construction. Its
 * one JavaScript-callable method logs what it receives. The private writer decodes Base64 bytes
 * into a fixed PDF file in the public Downloads directory. isStoragePermissionGranted checks write
 * permission and asks for it when it is missing.
 */
package com.zalnenia.btv.managers;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class WebAppInterface {

    /**
     * Log tag for the storage methods; showFields and the path log use their own tag.
     */
    private static final String TAG = "ContentValues";

    Context mContext;
    Activity activity;
    WebView webView;

    /**
     * Instantiate the interface and set the context
     */
    public WebAppInterface(Context c, WebView webView, Activity activity) {
        this.mContext = c;
        this.activity = activity;
        this.webView = webView;

    }

    public interface OnDialogPdfViewerListener {

    }

    /**
     * Log the data passed from the web page
     */
    @JavascriptInterface
    public void showFields(byte[] data) {

        // Joining a byte array to a string prints its type and identity hash, not its contents.
        Log.e("TEST====", "data: " + data);
    }

    /**
     * Returns true only when decoding and writing both finish; every failure path returns false.
     * Each call writes the same file name, so a later PDF replaces the earlier one.
     */
    private boolean writeResponseBodyToDisk(byte[] encoded) {
        try {
            File pdfFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + "testPdf_1.pdf");

            Log.e("TEST====", "path: " + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + "testPdf_1.pdf");

            try {
                // Malformed Base64 throws IllegalArgumentException, which none of the inner
                // catches match, so the outer catch returns false.
                byte[] pdfAsBytes = Base64.decode(encoded, Base64.DEFAULT);
                FileOutputStream os = new FileOutputStream(pdfFile);
                os.write(pdfAsBytes);
                os.close();

            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
                Log.i(TAG, "******* File not found. Did you" +
                        " add a WRITE_EXTERNAL_STORAGE permission to the   manifest?");
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            return true;

        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns false right after asking, because the prompt is asynchronous; the caller has to try
     * again after the user grants it. It uses request code 1, the same code DeviceManager uses, so
     * a result handler cannot tell the two requests apart by code.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {

                return true;
            } else {

                Log.v(TAG, "Permission is revoked");
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            //permission is automatically granted on sdk<23 upon installation
            Log.v(TAG, "Permission is granted");
            return true;
        }

    }
}
