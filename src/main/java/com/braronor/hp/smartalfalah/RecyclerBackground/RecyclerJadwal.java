/*
 * Display-only RecyclerView adapter that binds each JadwalValue to a card_jadwal card showing its
 * theme, speaker, date and time. No click listener is attached, so rows cannot be acted on from
 * here.
 */
package com.braronor.hp.smartalfalah.RecyclerBackground;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braronor.hp.smartalfalah.R;
import com.braronor.hp.smartalfalah.URLStrings;
import com.braronor.hp.smartalfalah.Values.JadwalValue;

import java.util.ArrayList;

public class RecyclerJadwal extends RecyclerView.Adapter<RecyclerJadwal.ViewHolder> {
    private static final String URL_DEFAULT = new URLStrings().URLDefaults;
    private static final String DELETE_JADWAL_URL = URL_DEFAULT + "deleteJadwal.php";

    ArrayList<JadwalValue> arrayList = new ArrayList<>();
    private Context mContext;

    public RecyclerJadwal(ArrayList<JadwalValue> arrayList, Context context){
        // The list is stored by reference; getItemCount and onBindViewHolder read the caller's
        // list directly.
        this.arrayList = arrayList;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false lets the card take its layout params from the
        // RecyclerView, which then attaches it itself.
        View v =LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_jadwal, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerJadwal.ViewHolder viewHolder, final int i) {
        final JadwalValue meetValue = arrayList.get(i);

        viewHolder.itemTitle.setText(meetValue.getTema());
        viewHolder.itemSpeak.setText(meetValue.getPembicara());
        viewHolder.itemTanggal.setText("Tanggal : "+meetValue.getTanggal());
        // The time string needs at least five characters, or substring throws
        // StringIndexOutOfBoundsException. For example, "19:30:00" becomes "19:30", keeping only
        // hours and minutes.
        viewHolder.itemWaktu.setText("Waktu : "+meetValue.getWaktu().substring(0,5));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Looks up the four text views once per created card, so each bind only sets text.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        public TextView itemTitle, itemSpeak, itemTanggal, itemWaktu;

        public ViewHolder(View itemView) {
            super(itemView);

            itemTitle = (TextView) itemView.findViewById(R.id.title_pertemuan);
            itemSpeak = (TextView) itemView.findViewById(R.id.speaker_pertemuan);
            itemTanggal = (TextView) itemView.findViewById(R.id.tanggal_pertemuan);
            itemWaktu = (TextView) itemView.findViewById(R.id.waktu_pertemuan);
        }
    }
}
