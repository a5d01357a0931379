// Stand-in for SortableTableView's SimpleTableHeaderAdapter (de.codecrafters.tableview.toolkit), which no registry serves: one TextView per header title.
package de.codecrafters.tableview.toolkit;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.codecrafters.tableview.TableHeaderAdapter;

public class SimpleTableHeaderAdapter extends TableHeaderAdapter {
    private final String[] headers;

    public SimpleTableHeaderAdapter(Context context, String... headers) {
        super(context);
        this.headers = headers == null ? new String[0] : headers;
    }

    @Override
    public View getHeaderView(int columnIndex, ViewGroup parentView) {
        TextView view = new TextView(getContext());
        view.setPadding(20, 10, 20, 10);
        view.setTypeface(view.getTypeface(), Typeface.BOLD);
        view.setText(columnIndex < headers.length ? headers[columnIndex] : "");
        return view;
    }
}
