/*
 * Reuses the add-sermon form for editing. After the parent binds the fields, it switches the URL
 * and success text, prefills theme, preacher and date from the intent's extras, and adds the
 * record's id just before posting.
 */
package com.braronor.hp.smartalfalah;

import android.os.Bundle;

import java.util.Map;

//The add form, filled from the card's extras, saving through editKhotbah.php
public class EditKhotbahActivity extends AddKhotbahActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first, since it assigns the EditTexts used below.
        super.onCreate(savedInstanceState);
        urlKhotbah = URL_DEFAULT + "editKhotbah.php";
        suksesKhotbah = "Edit Khotbah Sukses";
        Bundle extras = getIntent().getExtras();
        temaTxt.setText(extras.getString("tema"));
        khotibTxt.setText(extras.getString("khotib"));
        tanggalTxt.setText(extras.getString("tanggal"));
    }

    @Override
    void PostKhotbah(Map<String, String> params) {
        params.put("id", getIntent().getExtras().getString("id"));
        super.PostKhotbah(params);
    }
}
