// Stand-in for SortableTableView's TableColumnDpWidthModel (de.codecrafters.tableview.model), which no registry serves: column count and dp widths.
package de.codecrafters.tableview.model;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class TableColumnDpWidthModel {
    private final float density;
    private final int defaultWidthDp;
    private final Map<Integer, Integer> widthsDp = new HashMap<>();
    private int columnCount;

    public TableColumnDpWidthModel(Context context, int columnCount, int defaultColumnWidthInDp) {
        this.density = context.getResources().getDisplayMetrics().density;
        this.columnCount = columnCount;
        this.defaultWidthDp = defaultColumnWidthInDp;
    }

    public void setColumnWidth(int columnIndex, int widthInDp) {
        widthsDp.put(columnIndex, widthInDp);
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    /** Width of the column in px. */
    public int getColumnWidth(int columnIndex) {
        Integer dp = widthsDp.get(columnIndex);
        return Math.round((dp != null ? dp : defaultWidthDp) * density);
    }
}
