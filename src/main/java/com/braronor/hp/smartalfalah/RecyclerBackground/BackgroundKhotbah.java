package com.braronor.hp.smartalfalah.RecyclerBackground;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braronor.hp.smartalfalah.Values.KhotbahValue;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides show from BackgroundList to parse sermon rows into KhotbahValue objects and fill the
 * RecyclerView handed to the constructor. When myLayout is true the cards use RecyclerKhotbah as
 * is. Otherwise an anonymous subclass binds each card the same way and then clears its click
 * listener. The dialog argument goes to BackgroundList, while progressDialog is kept here for the
 * adapter.
 */
public class BackgroundKhotbah extends BackgroundList {
    private String username, tipe;
    /**
     * Kept apart from the dialog passed to super. Only this one reaches RecyclerKhotbah.
     */
    private ProgressDialog progressDialog;
    private boolean myLayout;
    private RecyclerView recyclerView;

    public BackgroundKhotbah(View rootView, Context context, String urlAddress, ProgressDialog dialog, String username, String tipe,
                             boolean myLayout, RecyclerView recyclerView, ProgressDialog progressDialog) {
        super(context, urlAddress, dialog);
        this.username = username;
        this.tipe = tipe;
        this.myLayout = myLayout;
        this.recyclerView = recyclerView;
        this.progressDialog = progressDialog;
    }

    @Override
    void show(JSONArray jsonArray) throws JSONException {
        ArrayList<KhotbahValue> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jo = jsonArray.getJSONObject(i);
            // Each row needs id_khotbah as an int plus the three string keys. A missing key throws
            // JSONException and no adapter is set.
            list.add(new KhotbahValue(jo.getInt("id_khotbah"), jo.getString("tema_khotbah"), jo.getString("khotib"), jo.getString("tanggal_khotbah")));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        if (myLayout) {
            recyclerView.setAdapter(new RecyclerKhotbah(list, mContext, progressDialog, username, tipe));
        } else {
            //Public list: the same cards without the edit menu
            recyclerView.setAdapter(new RecyclerKhotbah(list, mContext, progressDialog, username, tipe) {
                @Override
                public void onBindViewHolder(RecyclerKhotbah.ViewHolder viewHolder, int i) {
                    super.onBindViewHolder(viewHolder, i);
                    viewHolder.itemView.setOnClickListener(null);
                }
            });
        }
    }
}
