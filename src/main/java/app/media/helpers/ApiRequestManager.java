/*
 * Sends one POST request as soon as it is constructed: the constructor shows the shared progress
 * dialog if asked to, then starts a thread that runs send. send builds a form body from params,
 * writes it, reads the reply and parses it as a JSON object. The reply, or any exception, is
 * posted to the main thread, where finish dismisses the dialog and either passes the reply to the
 * callback or logs the error.
 */
package app.media.helpers;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import app.ui.listener.ApiSuccessCallback;
import app.video.maker.AppConstants;

/**
 * Sends one request to AppConstants.apiBaseUrl + endpoint on a background thread and hands the
 * JSON reply to the callback on the main thread; the params are posted as a form. A failed request is
 * only logged.
 */
public class ApiRequestManager {
    private static final String TAG = "ApiRequestManager";

    public final Context context;
    public final String endpoint;
    public final Map<String, Object> params;
    public final boolean showDialog;
    public final ApiSuccessCallback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ApiRequestManager(Context context, String endpoint, Map<String, Object> params, int method,
                             boolean showDialog, ApiSuccessCallback callback) {
        this.context = context;
        this.endpoint = endpoint;
        this.params = params;
        this.showDialog = showDialog;
        this.callback = callback;
        // progressDialog is a static shared with the splash; when it is null, no dialog is shown
        // here and finish skips the dismiss as well.
        if (showDialog && AdsConfig.progressDialog != null) {
            AdsConfig.progressDialog.show();
        }
        // All fields are set before the thread starts, so send sees them; the caller only has to
        // create the object.
        new Thread(new Runnable() {
            @Override
            public void run() {
                send();
            }
        }, TAG).start();
    }

    private void send() {
        try {
            Uri.Builder form = new Uri.Builder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // String.valueOf turns a null value into the text "null"; Uri.Builder
                // percent-encodes keys and values, so a value "a b" is sent as a%20b.
                form.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
            // getEncodedQuery may return null, in which case an empty body is written below.
            String query = form.build().getEncodedQuery();
            String address = AppConstants.apiBaseUrl + endpoint;
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            // Connecting and each read wait are limited to 10 seconds.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write((query == null ? "" : query).getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            // Any status other than 200, other 2xx codes included, becomes an exception and
            // reaches finish as an error.
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("HTTP " + status + " from " + address);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int read;
                // Reads in 4 KB chunks until the stream ends (-1).
                while ((read = in.read(buffer)) != -1) {
                    body.write(buffer, 0, read);
                }
            }
            connection.disconnect();
            // A body that is not a JSON object makes this constructor throw JSONException, which
            // is handled like a network failure.
            final JSONObject reply = new JSONObject(body.toString("UTF-8"));
            // The callback and the dialog touch the UI, so they run on the main looper through
            // mainHandler.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    finish(reply, null);
                }
            });
        } catch (final Exception e) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    finish(null, e);
                }
            });
        }
    }

    private void finish(JSONObject reply, Exception error) {
        // The dialog is dismissed first, on success and failure alike.
        if (showDialog && AdsConfig.progressDialog != null) {
            AdsConfig.progressDialog.dismiss();
        }
        try {
            if (error != null) {
                // Rethrowing lets one catch log both the request's error and any exception thrown
                // by the callback.
                throw error;
            }
            callback.onResponse(reply);
        } catch (Exception e) {
            Log.e(TAG, "Request to " + endpoint + " failed", e);
        }
    }
}
