/*
 * Shows one note passed in through the launching intent's extras, with its theme, speaker and date
 * above it. The note's text size can be changed one dp at a time within limits, and tapping the
 * note copies its text to the clipboard.
 */
package com.braronor.hp.smartalfalah;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.ClipboardManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class SeeNoteActivity extends AppCompatActivity {
    String tema;
    String speak;
    String tanggal;
    String note;
    Button plus;
    Button minus;
    TextView Enote;
    TextView Espeak;
    TextView Etanggal;
    TextView Etema;
    float sizeText;
    TextView noNote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_see_note);
        // Expects extras to be present: the values under "tema", "pembicara", "tanggal" and
        // "notulensi" are read from it below with no null check.
        Bundle extras = getIntent().getExtras();

        plus = (Button) findViewById(R.id.plusBtn);
        minus = (Button) findViewById(R.id.minusBtn);
        Enote = (TextView) findViewById(R.id.note);
        Etema = (TextView) findViewById(R.id.temaNote);
        Espeak = (TextView) findViewById(R.id.speakerNote);
        Etanggal = (TextView) findViewById(R.id.tanggalNote);

        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getTextSize returns pixels, so dividing by density gives dp. That dp value is
                // what setTextSize with COMPLEX_UNIT_DIP expects. For example, 40 px at density 2
                // is 20 dp, which is raised to 21.
                sizeText = Enote.getTextSize() / getResources().getDisplayMetrics().density;
                // The check comes before the increase, so a size of 28 still grows to 29; only
                // then do further taps show the limit toast.
                if (sizeText > 28) {
                    Toast.makeText(SeeNoteActivity.this, "Ukuran Text Sudah Batas Maksimal", Toast.LENGTH_SHORT).show();
                } else {
                    Enote.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeText + 1);
                }
            }
        });
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sizeText = Enote.getTextSize() / getResources().getDisplayMetrics().density;
                // Likewise, 10 dp can still shrink to 9; below 10 only the toast is shown.
                if (sizeText < 10) {
                    Toast.makeText(SeeNoteActivity.this, "Ukuran Text Sudah Batas Minimal", Toast.LENGTH_SHORT).show();
                } else {
                    Enote.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeText - 1);
                }
            }
        });
        tema = extras.getString("tema");
        speak = extras.getString("pembicara");
        tanggal = extras.getString("tanggal");
        note = extras.getString("notulensi");

        Etema.setText(tema);
        Espeak.setText(speak);
        Etanggal.setText(tanggal);
        Enote.setText(note);

        Enote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies whatever text the note view holds at the time of the tap.
                cm.setText(Enote.getText());
                Toast.makeText(SeeNoteActivity.this, "Tersalin ke Clipboard", Toast.LENGTH_SHORT).show();
            }
        });
    }


}
