/*
 * Overrides show from BackgroundList to turn info rows into InfoValue objects, read from the
 * informasi, admin and tanggal keys, and put them in the given ListView through an InfoListView
 * adapter. It passes null to BackgroundList in place of a progress dialog.
 */
package com.braronor.hp.smartalfalah.RecyclerBackground;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.braronor.hp.smartalfalah.Values.InfoValue;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetTextInfo extends BackgroundList {
    private ListView listView;

    public GetTextInfo(Context context, ListView listView, View rootView, String urlAddress) {
        super(context, urlAddress, null);
        this.listView = listView;
    }

    @Override
    void show(JSONArray jsonArray) throws JSONException {
        ArrayList<InfoValue> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jo = jsonArray.getJSONObject(i);
            // A row missing any of the three keys throws JSONException before the adapter is set.
            list.add(new InfoValue(jo.getString("informasi"), jo.getString("admin"), jo.getString("tanggal")));
        }
        listView.setAdapter(new InfoListView(mContext, list));
    }
}
