/*
 * Changes a user's username and password through the server's editUser.php script. onCreate fills
 * only the username field, from the "username" extra. SubmitEditUser(View) trims the inputs,
 * requires a username and password, and requires the confirmation to match before calling
 * EditUser. EditUser posts the id, new username and new password with Volley through
 * RequestHandler. The response listener toasts the server message and, on a matching message,
 * opens UserUpdateActivity with the caller's "user" and "tipe" extras.
 */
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

public class EditUserActivity extends AppCompatActivity {
    EditText usernameTxt, passTxt, conpassTxt;
    String userName, id, pass, conPass;
    /**
     * The base server address is read from URLStrings once, and UPDATE_USER_URL adds the script
     * name to it.
     */
    private final static String URL_DEFAULT = new URLStrings().URLDefaults;
    private final static String UPDATE_USER_URL = URL_DEFAULT + "editUser.php";
    ProgressDialog progressDialog;
    String mTipe;
    String mUser;
    Intent mIntent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_edit_user);
        progressDialog = new ProgressDialog(this);
        // The starting intent must provide the extras bundle. The code sets only the username
        // field here and leaves both password fields as the layout defines them.
        userName = getIntent().getExtras().getString("username");
        usernameTxt = findViewById(R.id.inputUserE);
        passTxt = findViewById(R.id.inputPassE);
        conpassTxt = findViewById(R.id.inputConPassE);
        usernameTxt.setText(userName);
    }

    public void SubmitEditUser(View view) {
        // The id is read from the intent at submit time. The trimmed password and confirmation are
        // kept in fields, and the new username stays local.
        id = getIntent().getExtras().getString("id");
        pass = passTxt.getText().toString().trim();
        conPass = conpassTxt.getText().toString().trim();
        String usernameEditted = usernameTxt.getText().toString().trim();
        // The confirmation is not checked for emptiness here. With a non-empty password and an
        // empty confirmation, contains("") is true but the lengths differ, so the mismatch toast
        // is shown.
        if (usernameEditted.length() == 0 || pass.length() == 0) {
            Toast.makeText(getApplicationContext(), "Tolong Masukkan Semua Entry Data", Toast.LENGTH_LONG).show();
        }else if(pass.contains(conPass) && pass.length() == conPass.length()) {
            EditUser(id, usernameEditted, pass);
        }else if (!pass.contains(conPass) || pass.length() != conPass.length()) {
            Toast.makeText(getApplicationContext(), "Password Harus Sama Dengan Konfirmasi Password", Toast.LENGTH_LONG).show();
        }
        else{
            Toast.makeText(getApplicationContext(), "Edit User Error", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The caller's user and type extras are stored for the navigation after success. Only the id,
     * new username and new password are sent to the server.
     */
    private void EditUser(final String id_user, final String inputUser, final String inputPass){
        progressDialog.setMessage("Edit User...");
        progressDialog.show();
        Bundle extras = getIntent().getExtras();
        mUser = extras.getString("user");
        mTipe = extras.getString("tipe");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, UPDATE_USER_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The dialog is closed before parsing, so a reply that is not JSON does
                        // not leave it on screen.
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            if(jsonObject.getString("message").contains("Edit Notulensi Sukses")) {
                                // The caller's user and type go along to UserUpdateActivity, and
                                // finish() removes this form, so Back does not return to it.
                                mIntent =  new Intent(EditUserActivity.this, UserUpdateActivity.class);
                                mIntent.putExtra("user", mUser);
                                mIntent.putExtra("tipe", mTipe);
                                startActivity(mIntent);
                                finish();
                            }
                        } catch (JSONException e) {
                            // A parse failure toasts the exception message, and the user stays on
                            // this form.
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.hide();
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley reads these form fields when it sends the request. The new password is
                // sent as typed, after trimming.
                Map<String, String> params = new HashMap<>();
                //Adding parameters to request
                params.put("id", id_user);
                params.put("user", inputUser);
                params.put("pass",inputPass);
                //returning parameter
                return params;
            }
        };

        //Adding the string request to the queue
        RequestHandler.getInstance(this).addToRequestQueue(stringRequest);
    }
}
