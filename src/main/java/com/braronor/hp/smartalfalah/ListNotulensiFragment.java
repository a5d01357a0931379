/*
 * Admin tab that shows the list from listNotulensiKajian.php. Unlike the other tabs, creating the
 * view loads nothing and only prepares the RecyclerView. The list is fetched with BackgroundNote
 * the first time the tab becomes visible, and after that a flag blocks further fetches for this
 * instance. Becoming visible also sets the shared floating action button to open AddNoteActivity
 * with the user fields.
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

import com.braronor.hp.smartalfalah.RecyclerBackground.BackgroundNote;
import com.braronor.hp.smartalfalah.Values.NotulensiValue;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class ListNotulensiFragment extends Fragment{
    private static final String URL_DEFAULT = new URLStrings().URLDefaults;
    private static final String DATA_NOTULENSI_KAJIAN = URL_DEFAULT + "listNotulensiKajian.php";
    View rootView;
    /**
     * Set before the first fetch and never cleared, so each instance fetches its list at most
     * once.
     */
    Boolean _areLecturesLoaded = false;
    boolean myLayout = true;
    FloatingActionButton floatingActionButton;
    ProgressDialog dialog;
    ArrayList<NotulensiValue> list;
    String username;
    String tipe;
    RecyclerView recyclerView;
    boolean loading;
    private TextView textView;

    @SuppressLint("ValidFragment")
    public ListNotulensiFragment(FloatingActionButton floatingActionButton, String username, String tipe, ProgressDialog dialog, boolean loading) {
        this.floatingActionButton = floatingActionButton;
        this.username = username;
        this.tipe = tipe;
        this.dialog = dialog;
        this.loading = loading;
    }

    public ListNotulensiFragment() {
        //The system makes the fragment again this way when AdminActivity is recreated; onCreateView then takes the rest from AdminActivity
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Forced to true on every view creation, whatever the constructor received.
        loading = true;
        // A null button means the no-argument constructor was used; the button, the "user" and
        // "tipe" extras and a new dialog then come from the activity.
        if (floatingActionButton == null) {
            floatingActionButton = getActivity().findViewById(R.id.fab);
            username = getActivity().getIntent().getStringExtra("user");
            tipe = getActivity().getIntent().getStringExtra("tipe");
            dialog = new ProgressDialog(getActivity());
        }
        rootView = inflater.inflate(R.layout.fragment_list_notulensi, container, false);
        textView = (TextView) rootView.findViewById(R.id.textViewAdaNote);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view_note);
        recyclerView.setHasFixedSize(true);
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            list = new ArrayList<NotulensiValue>();
            // Reset on each visibility, because the other tabs point the same button at their own
            // activities.
            floatingActionButton.setImageResource(R.drawable.ic_note_add);
            floatingActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Context context = rootView.getContext();
                    Intent intent = new Intent(context, AddNoteActivity.class);
                    intent.putExtra("user",username);
                    intent.putExtra("tipe", tipe);
                    startActivity(intent);
                }
            });
            // Example: the first visible call sets the flag and fetches; switching away and back
            // keeps the list already shown without fetching again.
            if (!_areLecturesLoaded) {
                _areLecturesLoaded = true;
                BackgroundNote backgroundNote = new BackgroundNote(rootView, getActivity(), DATA_NOTULENSI_KAJIAN, dialog, username, tipe, myLayout, recyclerView, dialog);
                backgroundNote.execute();
            }
        }
    }
}
