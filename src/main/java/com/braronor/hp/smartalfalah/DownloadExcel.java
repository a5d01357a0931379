/*
 * Runs a download off the main thread. The progress dialog is shown first, then the response body
 * is copied in 4096-byte chunks into a .part file, which is renamed to the final name only if the
 * whole copy succeeds. The dialog is dismissed after either outcome, and only a failure shows a
 * toast. Only urls[0] is read, so the URL must be the first execute argument.
 */
package com.braronor.hp.smartalfalah;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

//Saves the file at the given URL under AlFalah/ on external storage
public class DownloadExcel extends AsyncTask<String, Void, Boolean> {
    private String name_file;
    private ProgressDialog progressDialog;
    private Context mContext;

    public DownloadExcel(String name_file, ProgressDialog progressDialog, Context context) {
        this.name_file = name_file;
        this.progressDialog = progressDialog;
        mContext = context;
    }

    @Override
    protected void onPreExecute() {
        progressDialog.setMessage("Download Data Keuangan...");
        progressDialog.show();
    }

    @Override
    protected Boolean doInBackground(String... urls) {
        // With no name given, the last URL segment is used: for a URL ending in /files/report.xls
        // the file is report.xls and the temp file is report.xls.part.
        String name = name_file != null ? name_file : urls[0].substring(urls[0].lastIndexOf('/') + 1);
        File folder = new File(Environment.getExternalStorageDirectory() + "/AlFalah");
        File temp = new File(folder, name + ".part");
        try {
            // mkdirs returns false when the folder already exists, so its result is not checked; a
            // folder that cannot be made surfaces as a failure to open the output stream.
            folder.mkdirs();
            HttpURLConnection con = (HttpURLConnection) new URL(urls[0]).openConnection();
            // Both streams are closed by try-with-resources before the rename, so the .part file
            // is complete on disk when it is moved.
            try (InputStream is = con.getInputStream(); OutputStream os = new FileOutputStream(temp)) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = is.read(buffer)) != -1) {
                    os.write(buffer, 0, n);
                }
            }
            //The finished file replaces the old one at once, so a reader never sees half a file
            return temp.renameTo(new File(folder, name));
        } catch (Exception e) {
            // Any failure, including an HTTP error status that makes getInputStream throw, deletes
            // the partial file so no .part is left behind.
            temp.delete();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        progressDialog.dismiss();
        // success is never null here, since doInBackground returns only true or false, so the
        // unboxing cannot fail.
        if (!success) {
            Toast.makeText(mContext, "Download Data Keuangan Gagal", Toast.LENGTH_LONG).show();
        }
    }
}
