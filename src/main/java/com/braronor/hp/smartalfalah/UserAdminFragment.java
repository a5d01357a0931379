/*
 * Shows the admin list, which a BackgroundAdmin task loads from the listAdmin.php script into a
 * recycler view. The loading flag, passed in or defaulted, decides whether onCreateView fetches at
 * once. _areLecturesLoaded lets the first visibility after view creation start one more fetch.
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

import com.braronor.hp.smartalfalah.RecyclerBackground.BackgroundAdmin;

@SuppressLint("ValidFragment")
public class UserAdminFragment extends Fragment {
    private static final String URL_DEFAULT = new URLStrings().URLDefaults;
    private static final String DATA_ADMIN = URL_DEFAULT + "listAdmin.php";
    TextView textView;
    View rootView;
    /**
     * Null only when the no-argument constructor was used; onCreateView treats that as "not yet
     * loaded" and pulls the user values from the activity intent.
     */
    Boolean loading;
    ProgressDialog dialog;
    /**
     * Set to true only in onCreateView, so setUserVisibleHint cannot start a fetch before rootView
     * exists.
     */
    Boolean _areLecturesLoaded = false;
    String username, tipeuser;

    @SuppressLint("ValidFragment")
    public UserAdminFragment(Boolean loading, String username, String tipeuser) {
        this.loading = loading;
        this.username = username;
        this.tipeuser = tipeuser;
    }

    public UserAdminFragment() {
        //The system makes the fragment again this way when UserUpdateActivity is recreated; onCreateView then takes the rest from UserUpdateActivity
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (loading == null) {
            loading = false;
            username = getActivity().getIntent().getStringExtra("user");
            tipeuser = getActivity().getIntent().getStringExtra("tipe");
        }
        rootView = inflater.inflate(R.layout.fragment_user_admin, container, false);
        textView = (TextView) rootView.findViewById(R.id.textViewAdmin);
        // For example, if constructed with loading true, no fetch happens here. The first time the
        // fragment becomes visible, one fetch runs and the flag is cleared, so later visibility
        // changes do nothing until the view is created again.
        if (!loading) {
            loading = true;
            dialog = new ProgressDialog(getActivity());
            BackgroundAdmin backgroundAdmin = new BackgroundAdmin(rootView, getActivity(), DATA_ADMIN, dialog, R.id.recycler_view_admin, username, tipeuser);
            backgroundAdmin.execute();
            _areLecturesLoaded = true;
        } else {
            _areLecturesLoaded = true;
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // With loading false, this runs after the fetch already started in onCreateView, so the
        // first visibility causes a second fetch.
        if (isVisibleToUser && _areLecturesLoaded) {
            _areLecturesLoaded = false;
            dialog = new ProgressDialog(getActivity());
            BackgroundAdmin backgroundAdmin = new BackgroundAdmin(rootView, getActivity(), DATA_ADMIN, dialog, R.id.recycler_view_admin, username, tipeuser);
            backgroundAdmin.execute();
        }
    }

}
