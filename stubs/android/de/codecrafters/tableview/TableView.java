// Stand-in for SortableTableView's TableView (de.codecrafters.tableview), which no registry serves: a header row above a ListView of data rows.
package de.codecrafters.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import de.codecrafters.tableview.listeners.TableDataClickListener;
import de.codecrafters.tableview.model.TableColumnDpWidthModel;

/**
 * Lays a horizontal header row above a ListView, starting with a four-column model; each setter
 * for the column model, column count, header adapter or data adapter calls rebuild, which
 * recreates one header cell per column at the model's width and passes the model to the data
 * adapter. Row clicks reach each data click listener through a copy of the listener list, and
 * positions outside the data adapter are skipped.
 */
public class TableView<T> extends LinearLayout {
    private final LinearLayout headerView;
    private final ListView dataView;
    private final List<TableDataClickListener<T>> dataClickListeners = new ArrayList<>();
    private TableColumnDpWidthModel columnModel;
    private TableHeaderAdapter headerAdapter;
    private TableDataAdapter<T> dataAdapter;

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, AttributeSet attributes) {
        super(context, attributes);
        setOrientation(VERTICAL);
        columnModel = new TableColumnDpWidthModel(context, 4, 100);
        headerView = new LinearLayout(context);
        headerView.setOrientation(HORIZONTAL);
        addView(headerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dataView = new ListView(context);
        dataView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (dataAdapter == null || position < 0 || position >= dataAdapter.getCount()) return;
                T item = dataAdapter.getItem(position);
                for (TableDataClickListener<T> listener : new ArrayList<>(dataClickListeners)) {
                    listener.onDataClicked(position, item);
                }
            }
        });
        addView(dataView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public void setColumnModel(TableColumnDpWidthModel columnModel) {
        this.columnModel = columnModel;
        rebuild();
    }

    public void setColumnCount(int columnCount) {
        columnModel.setColumnCount(columnCount);
        rebuild();
    }

    public void setHeaderBackgroundColor(int color) {
        headerView.setBackgroundColor(color);
    }

    public void setHeaderAdapter(TableHeaderAdapter headerAdapter) {
        this.headerAdapter = headerAdapter;
        rebuild();
    }

    public void setDataAdapter(TableDataAdapter<T> dataAdapter) {
        this.dataAdapter = dataAdapter;
        dataView.setAdapter(dataAdapter);
        rebuild();
    }

    public void addDataClickListener(TableDataClickListener<T> listener) {
        dataClickListeners.add(listener);
    }

    private void rebuild() {
        headerView.removeAllViews();
        if (headerAdapter != null) {
            for (int column = 0; column < columnModel.getColumnCount(); column++) {
                View cell = headerAdapter.getHeaderView(column, headerView);
                headerView.addView(cell, new LayoutParams(columnModel.getColumnWidth(column),
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        if (dataAdapter != null) dataAdapter.setColumnModel(columnModel);
    }
}
