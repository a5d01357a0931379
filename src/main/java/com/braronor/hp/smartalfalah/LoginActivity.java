/*
 * Admin login screen, locked to portrait. The login handler checks that both fields have text
 * after trimming, then posts them as form fields to loginAdmin.php through the Volley queue
 * obtained from RequestHandler. The reply's JSON "message" is shown as a toast. One of two welcome
 * phrases opens AdminActivity with the returned id as "user" and a role string as "tipe", the
 * extras the admin tabs read back.
 */
package com.braronor.hp.smartalfalah;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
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

public class LoginActivity extends AppCompatActivity {
    private static final String URL_DEFAULT = new URLStrings().URLDefaults;
    private String URLlogin = URL_DEFAULT + "loginAdmin.php";
    EditText usernameE, passwordE;
    private ProgressDialog progressDialog;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_login);
        Button loginB = (Button) findViewById(R.id.loginBtn);
        usernameE = (EditText) findViewById(R.id.userAdmin);
        passwordE = (EditText) findViewById(R.id.passAdmin);
        progressDialog = new ProgressDialog(this);

    }

    /**
     * The View parameter is the signature a click handler declared in the layout needs. Example: a
     * username of only spaces trims to empty, so only the warning toast shows and no request is
     * sent.
     */
    public void LoginAdmin(View view){
        String user = usernameE.getText().toString().trim();
        String pass = passwordE.getText().toString().trim();
        if(user.length()>0 && pass.length()>0) {
            userExecute();
        } else {
            Toast.makeText(getApplicationContext(),"Mohon Masukkan Password dan Username",Toast.LENGTH_SHORT).show();
        }
    }

    private void userExecute() {
        // The fields are read again without trimming, so the server receives any surrounding
        // spaces that the check in LoginAdmin ignored.
        final String user = usernameE.getText().toString();
        final String pass = passwordE.getText().toString();

        // The dialog is shown before queueing and is closed in whichever callback runs.
        progressDialog.setMessage("Login...");
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URLlogin,
                new Response.Listener<String>(){
                    @Override
                    public void onResponse(String s) {
                        // Volley delivers this callback on the main thread, so the dialog and the
                        // toasts can be used directly.
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            // Matching uses contains. The admin phrase is not a substring of the
                            // super-admin phrase because "Super" sits inside it, so the order of
                            // the two checks does not change the result. Any other message leaves
                            // the user on this screen.
                            if (jsonObject.getString("message").contains("Selamat Datang Admin Kajian")){
                                intent = new Intent(getApplicationContext(), AdminActivity.class);
                                // A reply without "myid" throws JSONException here and goes to the
                                // catch below, without starting AdminActivity.
                                intent.putExtra("user", jsonObject.getString("myid"));
                                intent.putExtra("tipe", "Admin");
                                startActivity(intent);
                            } else if (jsonObject.getString("message").contains("Selamat Datang Super Admin Kajian")) {
                                intent = new Intent(getApplicationContext(), AdminActivity.class);
                                intent.putExtra("user", jsonObject.getString("myid"));
                                intent.putExtra("tipe", "Super Admin");
                                startActivity(intent);
                            }

                        } catch (JSONException e) {
                            // A reply that is not JSON, or that has no "message", ends here with
                            // the parser's message shown as a toast.
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError){
                        // Every Volley failure, including a timeout or a server error status, is
                        // reported to the user as no internet connection.
                        progressDialog.hide();
                        Toast.makeText(getApplicationContext(),"Tidak Ada Koneksi Internet", Toast.LENGTH_LONG ).show();
                    }
                })  {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError{
                Map<String, String> params = new HashMap<>();
                params.put("user", user);
                params.put("pass", pass);
                return params;
            }
        };
        // Queueing returns at once; the outcome arrives later in one of the two listeners above.
        RequestHandler.getInstance(this).addToRequestQueue(stringRequest);
    }
}
