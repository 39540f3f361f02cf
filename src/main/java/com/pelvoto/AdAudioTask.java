/*
 * Downloads the resource at the URL passed to execute() on a background thread and, when the
 * server answers 200, writes its body to the app-private file audioads.mp3, replacing any earlier
 * copy. onPostExecute then hands the status to AdController.audioAdRetrieved on the UI thread: 0
 * for a saved file, 4 for a 404, 2 for a malformed URL and 3 for any other response code or
 * failure.
 */
package com.pelvoto;

import android.content.Context;
import android.os.AsyncTask;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class AdAudioTask extends AsyncTask<String, Integer, Integer> {

    /**
     * Status codes reported to the controller; the value 1 is never produced by this task.
     */
    private final int statusSuccess = 0; // success
    private final int statusMalformedUrl = 2; // malformed url
    private final int statusIoError = 3; // io error
    private final int statusNotFound = 4; // 404

    private AdController controller;
    private Context context;

    private final String audioFileName = "audioads.mp3";

    public AdAudioTask(AdController controller, Context c){
        super();
        this.controller = controller;
        this.context = c;
        
    }

    @Override
    protected Integer doInBackground(String... args) {
        HttpURLConnection connection = null;
        FileOutputStream fileOutputStream = null;
        InputStream is = null;
        // Stays 0 unless a non-200 response or an exception overwrites it, so a 200 with an empty
        // body still counts as success.
        int DownloadStatus = statusSuccess;

        try {
            // Only args[0] is read; calling execute() with no arguments throws
            // ArrayIndexOutOfBoundsException, which the generic catch reports as status 3.
            URL url = new URL(args[0]);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(AdController.decode(""));
            // A connection not made within 5000 ms throws SocketTimeoutException, an IOException,
            // which gives status 3.
            connection.setConnectTimeout(5000);
            connection.connect();

            // only a 200 response is saved to the file
            switch (connection.getResponseCode()) {
                case HttpURLConnection.HTTP_OK:
                    is = connection.getInputStream();

                    // The file is opened only after a 200, so a 404 or other response leaves the
                    // earlier file in place; MODE_PRIVATE truncates it when opened.
                    fileOutputStream = context.openFileOutput(audioFileName, Context.MODE_PRIVATE);

                    // Write bytes to file
                    byte[] buffer = new byte[128];
                    int bytesRead = -1;
                    while (true) {
                        // read returns -1 at end of stream, which ends the loop; each pass copies
                        // at most 128 bytes.
                        bytesRead = is.read(buffer);
                        if (bytesRead <= 0) {
                            break;
                        }

                        // write buffer to file
                        fileOutputStream.write(buffer, 0, bytesRead);
                    }

                    try {
                        is.close();
                    } catch (IOException e) {
                        // ignored; the output file is still flushed and closed
                    } finally {
                        // In finally so the file is flushed and closed even when closing the input
                        // stream throws.
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    }

                    break;

                case HttpURLConnection.HTTP_NOT_FOUND:
                    DownloadStatus = statusNotFound;
                    break;

                default:
                    DownloadStatus = statusIoError;
                    break;
            }

        } catch (MalformedURLException e) {
            DownloadStatus = statusMalformedUrl;

        } catch (IOException e) {
            DownloadStatus = statusIoError;

        } catch (Exception e) {
            DownloadStatus = statusIoError;
        } finally {
            // a read or write that failed partway skipped the closes above
            try {
                // Releases whatever is still open when an exception skipped the closes above; the
                // connection is disconnected on every path.
                if (null != is)
                    is.close();
            } catch (IOException e) {
                // ignored, as above
            }
            try {
                if (null != fileOutputStream)
                    fileOutputStream.close();
            } catch (IOException e) {
                // nothing left to save
            }

            if (null != connection)
                connection.disconnect();
        }

        return DownloadStatus;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    //When background process is done, result is sent back to the controller
    @Override
    protected void onPostExecute(Integer result) {
        // Runs on the UI thread with the status from doInBackground; after cancel, AsyncTask calls
        // onCancelled instead of this.
        controller.audioAdRetrieved(result);
    }

    //Not used
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    //Called when the task is canceled, for logging purpose
    @Override
    protected void onCancelled() {
        AdLog.d("LBAdController", AdController.decode(""));
        super.onCancelled();
    }
}
