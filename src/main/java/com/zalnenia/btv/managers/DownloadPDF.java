/*
 * Downloads a file on a background thread into a myPDF folder under the public Downloads
 * directory. params[0] is the source URL. params[2] is a string whose last double-quoted part
 * becomes the saved file name; when it has no quoted part, the last segment of the URL path is
 * used. The task always returns null, so callers cannot tell success from failure.
 */
package com.zalnenia.btv.managers;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DownloadPDF extends AsyncTask<String, Integer, String> {

    @Override
    protected String doInBackground(String... params) {

        try {
            URL url = new URL(params[0]);
            File mediaStorage = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS).toString()
                    + "/myPDF");
            // mkdirs creates any missing parent folders. Its result is not checked, so a failure
            // only shows as an IOException when the file is opened.
            if (!mediaStorage.exists()) {

                mediaStorage.mkdirs();
            }
            URLConnection connection = url.openConnection();

            ((HttpURLConnection) connection).setDoOutput(false);

            connection.connect();

            // Each match overwrites pdfName. With a value like attachment; filename="a.pdf" the
            // name becomes a.pdf, and when there are several quoted parts the last one wins.
            Pattern pattern = Pattern.compile("\"([^\"]*)\"");
            Matcher matcher = pattern.matcher(params[2]);
            String pdfName = new File(url.getPath()).getName();
            while (matcher.find()) {
                pdfName = matcher.group(1);
            }
            File pdfFile = new File(mediaStorage, pdfName );

            InputStream inputStream = new BufferedInputStream(connection.getInputStream());
            OutputStream outputStream = new FileOutputStream(pdfFile);
            // Copies in 1 KB chunks until read returns -1 at end of stream.
            byte data[] = new byte[1024];
            int count;
            while ((count = inputStream.read(data)) != -1) {
                outputStream.write(data, 0, count);
            }
            ((HttpURLConnection) connection).disconnect();
            outputStream.flush();
            outputStream.close();
            inputStream.close();
        }catch (MalformedURLException e){
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }
}
