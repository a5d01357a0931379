/*
 * Shows the khotbah list read-only: each view creation inflates a fixed-size RecyclerView and
 * hands it to BackgroundKhotbah, together with a new progress dialog, the listKhotbah.php endpoint
 * and the user fields, and the task then loads the list asynchronously.
 */
package com.braronor.hp.smartalfalah;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braronor.hp.smartalfalah.RecyclerBackground.BackgroundKhotbah;

public class KhotbahFragment extends Fragment {
    private static final String URL_DEFAULT = new URLStrings().URLDefaults;
    private static final String DATA_KHOTBAH_KAJIAN = URL_DEFAULT + "listKhotbah.php";
    ProgressDialog dialog;
    RecyclerView recyclerView;
    /**
     * Passed as false here, while the admin list fragments pass true for the same parameter.
     */
    boolean myLayout = false;
    /**
     * Neither this field nor tipeuser is assigned in this class, so both reach BackgroundKhotbah
     * as null.
     */
    String username;
    String tipeuser;

    public KhotbahFragment() {
        //Empty Constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(R.layout.fragment_khotbah, container, false);
        recyclerView = (RecyclerView) viewRoot.findViewById(R.id.recycler_view_khotbah);
        recyclerView.setHasFixedSize(true);

        dialog = new ProgressDialog(getActivity());
        BackgroundKhotbah backgroundKhotbah = new BackgroundKhotbah(viewRoot, getActivity(), DATA_KHOTBAH_KAJIAN, dialog, username, tipeuser, myLayout, recyclerView, dialog);
        backgroundKhotbah.execute();
        return viewRoot;
    }
}
