/*
 * Admin tab for the khotbah list, sharing the floating action button with the other tabs. Its
 * constructor can supply the button, the user fields, a progress dialog, a context and a loading
 * flag; the no-argument path takes these from the activity instead. With loading false,
 * BackgroundKhotbah loads the list as soon as the view is made. With loading true, the load waits
 * until the tab first becomes visible and then runs once through BackgroundNote against the same
 * listKhotbah.php endpoint.
 */
package com.braronor.hp.smartalfalah;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braronor.hp.smartalfalah.RecyclerBackground.BackgroundKhotbah;
import com.braronor.hp.smartalfalah.RecyclerBackground.BackgroundNote;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class ListKhotbahFragment extends Fragment {
    private static final String URL_DEFAULT = new URLStrings().URLDefaults;
    private static final String DATA_KHOTBAH_KAJIAN = URL_DEFAULT + "listKhotbah.php";
    View rootView;
    /**
     * Set when the deferred load runs and never cleared, so that load happens at most once per
     * instance.
     */
    Boolean _areLecturesLoaded = false;
    boolean myLayout = true;
    FloatingActionButton floatingActionButton;
    ProgressDialog dialog;
    ArrayList<KhotbahFragment> list;
    String username;
    String tipe;
    RecyclerView recyclerView;
    boolean loading;
    /**
     * The deferred load uses this context rather than getActivity(), so BackgroundNote receives
     * whatever context the constructor was given.
     */
    Context context;
    private TextView textView;

    @SuppressLint("ValidFragment")
    public ListKhotbahFragment(FloatingActionButton floatingActionButton, String username, String tipe, ProgressDialog dialog, Context context, boolean loading) {
        this.floatingActionButton = floatingActionButton;
        this.username = username;
        this.tipe = tipe;
        this.dialog = dialog;
        this.context = context;
        this.loading = loading;
    }

    public ListKhotbahFragment() {
        //The system makes the fragment again this way when AdminActivity is recreated; onCreateView then takes the rest from AdminActivity
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null button marks the no-argument path. Dialog and context are rebuilt from the
        // activity as well, because the constructor that would set them never ran.
        if (floatingActionButton == null) {
            floatingActionButton = getActivity().findViewById(R.id.fab);
            username = getActivity().getIntent().getStringExtra("user");
            tipe = getActivity().getIntent().getStringExtra("tipe");
            dialog = new ProgressDialog(getActivity());
            context = getActivity();
        }
        rootView = inflater.inflate(R.layout.fragment_list_khotbah, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view_khotbah);
        recyclerView.setHasFixedSize(true);
        // loading is not changed here, so an instance built with false loads again on every new
        // view.
        if (loading == false) {
            BackgroundKhotbah backgroundKhotbah = new BackgroundKhotbah(rootView, getActivity(), DATA_KHOTBAH_KAJIAN, dialog, username, tipe, myLayout, recyclerView, dialog);
            backgroundKhotbah.execute();
        }
        textView = (TextView) rootView.findViewById(R.id.textViewAdaKhotbah);
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            list = new ArrayList<KhotbahFragment>();
            // Icon and click target are set on each visibility, because the other tabs set the
            // same shared button to their own actions.
            floatingActionButton.setImageResource(R.drawable.ic_create_white_24dp);
            floatingActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Context context = rootView.getContext();
                    Intent intent = new Intent(context, AddKhotbahActivity.class);
                    intent.putExtra("user", username);
                    intent.putExtra("tipe", tipe);
                    startActivity(intent);
                }
            });
            // Example: built with loading true, the view loads nothing, the first visible call
            // sets the flag and loads, and later visible calls skip. Built with false, this branch
            // never runs, because onCreateView already loaded.
            if (!_areLecturesLoaded && loading == true) {
                _areLecturesLoaded = true;
                BackgroundNote backgroundNote = new BackgroundNote(rootView, context, DATA_KHOTBAH_KAJIAN, dialog, username, tipe, myLayout, recyclerView, dialog);
                backgroundNote.execute();
            }
        }
    }
}
