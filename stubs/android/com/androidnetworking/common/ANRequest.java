// Stand-in for Fast Android Networking's ANRequest (com.androidnetworking.common), which no registry serves: a GET on a background thread via HttpURLConnection.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ANRequest {
    private final String url;
    /**
     * Stored but never read by getAsJSONArray in this stub. The library uses priority to order
     * queued requests.
     */
    private final Priority priority;

    private ANRequest(GetRequestBuilder builder) {
        url = builder.url;
        priority = builder.priority;
    }

    /** Fetches the URL off the main thread, then calls the listener on the main thread. */
    public void getAsJSONArray(final JSONArrayRequestListener listener) {
        // Each call starts its own thread here, while the library runs requests on its shared
        // executor.
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                Runnable result;
                try {
                    final JSONArray array = new JSONArray(fetch());
                    result = new Runnable() {
                        @Override
                        public void run() {
                            listener.onResponse(array);
                        }
                    };
                } catch (Exception e) {
                    String message = e instanceof JSONException ? "Response is not a JSON array: " + e.getMessage()
                            : e.getMessage() != null ? e.getMessage() : e.toString();
                    final ANError error = new ANError(message, e);
                    result = new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(error);
                        }
                    };
                }
                new Handler(Looper.getMainLooper()).post(result);
            }
        }, "ANRequest GET " + url);
        worker.setDaemon(true);
        worker.start();
    }

    private String fetch() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IOException("HTTP " + code + " " + connection.getResponseMessage() + " for " + url);
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
                return out.toString("UTF-8");
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    public static final class GetRequestBuilder {
        private final String url;
        private Priority priority = Priority.MEDIUM;

        public GetRequestBuilder(String url) {
            this.url = url;
        }

        public GetRequestBuilder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
