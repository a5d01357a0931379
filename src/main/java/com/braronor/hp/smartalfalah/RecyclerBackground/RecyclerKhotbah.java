/*
 * Lists KhotbahValue entries as cards showing theme, khotib and date, each tappable for a popup
 * with edit and delete actions. Edit starts EditKhotbahActivity with the entry's fields and the
 * user and tipe strings from the constructor. Delete asks for confirmation, and a Yes calls
 * DeleteKhotbah. DeleteKhotbah posts the id and tanggal to deleteKhotbah.php through the
 * RequestHandler queue while the caller's progress dialog is shown. It then drops the row locally
 * only if the reply message contains the expected success text.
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
import com.braronor.hp.smartalfalah.EditKhotbahActivity;
import com.braronor.hp.smartalfalah.MySQL.RequestHandler;
import com.braronor.hp.smartalfalah.R;
import com.braronor.hp.smartalfalah.URLStrings;
import com.braronor.hp.smartalfalah.Values.KhotbahValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RecyclerKhotbah extends RecyclerView.Adapter<RecyclerKhotbah.ViewHolder> {
    private static final String URL_DEFAULT = new URLStrings().URLDefaults;
    private static final String DELETE_KHOTBAH_URL = URL_DEFAULT + "deleteKhotbah.php";

    /**
     * Stored by reference, so a confirmed delete removes the entry from the caller's list as well.
     */
    ArrayList<KhotbahValue> arrayList = new ArrayList<>();
    private ProgressDialog progressDialog;
    private Context mContext;
    /**
     * Read only when building the extras for the edit screen.
     */
    private String getUser, getTipe;

    public RecyclerKhotbah(ArrayList<KhotbahValue> arrayList, Context context, ProgressDialog progressDialog, String getUser, String getTipe){
        this.arrayList = arrayList;
        mContext = context;
        // The caller owns this dialog; every delete reuses it and overwrites its message.
        this.progressDialog = progressDialog;
        this.getUser = getUser;
        this.getTipe = getTipe;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates card_khotbah with attachToRoot false, leaving attachment to the RecyclerView.
        View v =LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_khotbah, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerKhotbah.ViewHolder viewHolder, final int i) {
        final KhotbahValue khotbahValue = arrayList.get(i);

        viewHolder.itemTitle.setText(khotbahValue.getTema());
        viewHolder.itemSpeak.setText(khotbahValue.getKhotib());
        viewHolder.itemTanggal.setText("Tanggal : "+khotbahValue.getTanggal());

        // Built anew on each bind with this entry and index i captured. A recycled card's previous
        // listener is replaced, so taps act on the entry currently shown.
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
                                // v is the tapped card, whose context launches the edit screen.
                                Context context = v.getContext();
                                Intent intent = new Intent(context, EditKhotbahActivity.class);
                                intent.putExtra("user", getUser);
                                intent.putExtra("tipe", getTipe);
                                // The numeric id is sent as a string extra; tema, khotib and
                                // tanggal are passed unchanged.
                                intent.putExtra("id", String.valueOf(khotbahValue.getId()));
                                intent.putExtra("tema", khotbahValue.getTema());
                                intent.putExtra("khotib", khotbahValue.getKhotib());
                                intent.putExtra("tanggal", khotbahValue.getTanggal());
                                context.startActivity(intent);
                                break;
                            case R.id.deleteMenu:
                                AlertDialog.Builder nyDel = new AlertDialog.Builder(mContext);
                                // Not cancelable, so only Yes or No closes the dialog.
                                nyDel.setMessage("Yakin Ingin Menghapus Pertemuan ini ?")
                                        .setCancelable(false)
                                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                // Passes the id, the date and the index captured at
                                                // bind time; removal happens later, in the response
                                                // callback.
                                                DeleteKhotbah(String.valueOf(khotbahValue.getId()), khotbahValue.getTanggal(), arrayList,i);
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

                        // False marks the menu click as not consumed after the action has run.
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
     * Shows the dialog and queues a POST, then returns. The response and error callbacks run
     * later, so the list changes only after the server replies.
     */
    private void DeleteKhotbah(final String idn, final String tanggal, final ArrayList<KhotbahValue> arrayList, final int i){
        progressDialog.setMessage("Hapus Pertemuan...");
        progressDialog.show();

        StringRequest stringRequest =  new StringRequest(Request.Method.POST, DELETE_KHOTBAH_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        //Dismissing the progress dialog
                        progressDialog.dismiss();
                        //Showing toast message of the response
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            // The reply message must contain this exact phrase for the row to be
                            // removed. Otherwise only the toast appears. A reply lacking a message
                            // key throws JSONException, which is just printed.
                            if(jsonObject.getString("message").contains("Hapus Jadwal Kajian Sukses")){
                                arrayList.remove(i);
                                // A full rebind rebuilds every listener, so positions captured
                                // after the removal line up with the shifted list.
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
                        // Any VolleyError lands here with the same toast and leaves the list
                        // untouched.
                        Toast.makeText(mContext, "Tidak Ada Koneksi Internet", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //Creating parameters
                Map<String,String> params = new HashMap<String, String>();

                //Adding parameters
                params.put("id", idn);
                // Both pairs go in one form-encoded body, for example id=3 together with the
                // entry's date string.
                params.put("tanggal", tanggal);


                //returning parameters
                return params;
            }
        };

        //Adding the string request to the queue
        RequestHandler.getInstance(mContext).addToRequestQueue(stringRequest);
    }

    /**
     * Caches the three text views of card_khotbah so binding only sets text.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        public TextView itemTitle, itemSpeak, itemTanggal;

        public ViewHolder(View itemView) {
            super(itemView);

            itemTitle = (TextView) itemView.findViewById(R.id.tema_khotbah);
            itemSpeak = (TextView) itemView.findViewById(R.id.khotib_jumat);
            itemTanggal = (TextView) itemView.findViewById(R.id.tanggal_khotbah);
        }
    }
}
