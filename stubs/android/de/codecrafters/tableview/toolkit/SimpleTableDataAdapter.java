// Stand-in for SortableTableView's SimpleTableDataAdapter (de.codecrafters.tableview.toolkit), which no registry serves: one TextView per String cell.
package de.codecrafters.tableview.toolkit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.codecrafters.tableview.TableDataAdapter;

public class SimpleTableDataAdapter extends TableDataAdapter<String[]> {
    public SimpleTableDataAdapter(Context context, String[][] data) {
        super(context, data);
    }

    @Override
    public View getCellView(int rowIndex, int columnIndex, ViewGroup parentView) {
        String[] row = getItem(rowIndex);
        TextView view = new TextView(getContext());
        view.setPadding(20, 10, 20, 10);
        view.setText(row != null && columnIndex < row.length && row[columnIndex] != null ? row[columnIndex] : "");
        return view;
    }
}
