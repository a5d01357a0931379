/*
 * Shows a list of study-session notes. When the view is created, it finds the recycler view and
 * hands it, along with a progress dialog and the notes URL, to a BackgroundNote task. That task
 * starts at once, and the view is returned without waiting for it.
 */
package com.braronor.hp.smartalfalah;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braronor.hp.smartalfalah.RecyclerBackground.BackgroundNote;

public class NoteFragment extends Fragment {
    private static final String URL_DEFAULT = new URLStrings().URLDefaults;
    /**
     * The endpoint is the shared base URL from URLStrings with the notes-listing PHP script name
     * appended.
     */
    private static final String DATA_NOTULENSI_KAJIAN = URL_DEFAULT + "listNotulensiKajian.php";
    ProgressDialog dialog;
    String username;
    String tipe;
    RecyclerView recyclerView;
    boolean myLayout = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View viewRoot = inflater.inflate(R.layout.fragment_note, container, false);
        dialog = new ProgressDialog(getActivity());
        recyclerView = (RecyclerView) viewRoot.findViewById(R.id.recycler_view_note);
        recyclerView.setHasFixedSize(true);
        BackgroundNote backgroundNote = new BackgroundNote(viewRoot, getActivity(), DATA_NOTULENSI_KAJIAN, dialog, username, tipe, myLayout, recyclerView, dialog);
        backgroundNote.execute();
        return viewRoot;
    }
}
