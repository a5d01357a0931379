/*
 * Keeps one lazily created Volley RequestQueue behind a static instance. The first getInstance
 * call builds it, later calls return the same object whatever context they pass, and
 * addToRequestQueue forwards requests to that queue.
 */
package com.braronor.hp.smartalfalah.MySQL;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

//One Volley queue for the whole app
public class RequestHandler {
    private static RequestHandler mInstance;
    private RequestQueue mRequestQueue;

    private RequestHandler(Context context) {
        // The application context is used so the static instance does not keep the first caller's
        // activity alive.
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized RequestHandler getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new RequestHandler(context);
        }
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        mRequestQueue.add(request);
    }
}
