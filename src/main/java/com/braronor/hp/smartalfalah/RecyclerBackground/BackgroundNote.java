package com.braronor.hp.smartalfalah.RecyclerBackground;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braronor.hp.smartalfalah.Values.NotulensiValue;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides show from BackgroundList to parse minutes rows into NotulensiValue objects and display
 * them in the RecyclerView handed in, through RecyclerNotulensi. username, tipe and myLayout are
 * forwarded unchanged, so the adapter, not this class, decides what a tapped card opens.
 */
public class BackgroundNote extends BackgroundList {
    private String username, tipe;
    private boolean myLayout;
    private RecyclerView recyclerView;

    public BackgroundNote(View rootView, Context context, String urlAddress, ProgressDialog dialog, String username, String tipe,
                          boolean myLayout, RecyclerView recyclerView, ProgressDialog progressDialog) {
        super(context, urlAddress, dialog);
        this.username = username;
        this.tipe = tipe;
        this.myLayout = myLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    void show(JSONArray jsonArray) throws JSONException {
        ArrayList<NotulensiValue> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jo = jsonArray.getJSONObject(i);
            // Rows carry the session's theme, speaker and date next to id_notulensi and the text.
            // Any missing key throws JSONException, leaving the list without an adapter.
            list.add(new NotulensiValue(jo.getInt("id_notulensi"), jo.getString("tema_kajian"), jo.getString("pembicara_kajian"),
                    jo.getString("tanggal_kajian"), jo.getString("notulensi")));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new RecyclerNotulensi(list, mContext, username, tipe, myLayout));
    }
}
