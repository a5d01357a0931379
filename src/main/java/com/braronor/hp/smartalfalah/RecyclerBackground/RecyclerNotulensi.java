/*
 * Shows one card_note card per NotulensiValue with theme, speaker and a "Tanggal : " label before
 * the date. Where a tap leads depends on myLayout. When it is true, the card opens
 * EditNoteActivity with the record's id and the viewer's name and type. When it is false, it opens
 * SeeNoteActivity with the theme, speaker and date. Both targets receive the minutes text. The
 * list is kept by reference, so getItemCount reflects later changes once the adapter is notified.
 */
package com.braronor.hp.smartalfalah.RecyclerBackground;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braronor.hp.smartalfalah.EditNoteActivity;
import com.braronor.hp.smartalfalah.R;
import com.braronor.hp.smartalfalah.SeeNoteActivity;
import com.braronor.hp.smartalfalah.Values.NotulensiValue;

import java.util.ArrayList;

public class RecyclerNotulensi extends RecyclerView.Adapter<RecyclerNotulensi.ViewHolder> {
    /**
     * Replaced in the constructor. A null argument would make getItemCount throw
     * NullPointerException.
     */
    ArrayList<NotulensiValue> arrayList = new ArrayList<>();
    private Context mContext;
    private String getUser, getTipe;
    /**
     * Set once by the constructor and read on every tap, so one adapter always opens the same kind
     * of screen.
     */
    private boolean myLayout;

    public RecyclerNotulensi(ArrayList<NotulensiValue> arrayList, Context context, String getUser, String getTipe, boolean myLayout){
        this.arrayList = arrayList;
        mContext = context;
        this.getUser = getUser;
        this.getTipe = getTipe;
        this.myLayout = myLayout;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_note, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerNotulensi.ViewHolder viewHolder, final int i) {
        // Captured by the listener, so a tap opens the item bound at that moment, not whatever now
        // sits at position i.
        final NotulensiValue noteValue = arrayList.get(i);

        viewHolder.itemTitle.setText(noteValue.getTema());
        viewHolder.itemSpeak.setText(noteValue.getPembicara());
        viewHolder.itemTanggal.setText("Tanggal : "+noteValue.getTanggal());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Only the edit branch sends the id and the viewer's identity. Only the other
                // branch sends theme, speaker and date, so each target must read just its own
                // keys.
                if (myLayout) {
                    intent = new Intent(mContext, EditNoteActivity.class);
                    // The id is sent as a string, e.g. 15 becomes "15".
                    intent.putExtra("id", String.valueOf(noteValue.getId()));
                    intent.putExtra("user", getUser);
                    intent.putExtra("tipe", getTipe);
                } else {
                    intent = new Intent(mContext, SeeNoteActivity.class);
                    intent.putExtra("tema", noteValue.getTema());
                    intent.putExtra("pembicara", noteValue.getPembicara());
                    intent.putExtra("tanggal", noteValue.getTanggal());
                }
                // Added after the branch, so both target screens get the full text.
                intent.putExtra("notulensi", noteValue.getNotulensi());
                // mContext must be able to start activities without FLAG_ACTIVITY_NEW_TASK, which
                // in practice means an Activity.
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        public TextView itemTitle, itemSpeak, itemTanggal;

        public ViewHolder(View itemView) {
            super(itemView);

            itemTitle = (TextView) itemView.findViewById(R.id.tema_note);
            itemSpeak = (TextView) itemView.findViewById(R.id.speaker_note);
            itemTanggal = (TextView) itemView.findViewById(R.id.tanggal_note);
        }
    }
}
