/*
 * Lets a user write minutes for a study session chosen from a spinner, then posts the session id,
 * the text and the current user to addNotulensi.php through the inherited PostForm. The spinner is
 * filled once in onCreate by SQLSpinner from listJadwalKajian.php, so its items may not be there
 * yet when the screen first shows.
 */
package com.braronor.hp.smartalfalah;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.braronor.hp.smartalfalah.MySQL.SQLSpinner;
import com.braronor.hp.smartalfalah.Values.TemaValue;

import java.util.HashMap;
import java.util.Map;

public class AddNoteActivity extends FormActivity {
    EditText notulensiTxt;
    Spinner kajianSpinner;
    private final static String DATA_JADWAL_KAJIAN = URL_DEFAULT + "listJadwalKajian.php";
    private final static String ADD_NOTE_URL = URL_DEFAULT + "addNotulensi.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_note);
        notulensiTxt = findViewById(R.id.inputNote);
        kajianSpinner = findViewById(R.id.spinnerKajian);
        new SQLSpinner(this).retrieve(kajianSpinner, DATA_JADWAL_KAJIAN);
    }

    public void SubmitNote(View view) {
        // The cast holds only while the spinner's items are TemaValue objects. getSelectedItem
        // gives null when the spinner has no items, for example before its list has arrived, and
        // the check below catches that.
        TemaValue kajian = (TemaValue) kajianSpinner.getSelectedItem();
        String mNote = notulensiTxt.getText().toString().trim();

        if (kajian == null || mNote.length() == 0) {
            Toast.makeText(getApplicationContext(), "Mohon Pilih Kajian dan Masukkan Notulensi", Toast.LENGTH_LONG).show();
        } else {
            Map<String, String> params = new HashMap<>();
            // The id is sent as its decimal string, e.g. 12 becomes "12".
            params.put("id_kajian", String.valueOf(kajian.getId()));
            params.put("notulensi", mNote);
            params.put("user", mUser);
            PostForm(ADD_NOTE_URL, params, "Tambah Notulensi Sukses");
        }
    }
}
