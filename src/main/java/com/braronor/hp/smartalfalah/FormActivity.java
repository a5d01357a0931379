/*
 * Serves as the base of the admin's form screens. onCreate must run, through super.onCreate in
 * each subclass, before PostForm, because PostForm uses the dialog and the user and tipe it sets.
 * PostForm sends the fields as a Volley form POST and reads a JSON reply with a message. It shows
 * that message either way and leaves the form only when the message contains the success word. A
 * network error or a reply that is not JSON keeps the form open with its fields.
 */
package com.braronor.hp.smartalfalah;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.braronor.hp.smartalfalah.MySQL.RequestHandler;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//The admin's add and edit forms: extras user and tipe in, the data posted, the server's message shown, back to AdminActivity on success
public abstract class FormActivity extends AppCompatActivity {
    /**
     * Being static, it is read once when the class loads and shared by every subclass.
     */
    final static String URL_DEFAULT = new URLStrings().URLDefaults;
    ProgressDialog progressDialog;
    String mTipe;
    String mUser;
    /**
     * Only the success branch builds and starts this; nothing else here reads it.
     */
    Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        progressDialog = new ProgressDialog(this);
        Bundle extras = getIntent().getExtras();
        mUser = extras.getString("user");
        mTipe = extras.getString("tipe");
    }

    /**
     * sukses is matched as a substring of the message. For example, with sukses "Sukses" the reply
     * "Tambah Jadwal Kajian Sukses" leaves the form, while "Tambah Jadwal Kajian Gagal" keeps it
     * open.
     */
    void PostForm(String url, final Map<String, String> params, final String sukses){
        progressDialog.setMessage("Simpan Data...");
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            // A reply that is not a JSON object, or one without a message key,
                            // throws JSONException; its text is shown as a toast and the form
                            // stays open.
                            JSONObject jsonObject = new JSONObject(response);
                            Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            if(jsonObject.getString("message").contains(sukses)) {
                                // A new AdminActivity is started with the same extras, so its
                                // lists load again and show the saved row. finish then takes the
                                // form off the back stack.
                                mIntent =  new Intent(FormActivity.this, AdminActivity.class);
                                mIntent.putExtra("user", mUser);
                                mIntent.putExtra("tipe", mTipe);
                                startActivity(mIntent);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any Volley error, such as a timeout or an HTTP error status, gives the
                        // same no-connection toast and keeps the form as it is.
                        progressDialog.hide();
                        Toast.makeText(getApplicationContext(), "Tidak Ada Koneksi Internet", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley encodes this map as the form-encoded body of the POST.
                return params;
            }
        };

        //Adding the string request to the queue
        RequestHandler.getInstance(this).addToRequestQueue(stringRequest);
    }
}
