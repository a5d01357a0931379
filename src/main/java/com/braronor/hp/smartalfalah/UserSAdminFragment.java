/*
 * Shows the super-admin list, which a BackgroundSuperAdmin task loads from the listSuperAdmin.php
 * script into a recycler view. onCreateView only inflates the layout; all fetching happens in
 * setUserVisibleHint.
 */
package com.braronor.hp.smartalfalah;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braronor.hp.smartalfalah.RecyclerBackground.BackgroundSuperAdmin;
import com.braronor.hp.smartalfalah.Values.NotulensiValue;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class UserSAdminFragment extends Fragment {
    private static final String URL_DEFAULT = new URLStrings().URLDefaults;
    private static final String DATA_SUPER_ADMIN = URL_DEFAULT + "listSuperAdmin.php";
    View rootView;
    ArrayList<NotulensiValue> list;
    private TextView textView;
    ProgressDialog dialog;
    Boolean _areLecturesLoaded = false;
    String username, tipeuser;

    @SuppressLint("ValidFragment")
    public UserSAdminFragment(String username, String tipeuser) {
        this.username = username;
        this.tipeuser = tipeuser;
    }

    public UserSAdminFragment() {
        //The system makes the fragment again this way when UserUpdateActivity is recreated; onCreateView then takes the rest from UserUpdateActivity
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null username means the no-argument constructor was used, so both values come from the
        // activity intent's "user" and "tipe" extras.
        if (username == null) {
            username = getActivity().getIntent().getStringExtra("user");
            tipeuser = getActivity().getIntent().getStringExtra("tipe");
        }
        rootView = inflater.inflate(R.layout.fragment_user_sadmin, container, false);
        textView = (TextView) rootView.findViewById(R.id.textViewSAdmin);
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Unlike the admin fragment, there is no guard flag here. Every time the fragment is
        // reported visible, it creates a new progress dialog and starts a new fetch, using
        // whatever rootView was last inflated.
        if (isVisibleToUser) {
            dialog = new ProgressDialog(getActivity());
            BackgroundSuperAdmin backgroundSuperAdmin = new BackgroundSuperAdmin(rootView, getActivity(), DATA_SUPER_ADMIN, dialog, R.id.recycler_view_sadmin, username, tipeuser);
            backgroundSuperAdmin.execute();
        }
    }

}
