/*
 * Collects a study schedule's theme, speaker, date and time from four text fields and, when all
 * four are filled, posts them with the current user through the inherited PostForm. The target URL
 * and success message are plain fields, and PostJadwal is package-visible. This lets
 * EditKajianActivity swap both after onCreate and add an id before posting.
 */
package com.braronor.hp.smartalfalah;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

public class AddJadwalActivity extends FormActivity {
    EditText temaTxt, pembicaraTxt, tanggalTxt, waktuTxt;
    String urlJadwal = URL_DEFAULT + "addJadwal.php";
    String suksesJadwal = "Tambah Jadwal Kajian Sukses";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_jadwal);
        temaTxt = findViewById(R.id.inputTema);
        pembicaraTxt = findViewById(R.id.inputPembicara);
        tanggalTxt = findViewById(R.id.inputTanggal);
        waktuTxt = findViewById(R.id.inputWaktu);
    }

    public void SubmitJadwal(View view) {
        Map<String, String> params = new HashMap<>();
        // Each value is trimmed first, so a field holding only spaces counts as empty in the check
        // below.
        params.put("tema", temaTxt.getText().toString().trim());
        params.put("pembicara", pembicaraTxt.getText().toString().trim());
        params.put("tanggal", tanggalTxt.getText().toString().trim());
        params.put("waktu", waktuTxt.getText().toString().trim());

        // containsValue("") catches any blank field. "user" is added only after the check, so its
        // value is not part of the emptiness test.
        if (params.containsValue("")) {
            Toast.makeText(getApplicationContext(), "Mohon Masukkan Semua Data Kajian", Toast.LENGTH_LONG).show();
        } else {
            params.put("user", mUser);
            PostJadwal(params);
        }
    }

    void PostJadwal(Map<String, String> params) {
        PostForm(urlJadwal, params, suksesJadwal);
    }
}
