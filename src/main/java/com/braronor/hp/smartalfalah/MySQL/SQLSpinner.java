/*
 * Fills an Android Spinner with entries fetched as a JSON array from a URL. retrieve starts an
 * asynchronous GET. On success, each array element becomes a TemaValue holding its title and id,
 * and the list is wrapped in an ArrayAdapter and set on the spinner. On a parse or network
 * failure, a toast is shown instead. The Context given to the constructor serves both the adapter
 * and every toast.
 */
package com.braronor.hp.smartalfalah.MySQL;

import android.content.Context;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.braronor.hp.smartalfalah.Values.TemaValue;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SQLSpinner {
    /**
     * Reassigned on each successful response, so it refers to the adapter of the spinner filled
     * last.
     */
    private ArrayAdapter<TemaValue> adapter;
    private Context c;

    public SQLSpinner(Context c){
        this.c = c;
    }

    /**
     * Returns at once; the spinner is only filled later in onResponse. Each call builds its own
     * list, so results of separate calls are never mixed.
     */
    public void retrieve(final Spinner sp, String DATA_INDEX_URL){
        final ArrayList<TemaValue> temaValues = new ArrayList<>();

        AndroidNetworking.get(DATA_INDEX_URL)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jo = response.getJSONObject(i);

                                // getString and getInt throw JSONException when a key is missing
                                // or cannot be converted. That aborts the loop and skips
                                // setAdapter, so the spinner keeps whatever adapter it had before.
                                final String title = jo.getString("tema_kajian");
                                final int id = jo.getInt("id_kajian");

                                final TemaValue s = new TemaValue();
                                s.setTitle(title);
                                s.setId(id);

                                temaValues.add(s);
                            }

                            // ArrayAdapter shows each item through toString(). An empty response
                            // array still installs an empty adapter.
                            adapter = new ArrayAdapter<TemaValue>(c,
                                    android.R.layout.simple_list_item_1, temaValues);
                            sp.setAdapter(adapter);


                        } catch (JSONException e) {
                            Toast.makeText(c, "GOOD RESPONSE BUT JAVA CAN'T PARSE JSON IT RECEIVED " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        anError.printStackTrace();
                        Log.d("Error Data", String.valueOf(anError.getMessage()));
                        Toast.makeText(c, "Data Pertemuan Kajian tidak tersedia dimohon untuk menambahkan pertemuan", Toast.LENGTH_LONG).show();
                    }
                });
    }
}
