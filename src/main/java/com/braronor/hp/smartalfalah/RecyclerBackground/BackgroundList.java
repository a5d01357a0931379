/*
 * Serves as the base for tasks that load one list from one URL. onPreExecute shows the dialog if
 * there is one, and doInBackground reads the whole body as UTF-8 text. onPostExecute parses that
 * text as a JSON array and passes it to the subclass's show. A read failure becomes an empty
 * string, which does not parse, so network and format failures end in the same toast. A null
 * dialog means no loading indicator.
 */
package com.braronor.hp.smartalfalah.RecyclerBackground;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;

//Fetches a JSON array from the server in the background, then shows it on the main thread
abstract class BackgroundList extends AsyncTask<Void, Void, String> {
    Context mContext;
    private String urlAddress;
    ProgressDialog dialog;

    BackgroundList(Context context, String urlAddress, ProgressDialog dialog) {
        mContext = context;
        this.urlAddress = urlAddress;
        this.dialog = dialog;
    }

    /**
     * Runs on the main thread with the parsed array; a JSONException it throws is caught in
     * onPostExecute and also ends as the no-connection toast.
     */
    abstract void show(JSONArray jsonArray) throws JSONException;

    @Override
    protected void onPreExecute() {
        if (dialog != null) {
            dialog.setMessage("Memuat Data...");
            dialog.show();
        }
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(urlAddress).openConnection();
            try (InputStream is = con.getInputStream()) {
                // Bytes are gathered first and decoded once at the end, so a multi-byte UTF-8
                // character split across two 4096-byte reads is still decoded whole.
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = is.read(buffer)) != -1) {
                    bos.write(buffer, 0, n);
                }
                return bos.toString("UTF-8");
            }
        } catch (Exception e) {
            //Not JSON, so onPostExecute tells the user
            return "";
        }
    }

    @Override
    protected void onPostExecute(String s) {
        if (dialog != null) {
            dialog.dismiss();
        }
        try {
            show(new JSONArray(s));
        } catch (JSONException e) {
            // An empty array parses and still goes to show; only text that is not a JSON array,
            // such as the empty string from a failed read, lands here.
            Toast.makeText(mContext, "Tidak Ada Koneksi Internet", Toast.LENGTH_LONG).show();
        }
    }
}
