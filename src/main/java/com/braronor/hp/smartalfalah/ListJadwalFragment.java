/*
 * Admin tab that shows the list from listJadwalKajian.php. It gets the shared floating action
 * button and the user fields from its constructor or, after a no-argument recreation, from the
 * hosting activity and its intent extras. onCreateView loads the list unless loading is already
 * true. Each time the tab becomes visible after a view creation it loads once more, and becoming
 * visible also points the button at AddJadwalActivity.
 */
package com.braronor.hp.smartalfalah;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braronor.hp.smartalfalah.RecyclerBackground.BackgroundKajian;
import com.braronor.hp.smartalfalah.Values.JadwalValue;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class ListJadwalFragment extends Fragment{
    private static final String URL_DEFAULT = new URLStrings().URLDefaults;
    private static final String DATA_JADWAL_KAJIAN = URL_DEFAULT + "listJadwalKajian.php";
    View rootView;
    /**
     * Becomes true whenever onCreateView runs, whether or not that call loaded. setUserVisibleHint
     * consumes it, so each view creation arms exactly one reload on the next visibility.
     */
    Boolean _areLecturesLoaded = false;
    boolean myLayout = true;
    FloatingActionButton floatingActionButton;
    ProgressDialog dialog;
    ArrayList<JadwalValue> list;
    String username;
    String tipeuser;
    /**
     * When true, onCreateView skips its own load. The first load sets it to true, so a later view
     * recreation of the same instance does not load again from onCreateView.
     */
    boolean loading;
    TextView textView;

    @SuppressLint("ValidFragment")
    public ListJadwalFragment(FloatingActionButton floatingActionButton, String username, String tipeuser, boolean loading ){
        this.floatingActionButton = floatingActionButton;
        this.username = username;
        this.tipeuser = tipeuser;
        this.loading = loading;
    }

    public ListJadwalFragment() {
        //The system makes the fragment again this way when AdminActivity is recreated; onCreateView then takes the rest from AdminActivity
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null button means the no-argument constructor was used; the button is then taken from
        // the activity, which must contain R.id.fab, and the "user" and "tipe" extras from its
        // intent.
        if (floatingActionButton == null) {
            floatingActionButton = getActivity().findViewById(R.id.fab);
            username = getActivity().getIntent().getStringExtra("user");
            tipeuser = getActivity().getIntent().getStringExtra("tipe");
        }
        rootView = inflater.inflate(R.layout.fragment_list_jadwal, container, false);
        textView = (TextView) rootView.findViewById(R.id.textViewCheck);
        dialog = new ProgressDialog(getActivity());
        if (loading == false) {
            loading = true;
            BackgroundKajian backgroundKajian = new BackgroundKajian(rootView, getActivity(), DATA_JADWAL_KAJIAN, dialog, username, tipeuser, myLayout);
            backgroundKajian.execute();
            _areLecturesLoaded = true;
        }else {
            _areLecturesLoaded = true;
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            list = new ArrayList<JadwalValue>();
            // The button is shared with the other tabs, so its icon and click target are set again
            // each time this tab becomes visible.
            floatingActionButton.setImageResource(R.drawable.ic_add_white_24dp);
            floatingActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Context context = rootView.getContext();
                    Intent intent = new Intent(context, AddJadwalActivity.class);
                    intent.putExtra("user",username);
                    intent.putExtra("tipe", tipeuser);
                    startActivity(intent);
                }
            });
            // Example: built with loading false, onCreateView loads and arms the flag, the first
            // visibility loads again and clears it, and later visibility changes do not reload
            // until the view is created again. A visibility call that comes before onCreateView
            // finds the flag false and loads nothing.
            if(_areLecturesLoaded) {
                _areLecturesLoaded = false;
                // Each reload gets a new dialog built from the current activity.
                dialog = new ProgressDialog(getActivity());
                BackgroundKajian backgroundKajian = new BackgroundKajian(rootView, getActivity(), DATA_JADWAL_KAJIAN, dialog, username, tipeuser, myLayout);
                backgroundKajian.execute();
            }
        }
    }
}
