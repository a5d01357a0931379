package com.braronor.hp.smartalfalah.RecyclerBackground;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.braronor.hp.smartalfalah.Values.NotulensiValue;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackgroundNote extends AsyncTask<Void, Void, String> {
    private Context mContext;
    private String urlAddress, username, tipe;
    private ProgressDialog dialog;
    private boolean myLayout;
    private RecyclerView recyclerView;

    public BackgroundNote(View rootView, Context context, String urlAddress, ProgressDialog dialog, String username, String tipe,
                          boolean myLayout, RecyclerView recyclerView, ProgressDialog progressDialog) {
        mContext = context;
        this.urlAddress = urlAddress;
        this.dialog = dialog;
        this.username = username;
        this.tipe = tipe;
        this.myLayout = myLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    protected void onPreExecute() {
        dialog.setMessage("Memuat Notulensi Kajian...");
        dialog.show();
    }

    @Override
    protected String doInBackground(Void... voids) {
        return GetTextInfo.readUrl(urlAddress);
    }

    @Override
    protected void onPostExecute(String s) {
        dialog.dismiss();
        try {
            JSONArray jsonArray = new JSONArray(s);
            ArrayList<NotulensiValue> list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jo = jsonArray.getJSONObject(i);
                list.add(new NotulensiValue(jo.getInt("id_notulensi"), jo.getString("tema_kajian"), jo.getString("pembicara_kajian"),
                        jo.getString("tanggal_kajian"), jo.getString("notulensi")));
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(new RecyclerNotulensi(list, mContext, username, tipe, myLayout));
        } catch (JSONException e) {
            Toast.makeText(mContext, "Tidak Ada Koneksi Internet", Toast.LENGTH_LONG).show();
        }
    }
}
