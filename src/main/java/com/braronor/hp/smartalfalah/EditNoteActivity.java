/*
 * Edits the text of one existing note and posts it to the server's editNotulensi.php script.
 * onCreate fills the EditText from the "notulensi" intent extra. EditPostNotulensi(View) checks
 * that the text is not blank and passes it to EditNotulensi, which builds a Volley POST carrying
 * id, note and user and queues it through RequestHandler. The response listener parses the JSON
 * reply and toasts its message. On a success message it opens AdminActivity with the same "user"
 * and "tipe" extras and closes this screen.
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

public class EditNoteActivity extends AppCompatActivity {
    EditText notulensiTxt;
    String notulensi;
    String id;
    /**
     * The base server address is read from URLStrings once, when the class loads, and
     * UPDATE_NOTE_URL adds the script name to it.
     */
    private final static String URL_DEFAULT = new URLStrings().URLDefaults;
    private final static String UPDATE_NOTE_URL = URL_DEFAULT + "editNotulensi.php";
    ProgressDialog progressDialog;
    String mTipe;
    String mUser;
    Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_edit_note);
        progressDialog = new ProgressDialog(this);
        // Precondition: the starting intent must carry an extras bundle that includes "notulensi",
        // because the getString call reads straight from it.
        notulensi = getIntent().getExtras().getString("notulensi");
        notulensiTxt = findViewById(R.id.editNote);
        notulensiTxt.setText(notulensi);
    }

    public void EditPostNotulensi(View view) {
        // The note id is read from the same intent extras when the user submits. Trimming makes
        // text of only spaces count as empty, so it is refused with a toast rather than sent.
        id = getIntent().getExtras().getString("id");
        String mNote = notulensiTxt.getText().toString().trim();

        if (mNote.length() == 0) {
            Toast.makeText(getApplicationContext(), "Mohon Masukkan Notulensi Kajian", Toast.LENGTH_LONG).show();
        } else {
            EditNotulensi(id, mNote);
        }
    }

    /**
     * The user and type extras go into fields so that getParams can send the user and the success
     * branch can forward both to AdminActivity.
     */
    private void EditNotulensi(final String idn, final String noten){
        progressDialog.setMessage("Edit Notulensi...");
        progressDialog.show();
        Bundle extras = getIntent().getExtras();
        mUser = extras.getString("user");
        mTipe = extras.getString("tipe");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, UPDATE_NOTE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The dialog is closed before parsing, so it does not stay on screen when
                        // the reply is not valid JSON.
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            // Only a message containing this success text moves on. Any other
                            // server message is just shown, and the user stays here to try again.
                            if(jsonObject.getString("message").contains("Edit Notulensi Sukses")) {
                                mIntent =  new Intent(EditNoteActivity.this, AdminActivity.class);
                                mIntent.putExtra("user", mUser);
                                mIntent.putExtra("tipe", mTipe);
                                startActivity(mIntent);
                                finish();
                            }
                        } catch (JSONException e) {
                            // A reply that is not JSON, such as an HTML error page, ends up here,
                            // and the parse error message is toasted.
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
                // Volley calls getParams when it sends the request and encodes these as form
                // fields. The values come from the final arguments and from the mUser field set
                // above.
                Map<String, String> params = new HashMap<>();
                //Adding parameters to request
                params.put("id", idn);
                params.put("notulensi", noten);
                params.put("user", mUser);

                //returning parameter
                return params;
            }
        };

        //Adding the string request to the queue
        RequestHandler.getInstance(this).addToRequestQueue(stringRequest);
    }
}
