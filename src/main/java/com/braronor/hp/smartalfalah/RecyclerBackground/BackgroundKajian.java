/*
 * Overrides show from BackgroundList to turn study-schedule rows into JadwalValue objects and list
 * them in the RecyclerView with id recycler_view_jadwal under rootView. The myLayout flag picks
 * between two adapters: RecyclerKajian, which also gets the dialog and the viewer's name and type,
 * and RecyclerJadwal, which gets only the list and context.
 */
package com.braronor.hp.smartalfalah.RecyclerBackground;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braronor.hp.smartalfalah.R;
import com.braronor.hp.smartalfalah.Values.JadwalValue;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackgroundKajian extends BackgroundList {
    private View rootView;
    private String username, tipe;
    private boolean myLayout;

    public BackgroundKajian(View rootView, Context context, String urlAddress, ProgressDialog dialog, String username, String tipe, boolean myLayout) {
        super(context, urlAddress, dialog);
        this.rootView = rootView;
        this.username = username;
        this.tipe = tipe;
        this.myLayout = myLayout;
    }

    @Override
    void show(JSONArray jsonArray) throws JSONException {
        ArrayList<JadwalValue> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jo = jsonArray.getJSONObject(i);
            // Every row needs all five keys, with id_kajian as an int. One bad row throws
            // JSONException out of show, and then no adapter is set at all.
            list.add(new JadwalValue(jo.getInt("id_kajian"), jo.getString("tema_kajian"), jo.getString("pembicara_kajian"),
                    jo.getString("tanggal_kajian"), jo.getString("waktu_kajian")));
        }
        // The view id is fixed here, so whatever layout rootView comes from must contain
        // recycler_view_jadwal.
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view_jadwal);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        if (myLayout) {
            recyclerView.setAdapter(new RecyclerKajian(list, mContext, dialog, username, tipe));
        } else {
            recyclerView.setAdapter(new RecyclerJadwal(list, mContext));
        }
    }
}
