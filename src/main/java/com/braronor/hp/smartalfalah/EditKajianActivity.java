/*
 * Reuses the add-schedule form for editing. After the parent's onCreate lays out the form and
 * finds the fields, it points the URL and message at the edit endpoint and prefills the fields
 * from the launching intent's extras. Before posting, it adds the record id.
 */
package com.braronor.hp.smartalfalah;

import android.os.Bundle;

import java.util.Map;

//The add form, filled from the card's extras, saving through editJadwal.php
public class EditKajianActivity extends AddJadwalActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run first, because it sets the layout and assigns the EditTexts filled below.
        super.onCreate(savedInstanceState);
        urlJadwal = URL_DEFAULT + "editJadwal.php";
        suksesJadwal = "Edit Jadwal Kajian Sukses";
        Bundle extras = getIntent().getExtras();
        temaTxt.setText(extras.getString("tema"));
        pembicaraTxt.setText(extras.getString("pembicara"));
        tanggalTxt.setText(extras.getString("tanggal"));
        waktuTxt.setText(extras.getString("waktu"));
    }

    @Override
    void PostJadwal(Map<String, String> params) {
        params.put("id", getIntent().getExtras().getString("id"));
        super.PostJadwal(params);
    }
}
