/*
 * Uploads one EventData off the main thread. doInBackground serialises it with toJson and hands it
 * to send, which POSTs the JSON text to the event report endpoint and logs the status and the
 * body. Exceptions and OutOfMemoryError are caught and printed, so the upload is fire-and-forget,
 * and the task result is always null.
 */
package app.tracking;

import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import app.iconlist.request.ApiUrls;

public class EventReporter extends AsyncTask<Void, Void, Boolean> {
    public EventData event;

    public EventReporter(EventData data) {
        event = data;
    }

    @Override
    public void onPostExecute(Boolean result) {
        super.onPostExecute(result);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public Boolean doInBackground(Void... params) {
        if (event != null) {
            try {
                send(event.toJson());
            } catch (OutOfMemoryError exc) {
                exc.printStackTrace();
            } catch (Exception exs) {
                exs.printStackTrace();
            }
        }
        return null;
    }

    public static void send(JSONObject data) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(ApiUrls.baseUrl + ApiUrls.EVENT_REPORT).openConnection();

            connection.setDoInput(true);
            connection.setRequestMethod("POST");
            // Connecting and each read are limited to 5000 ms, so a stalled server does not hold
            // the executor thread indefinitely.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestProperty("Content-Type", "application/json");
            // Before API 15 the connection is closed after each request instead of being reused.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                connection.setRequestProperty("Connection", "Close");
            }
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            OutputStream output = connection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(output, "UTF-8"));
            // A null payload is sent as an empty body.
            writer.write(data == null ? "" : data.toString());
            writer.flush();
            // Closing the writer ends the request body; getResponseCode then sends the request and
            // waits for the status.
            writer.close();
            Log.d("http", "http response_code = " + connection.getResponseCode() + " --> url: " + ApiUrls.baseUrl + ApiUrls.EVENT_REPORT);
            // getInputStream throws for status 400 and above, so an error reply skips this log and
            // ends up in the catch.
            Log.i("http", "http result = " + readStream(connection.getInputStream()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lines are joined without separators, so newlines in the response are dropped. Decoding uses
     * the platform default charset. The stream is closed afterwards, which frees the connection.
     */
    public static String readStream(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder sb = new StringBuilder();
        try {
            for (String line = bufferedReader.readLine(); line != null; line = bufferedReader.readLine()) {
                sb.append(line);
            }
        } catch (Exception e) {
            throw e;
        } finally {
            bufferedReader.close();
        }
        return sb.toString();
    }
}
