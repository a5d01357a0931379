/*
 * Overrides show from BackgroundList to turn a JSON array of user rows into TemaValue items and
 * display them. Each item takes id_user as its id and username as its title. The items go into the
 * RecyclerView found by recyclerId under rootView, with a RecyclerAdmin adapter that carries the
 * viewer's name and type.
 */
package com.braronor.hp.smartalfalah.RecyclerBackground;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braronor.hp.smartalfalah.Values.TemaValue;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackgroundAdmin extends BackgroundList {
    private View rootView;
    private String username, tipe;
    private int recyclerId;

    public BackgroundAdmin(View rootView, Context context, String urlAddress, ProgressDialog dialog, int recyclerId, String username, String tipe) {
        super(context, urlAddress, dialog);
        this.rootView = rootView;
        this.recyclerId = recyclerId;
        this.username = username;
        this.tipe = tipe;
    }

    @Override
    void show(JSONArray jsonArray) throws JSONException {
        ArrayList<TemaValue> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            // getInt and getString throw JSONException when a key is missing or mistyped. That
            // exception leaves show before any adapter is set.
            JSONObject jo = jsonArray.getJSONObject(i);
            TemaValue userValue = new TemaValue();
            userValue.setId(jo.getInt("id_user"));
            userValue.setTitle(jo.getString("username"));
            list.add(userValue);
        }
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(recyclerId);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // username and tipe are passed on so each card can forward them to EditUserActivity.
        recyclerView.setAdapter(new RecyclerAdmin(list, mContext, username, tipe));
    }
}
