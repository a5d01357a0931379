/*
 * Collects a sermon's theme, preacher and date from three text fields and, when none is blank,
 * posts them with the current user through the inherited PostForm. The URL and success message are
 * plain fields, and PostKhotbah is package-visible, so EditKhotbahActivity can replace both and
 * add an id.
 */
package com.braronor.hp.smartalfalah;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

public class AddKhotbahActivity extends FormActivity {
    EditText temaTxt, khotibTxt, tanggalTxt;
    String urlKhotbah = URL_DEFAULT + "addKhotbah.php";
    String suksesKhotbah = "Tambah Khotbah Sukses";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_khotbah);
        temaTxt = findViewById(R.id.inputTemaKhotbah);
        khotibTxt = findViewById(R.id.inputKhotib);
        tanggalTxt = findViewById(R.id.inputTanggalKhotbah);
    }

    public void SubmitKhotbah(View view) {
        Map<String, String> params = new HashMap<>();
        // Values are trimmed before the blank check, so whitespace-only input is rejected.
        params.put("tema", temaTxt.getText().toString().trim());
        params.put("khotib", khotibTxt.getText().toString().trim());
        params.put("tanggal", tanggalTxt.getText().toString().trim());

        if (params.containsValue("")) {
            Toast.makeText(getApplicationContext(), "Mohon Masukkan Semua Data Khotbah", Toast.LENGTH_LONG).show();
        } else {
            // The user is added after validation, so it never triggers the "fill everything"
            // message.
            params.put("user", mUser);
            PostKhotbah(params);
        }
    }

    void PostKhotbah(Map<String, String> params) {
        PostForm(urlKhotbah, params, suksesKhotbah);
    }
}
