package com.braronor.hp.smartalfalah.RecyclerBackground;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.braronor.hp.smartalfalah.Values.InfoValue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetTextInfo extends AsyncTask<Void, Void, String> {
    private Context mContext;
    private ListView listView;
    private String urlAddress;

    public GetTextInfo(Context context, ListView listView, View rootView, String urlAddress) {
        mContext = context;
        this.listView = listView;
        this.urlAddress = urlAddress;
    }

    @Override
    protected String doInBackground(Void... voids) {
        return readUrl(urlAddress);
    }

    @Override
    protected void onPostExecute(String s) {
        try {
            JSONArray jsonArray = new JSONArray(s);
            ArrayList<InfoValue> list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jo = jsonArray.getJSONObject(i);
                list.add(new InfoValue(jo.getString("informasi"), jo.getString("admin"), jo.getString("tanggal")));
            }
            listView.setAdapter(new InfoListView(mContext, list));
        } catch (JSONException e) {
            Toast.makeText(mContext, "Tidak Ada Koneksi Internet", Toast.LENGTH_LONG).show();
        }
    }

    //Reads the whole answer of a GET, or "" (not JSON) when the server can't be reached
    public static String readUrl(String urlAddress) {
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(urlAddress).openConnection();
            InputStream is = con.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = is.read(buffer)) != -1) {
                bos.write(buffer, 0, n);
            }
            is.close();
            return bos.toString("UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
