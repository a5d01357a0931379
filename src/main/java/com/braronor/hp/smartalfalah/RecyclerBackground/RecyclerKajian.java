/*
 * Lists JadwalValue entries as cards and lets the user edit or delete each one. onBindViewHolder
 * fills a card and attaches a listener that opens a popup menu. The update item starts
 * EditKajianActivity with the entry's fields plus the user and tipe strings from the constructor.
 * The delete item asks for confirmation, then calls DeleteMeet. DeleteMeet posts the entry id to
 * deleteJadwal.php through the RequestHandler queue while the caller's progress dialog is shown,
 * and removes the row locally only when the server's message reports success.
 */
package com.braronor.hp.smartalfalah.RecyclerBackground;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.braronor.hp.smartalfalah.EditKajianActivity;
import com.braronor.hp.smartalfalah.MySQL.RequestHandler;
import com.braronor.hp.smartalfalah.R;
import com.braronor.hp.smartalfalah.URLStrings;
import com.braronor.hp.smartalfalah.Values.JadwalValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RecyclerKajian extends RecyclerView.Adapter<RecyclerKajian.ViewHolder> {
    private static final String URL_DEFAULT = new URLStrings().URLDefaults;
    private static final String DELETE_JADWAL_URL = URL_DEFAULT + "deleteJadwal.php";

    /**
     * Held by reference, so a confirmed delete also shrinks the caller's list.
     */
    ArrayList<JadwalValue> arrayList = new ArrayList<>();
    private ProgressDialog progressDialog;
    private Context mContext;
    /**
     * Only forwarded as the user and tipe extras to the edit screen.
     */
    private String getUser, getTipe;

    /**
     * The progress dialog belongs to the caller and is reused for every delete; its message is
     * overwritten each time.
     */
    public RecyclerKajian(ArrayList<JadwalValue> arrayList, Context context, ProgressDialog progressDialog, String getUser, String getTipe){
        this.arrayList = arrayList;
        mContext = context;
        this.getUser = getUser;
        this.getTipe = getTipe;
        this.progressDialog = progressDialog;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v =LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_jadwal, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerKajian.ViewHolder viewHolder, final int i) {
        final JadwalValue meetValue = arrayList.get(i);

        viewHolder.itemTitle.setText(meetValue.getTema());
        viewHolder.itemSpeak.setText(meetValue.getPembicara());
        viewHolder.itemTanggal.setText("Tanggal : "+meetValue.getTanggal());
        // The time string must have at least five characters, or substring throws. For example,
        // "08:00:00" shows as "08:00".
        viewHolder.itemWaktu.setText("Waktu : "+meetValue.getWaktu().substring(0,5));

        // A new listener is built on every bind, capturing this entry and index i. Rebinding a
        // recycled card replaces the old listener, so a card always acts on the entry it currently
        // shows.
        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(mContext,viewHolder.itemView);
                popupMenu.inflate(R.menu.edit_menu);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(final MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.updateMenu:
                                // v is the tapped card, so the activity starts from that view's
                                // context.
                                Context context = v.getContext();
                                Intent intent = new Intent(context, EditKajianActivity.class);
                                intent.putExtra("user", getUser);
                                intent.putExtra("tipe", getTipe);
                                // The id goes as a string extra, and the time is passed whole, not
                                // cut to five characters as on the card.
                                intent.putExtra("id", String.valueOf(meetValue.getId()));
                                intent.putExtra("tema", meetValue.getTema());
                                intent.putExtra("pembicara", meetValue.getPembicara());
                                intent.putExtra("tanggal", meetValue.getTanggal());
                                intent.putExtra("waktu", meetValue.getWaktu());
                                context.startActivity(intent);
                                break;
                            case R.id.deleteMenu:
                                AlertDialog.Builder nyDel = new AlertDialog.Builder(mContext);
                                // Not cancelable, so the dialog closes only through Yes or No.
                                nyDel.setMessage("Yakin Ingin Menghapus Pertemuan ini ?")
                                        .setCancelable(false)
                                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                // Uses the index captured at bind time; DeleteMeet
                                                // removes that index only after the server answers.
                                                DeleteMeet(String.valueOf(meetValue.getId()),arrayList,i);
                                            }
                                        })
                                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.cancel();
                                            }
                                        });
                                nyDel.show();
                                break;
                            default:
                                break;
                        }

                        // Returning false reports the click as not consumed; the chosen action has
                        // already run.
                        return false;
                    }
                });

                popupMenu.show();
            }
        };
        viewHolder.itemView.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Shows the dialog, then queues a POST whose callbacks arrive after this method returns.
     * Volley sends getParams() as a form-encoded body, for example id=7.
     */
    private void DeleteMeet(final String idn, final ArrayList<JadwalValue> arrayList, final int i){
        progressDialog.setMessage("Hapus Pertemuan...");
        progressDialog.show();

        StringRequest stringRequest =  new StringRequest(Request.Method.POST, DELETE_JADWAL_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        //Dismissing the progress dialog
                        progressDialog.dismiss();
                        //Showing toast message of the response
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            // The row is removed only if the message contains this exact text; any
                            // other reply just shows its toast. A reply without a message key
                            // throws JSONException, which is only printed.
                            if(jsonObject.getString("message").contains("Hapus Jadwal Kajian Sukses")){
                                arrayList.remove(i);
                                // Rebinding every card also rebuilds each listener, so the indices
                                // captured after the shift match the new positions.
                                notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        //Dismissing the progress dialog
                        progressDialog.hide();
                        // Every VolleyError, whatever its cause, ends here with the same toast and
                        // leaves the list unchanged.
                        Toast.makeText(mContext, "Tidak Ada Koneksi Internet", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //Creating parameters
                Map<String,String> params = new HashMap<String, String>();

                //Adding parameters
                params.put("id", idn);

                //returning parameters
                return params;
            }
        };

        //Adding the string request to the queue
        RequestHandler.getInstance(mContext).addToRequestQueue(stringRequest);
    }

    /**
     * Caches the four text views of card_jadwal so each bind only sets text.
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
