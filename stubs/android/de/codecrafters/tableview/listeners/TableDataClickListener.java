// Stand-in for SortableTableView's TableDataClickListener (de.codecrafters.tableview.listeners), which no registry serves.
package de.codecrafters.tableview.listeners;

public interface TableDataClickListener<T> {
    void onDataClicked(int rowIndex, T clickedData);
}
