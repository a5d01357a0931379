package com.braronor.hp.smartalfalah;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.braronor.hp.smartalfalah.MySQL.RequestHandler;
import com.braronor.hp.smartalfalah.MySQL.SQLSpinner;
import com.braronor.hp.smartalfalah.Values.TemaValue;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddNoteActivity extends AppCompatActivity {
    EditText notulensiTxt;
    Spinner kajianSpinner;
    private final static String URL_DEFAULT = new URLStrings().URLDefaults;
    private final static String DATA_JADWAL_KAJIAN = URL_DEFAULT + "listJadwalKajian.php";
    private final static String ADD_NOTE_URL = URL_DEFAULT + "addNotulensi.php";
    ProgressDialog progressDialog;
    String mTipe;
    String mUser;
    Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_add_note);
        progressDialog = new ProgressDialog(this);
        Bundle extras = getIntent().getExtras();
        mUser = extras.getString("user");
        mTipe = extras.getString("tipe");
        notulensiTxt = findViewById(R.id.inputNote);
        kajianSpinner = findViewById(R.id.spinnerKajian);
        new SQLSpinner(this).retrieve(kajianSpinner, DATA_JADWAL_KAJIAN);
    }

    public void SubmitNote(View view) {
        TemaValue kajian = (TemaValue) kajianSpinner.getSelectedItem();
        String mNote = notulensiTxt.getText().toString().trim();

        if (kajian == null || mNote.length() == 0) {
            Toast.makeText(getApplicationContext(), "Mohon Pilih Kajian dan Masukkan Notulensi", Toast.LENGTH_LONG).show();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("id_kajian", String.valueOf(kajian.getId()));
            params.put("notulensi", mNote);
            params.put("user", mUser);
            PostNote(params);
        }
    }

    void PostNote(final Map<String, String> params){
        progressDialog.setMessage("Simpan Notulensi...");
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ADD_NOTE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            if(jsonObject.getString("message").contains("Tambah Notulensi Sukses")) {
                                mIntent =  new Intent(AddNoteActivity.this, AdminActivity.class);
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
