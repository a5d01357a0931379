// Stand-in for SortableTableView's TableDataAdapter (de.codecrafters.tableview), which no registry serves: a ListView adapter whose rows are cell views laid out by the column model.
package de.codecrafters.tableview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;

import de.codecrafters.tableview.model.TableColumnDpWidthModel;

public abstract class TableDataAdapter<T> extends ArrayAdapter<T> {
    private TableColumnDpWidthModel columnModel;

    protected TableDataAdapter(Context context, T[] data) {
        super(context, 0, data == null ? new ArrayList<T>() : new ArrayList<T>(Arrays.asList(data)));
    }

    public abstract View getCellView(int rowIndex, int columnIndex, ViewGroup parentView);

    void setColumnModel(TableColumnDpWidthModel columnModel) {
        this.columnModel = columnModel;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int rowIndex, View convertView, ViewGroup parent) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        int columns = columnModel == null ? 0 : columnModel.getColumnCount();
        for (int column = 0; column < columns; column++) {
            View cell = getCellView(rowIndex, column, row);
            row.addView(cell, new LinearLayout.LayoutParams(columnModel.getColumnWidth(column),
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return row;
    }
}
