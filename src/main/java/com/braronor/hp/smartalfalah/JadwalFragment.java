/*
 * Inflates the schedule layout, then starts a BackgroundKajian task with the root view, activity,
 * list endpoint, a fresh progress dialog, the user fields and the layout flag, returning the view
 * without waiting for the task.
 */
package com.braronor.hp.smartalfalah;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braronor.hp.smartalfalah.RecyclerBackground.BackgroundKajian;

public class JadwalFragment extends Fragment {
    private static final String URL_DEFAULT = new URLStrings().URLDefaults;
    /**
     * Built from the shared base URL, so changing that base moves this endpoint too.
     */
    private static final String DATA_JADWAL_KAJIAN = URL_DEFAULT + "listJadwalKajian.php";
    ProgressDialog dialog;
    boolean myLayout = false;
    String username;
    String tipeuser;

    public JadwalFragment() {
        //Empty Constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(R.layout.fragment_jadwal, container, false);
        dialog = new ProgressDialog(getActivity());
        BackgroundKajian backgroundKajian = new BackgroundKajian(viewRoot, getActivity(), DATA_JADWAL_KAJIAN, dialog, username, tipeuser, myLayout);
        backgroundKajian.execute();

        return viewRoot;
    }
}
