package com.braronor.hp.smartalfalah;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.braronor.hp.smartalfalah.MySQL.RequestHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddKhotbahActivity extends AppCompatActivity {
    EditText temaTxt, khotibTxt, tanggalTxt;
    final static String URL_DEFAULT = new URLStrings().URLDefaults;
    String urlKhotbah = URL_DEFAULT + "addKhotbah.php";
    String suksesKhotbah = "Tambah Khotbah Sukses";
    ProgressDialog progressDialog;
    String mTipe;
    String mUser;
    Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_add_khotbah);
        progressDialog = new ProgressDialog(this);
        Bundle extras = getIntent().getExtras();
        mUser = extras.getString("user");
        mTipe = extras.getString("tipe");
        temaTxt = findViewById(R.id.inputTemaKhotbah);
        khotibTxt = findViewById(R.id.inputKhotib);
        tanggalTxt = findViewById(R.id.inputTanggalKhotbah);
    }

    public void SubmitKhotbah(View view) {
        Map<String, String> params = new HashMap<>();
        params.put("tema", temaTxt.getText().toString().trim());
        params.put("khotib", khotibTxt.getText().toString().trim());
        params.put("tanggal", tanggalTxt.getText().toString().trim());

        if (params.containsValue("")) {
            Toast.makeText(getApplicationContext(), "Mohon Masukkan Semua Data Khotbah", Toast.LENGTH_LONG).show();
        } else {
            params.put("user", mUser);
            PostKhotbah(params);
        }
    }

    void PostKhotbah(final Map<String, String> params){
        progressDialog.setMessage("Simpan Khotbah...");
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, urlKhotbah,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            if(jsonObject.getString("message").contains(suksesKhotbah)) {
                                mIntent =  new Intent(AddKhotbahActivity.this, AdminActivity.class);
                                mIntent.putExtra("user", mUser);
                                mIntent.putExtra("tipe", mTipe);
                                startActivity(mIntent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.hide();
                        Toast.makeText(getApplicationContext(), "Tidak Ada Koneksi Internet", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };

        //Adding the string request to the queue
        RequestHandler.getInstance(this).addToRequestQueue(stringRequest);
    }
}
