/*
 * Shows one card_user card per TemaValue, with the title as the username text. Tapping a card
 * opens EditUserActivity with that item's id and username plus the viewer's own name and type. The
 * list is kept by reference, so getItemCount follows later changes to it, though the view only
 * redraws after the adapter is notified.
 */
package com.braronor.hp.smartalfalah.RecyclerBackground;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braronor.hp.smartalfalah.EditUserActivity;
import com.braronor.hp.smartalfalah.R;
import com.braronor.hp.smartalfalah.Values.TemaValue;

import java.util.ArrayList;

public class RecyclerAdmin extends RecyclerView.Adapter<RecyclerAdmin.ViewHolder> {
    /**
     * The empty list is replaced in the constructor, so a null argument would make getItemCount
     * throw NullPointerException.
     */
    ArrayList<TemaValue> arrayList = new ArrayList<>();
    private Context mContext;
    private String getUser, getTipe;

    public RecyclerAdmin(ArrayList<TemaValue> arrayList, Context context, String getUser, String getTipe){
        this.arrayList = arrayList;
        mContext = context;
        this.getUser = getUser;
        this.getTipe = getTipe;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_user, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerAdmin.ViewHolder viewHolder, final int i) {
        // The listener captures this item rather than the position. A later rebind of the same
        // holder replaces the listener, so each tap opens the item shown at that moment.
        final TemaValue userValue = arrayList.get(i);

        viewHolder.itemUser.setText(userValue.getTitle());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, EditUserActivity.class);
                // The id travels as a string, e.g. 7 becomes "7", so the receiver must read it
                // with getString.
                intent.putExtra("id", String.valueOf(userValue.getId()));
                intent.putExtra("username", userValue.getTitle());
                intent.putExtra("user", getUser);
                intent.putExtra("tipe", getTipe);
                // The intent carries no FLAG_ACTIVITY_NEW_TASK, so mContext should be an Activity.
                // Android requires that flag when starting from other contexts.
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        public TextView itemUser;

        public ViewHolder(View itemView) {
            super(itemView);

            // Looked up once per holder, so binding only sets text.
            itemUser = (TextView) itemView.findViewById(R.id.username_user);
        }
    }
}
