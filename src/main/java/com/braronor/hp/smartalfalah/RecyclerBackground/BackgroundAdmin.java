package com.braronor.hp.smartalfalah.RecyclerBackground;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.braronor.hp.smartalfalah.Values.TemaValue;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackgroundAdmin extends AsyncTask<Void, Void, String> {
    private View rootView;
    private Context mContext;
    private String urlAddress, username, tipe;
    private ProgressDialog dialog;
    private int recyclerId;

    public BackgroundAdmin(View rootView, Context context, String urlAddress, ProgressDialog dialog, int recyclerId, String username, String tipe) {
        this.rootView = rootView;
        mContext = context;
        this.urlAddress = urlAddress;
        this.dialog = dialog;
        this.recyclerId = recyclerId;
        this.username = username;
        this.tipe = tipe;
    }

    @Override
    protected void onPreExecute() {
        dialog.setMessage("Memuat Data User...");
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
            ArrayList<TemaValue> list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jo = jsonArray.getJSONObject(i);
                TemaValue userValue = new TemaValue();
                userValue.setId(jo.getInt("id_user"));
                userValue.setTitle(jo.getString("username"));
                list.add(userValue);
            }
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(recyclerId);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(new RecyclerAdmin(list, mContext, username, tipe));
        } catch (JSONException e) {
            Toast.makeText(mContext, "Tidak Ada Koneksi Internet", Toast.LENGTH_LONG).show();
        }
    }
}
