/*
 * Shows a finance spreadsheet stored at a fixed path on external storage as a table, and can
 * refresh it by downloading the file again. onCreateView reads sheet 0 with jxl: row 0 becomes the
 * header titles, and populateData copies rows 1 to 15, columns 0 to 4, into dataExcel for the
 * table adapter. When the page becomes visible, setUserVisibleHint takes over the host's floating
 * action button as a refresh button. The refresh runs a DownloadExcel task, and its onPostExecute
 * repeats the same read-and-bind steps. Both paths share the static file, dataExcel and the table
 * view found in viewRoot, so onCreateView must have run before a refresh completes.
 */
package com.braronor.hp.smartalfalah;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.braronor.hp.smartalfalah.Values.CellValue;

import de.codecrafters.tableview.TableView;
import de.codecrafters.tableview.listeners.TableDataClickListener;
import de.codecrafters.tableview.model.TableColumnDpWidthModel;
import de.codecrafters.tableview.toolkit.SimpleTableDataAdapter;
import de.codecrafters.tableview.toolkit.SimpleTableHeaderAdapter;

import java.io.File;
import java.util.ArrayList;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

/**
 * The fragment has a constructor with arguments, which lint flags for fragments, and this
 * annotation turns that check off.
 */
@SuppressLint("ValidFragment")
public class FinanceFragment extends Fragment{
    /**
     * This is static and shared by every instance and by the refresh callback. Both the first load
     * and each refresh read this one path, whether the file was already there or has just been
     * downloaded.
     */
    private static File filename = new File(Environment.getExternalStorageDirectory()+"/AlFalah/keuangan.xls");
    Boolean download = false;
    /**
     * Holds the cell text for each row, built by populateData and handed to the table's data
     * adapter.
     */
    String[][] dataExcel;
    String name_file;
    ProgressDialog progressDialog;
    FloatingActionButton floatingActionButton;
    boolean loading;
    TableView<String[]> tb;
    View viewRoot;

    @SuppressLint("ValidFragment")
    public FinanceFragment(FloatingActionButton ref, boolean loading){
        this.floatingActionButton = ref;
        this.loading = loading;
    }

    public FinanceFragment() {
        //The system makes the fragment again this way when AdminActivity is recreated; onCreateView then takes the rest from AdminActivity
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // When the no-argument constructor created the fragment, the button field is empty, so it
        // is looked up by id in the host activity's layout.
        if (floatingActionButton == null) {
            floatingActionButton = getActivity().findViewById(R.id.fab);
        }
        viewRoot = inflater.inflate(R.layout.fragment_finance, container, false);
        tb = viewRoot.findViewById(R.id.tableFinance);
        loading = false;
        // Sets five columns at 200 dp each by default and widens columns 2 and 3 to 400 dp.
        TableColumnDpWidthModel columnModel = new TableColumnDpWidthModel(getActivity(), 5, 200);
        columnModel.setColumnWidth(2, 400);
        columnModel.setColumnWidth(3, 400);
        tb.setColumnModel(columnModel);

        // Any exception from opening, reading or filling the workbook goes to the catch below. The
        // catch hides the table and toasts the message, and the view is still returned.
        try {
            if (filename.exists()) {
                // Only the first sheet of the workbook is read.
                Workbook w = Workbook.getWorkbook(filename);
                Sheet s = w.getSheet(0);

                // This must run before the data adapter is set, because it fills dataExcel. It
                // reads from row 1 on, which leaves row 0 for the headers.
                populateData(s);
                int col = s.getColumns();
                // The header row is joined into one comma-separated string and split again, giving
                // one title per sheet column.
                String headerLine = "";
                for (int i = 0; i < col; i++)
                {
                    Cell c = s.getCell(i, 0);
                    headerLine += c.getContents();
                    headerLine += ",";
                }
                // String.split drops trailing empty strings, so the last comma adds no extra
                // title. For example, cells Tanggal and Saldo give "Tanggal,Saldo," and then
                // [Tanggal, Saldo]. A comma inside a header cell splits that cell into two titles.
                String[] headerExcel = headerLine.split(",");
                tb=viewRoot.findViewById(R.id.tableFinance);
                // Fixed at five columns, to match the five fields populateData copies into each
                // row, however many columns the sheet has.
                tb.setColumnCount(5);
                tb.setHeaderBackgroundColor(Color.parseColor("#1c836e"));
                tb.setHeaderAdapter(new SimpleTableHeaderAdapter(getActivity(), headerExcel));
                tb.setDataAdapter(new SimpleTableDataAdapter(getActivity(), dataExcel));
                tb.addDataClickListener(new TableDataClickListener<String[]>() {
                    @Override
                    public void onDataClicked(int rowIndex, String[] clickedData) {
                        // Tapping a row toasts its second cell, the value copied from sheet column
                        // 1.
                        Toast.makeText(getActivity(), clickedData[1], Toast.LENGTH_LONG).show();
                    }
                });

            } else {
                // With no file yet, the table is hidden and a toast says the Excel file is not
                // available. Refresh is then the way to fetch it.
                tb.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "File Excel Belum Tersedia", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            tb.setVisibility(View.GONE);
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return viewRoot;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The button's icon and click handler are replaced only when this page becomes visible.
        // Becoming hidden leaves the button as it is.
        if (isVisibleToUser) {
            floatingActionButton.setImageResource(R.drawable.ic_refresh);
            floatingActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click creates a new dialog with the current activity and hands it to
                    // the download task.
                    progressDialog = new ProgressDialog(getActivity());
                    //The table is read again once the download has finished
                    DownloadExcel downloadExcel = new DownloadExcel(name_file,progressDialog, getActivity()) {
                        @Override
                        protected void onPostExecute(Boolean success) {
                            // super runs first, so the base task's own completion handling happens
                            // before the file is read again.
                            super.onPostExecute(success);
                            try {
                                // Repeats the read from onCreateView, now against the file the
                                // download just wrote.
                                if (filename.exists()) {
                                    Workbook w = Workbook.getWorkbook(filename);
                                    Sheet s = w.getSheet(0);

                                    populateData(s);
                                    int col = s.getColumns();
                                    String headerLine = "";
                                    for (int i = 0; i < col; i++)
                                    {
                                        Cell c = s.getCell(i, 0);
                                        headerLine += c.getContents();
                                        headerLine += ",";
                                    }
                                    String[] headerExcel = headerLine.split(",");
                                    tb=viewRoot.findViewById(R.id.tableFinance);
                                    // The table is set visible again, because an earlier missing
                                    // file or failed read may have set it to GONE.
                                    tb.setVisibility(View.VISIBLE);
                                    tb.setColumnCount(5);
                                    // Uses a different header colour from the first load.
                                    tb.setHeaderBackgroundColor(Color.parseColor("#2ecc71"));
                                    tb.setHeaderAdapter(new SimpleTableHeaderAdapter(getActivity(), headerExcel));
                                    tb.setDataAdapter(new SimpleTableDataAdapter(getActivity(), dataExcel));
                                    tb.addDataClickListener(new TableDataClickListener<String[]>() {
                                        @Override
                                        public void onDataClicked(int rowIndex, String[] clickedData) {
                                            Toast.makeText(getActivity(), clickedData[1], Toast.LENGTH_LONG).show();
                                        }
                                    });

                                } else {
                                    tb.setVisibility(View.GONE);
                                    Toast.makeText(getActivity(), "File Excel Belum Tersedia", Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                                // A read failure after the download hides the table and toasts the
                                // exception message, just as on the first load.
                                tb.setVisibility(View.GONE);
                                Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    };
                    // Starts the download from a fixed address. When it finishes, the
                    // onPostExecute above rebuilds the table.
                    downloadExcel.execute("https://files.example/data/keuangan.xls");
                }
            });
        }
    }

    /**
     * Copies a fixed block of the sheet, rows 1 to 15 and columns 0 to 4, through CellValue
     * objects into dataExcel. getCell takes (column, row), so sh.getCell(2, 7) is column 2 of row
     * 7. The count is always 15 rows however long the sheet is, so later rows are not shown. If a
     * lookup throws, the exception reaches the caller's catch.
     */
    private void populateData(Sheet sh) {
        // Builds one CellValue per sheet row, with tanggal, keterangan, pemasukan, pengeluaran and
        // saldo taken from columns 0 to 4 in that order.
        CellValue cellValue = new CellValue();
        ArrayList<CellValue> cellValuesList = new ArrayList<>();


        cellValue.setTanggal(sh.getCell(0, 1).getContents());
        cellValue.setKeterangan(sh.getCell(1, 1).getContents());
        cellValue.setPemasukan(sh.getCell(2, 1).getContents());
        cellValue.setPengeluaran(sh.getCell(3, 1).getContents());
        cellValue.setSaldo(sh.getCell(4, 1).getContents());

        cellValuesList.add(cellValue);

        // A new object for each row keeps every list entry holding its own values. Reusing one
        // object would leave all entries showing the last row read.
        cellValue =  new CellValue();
        cellValue.setTanggal(sh.getCell(0, 2).getContents());
        cellValue.setKeterangan(sh.getCell(1, 2).getContents());
        cellValue.setPemasukan(sh.getCell(2, 2).getContents());
        cellValue.setPengeluaran(sh.getCell(3, 2).getContents());
        cellValue.setSaldo(sh.getCell(4, 2).getContents());

        cellValuesList.add(cellValue);

        cellValue =  new CellValue();
        cellValue.setTanggal(sh.getCell(0, 3).getContents());
        cellValue.setKeterangan(sh.getCell(1, 3).getContents());
        cellValue.setPemasukan(sh.getCell(2, 3).getContents());
        cellValue.setPengeluaran(sh.getCell(3, 3).getContents());
        cellValue.setSaldo(sh.getCell(4, 3).getContents());

        cellValuesList.add(cellValue);

        cellValue =  new CellValue();
        cellValue.setTanggal(sh.getCell(0, 4).getContents());
        cellValue.setKeterangan(sh.getCell(1, 4).getContents());
        cellValue.setPemasukan(sh.getCell(2, 4).getContents());
        cellValue.setPengeluaran(sh.getCell(3, 4).getContents());
        cellValue.setSaldo(sh.getCell(4, 4).getContents());

        cellValuesList.add(cellValue);

        cellValue =  new CellValue();
        cellValue.setTanggal(sh.getCell(0, 5).getContents());
        cellValue.setKeterangan(sh.getCell(1, 5).getContents());
        cellValue.setPemasukan(sh.getCell(2, 5).getContents());
        cellValue.setPengeluaran(sh.getCell(3, 5).getContents());
        cellValue.setSaldo(sh.getCell(4, 5).getContents());

        cellValuesList.add(cellValue);

        cellValue =  new CellValue();
        cellValue.setTanggal(sh.getCell(0, 6).getContents());
        cellValue.setKeterangan(sh.getCell(1, 6).getContents());
        cellValue.setPemasukan(sh.getCell(2, 6).getContents());
        cellValue.setPengeluaran(sh.getCell(3, 6).getContents());
        cellValue.setSaldo(sh.getCell(4, 6).getContents());

        cellValuesList.add(cellValue);

        cellValue =  new CellValue();
        cellValue.setTanggal(sh.getCell(0, 7).getContents());
        cellValue.setKeterangan(sh.getCell(1, 7).getContents());
        cellValue.setPemasukan(sh.getCell(2,7).getContents());
        cellValue.setPengeluaran(sh.getCell(3, 7).getContents());
        cellValue.setSaldo(sh.getCell(4, 7).getContents());

        cellValuesList.add(cellValue);

        cellValue =  new CellValue();
        cellValue.setTanggal(sh.getCell(0, 8).getContents());
        cellValue.setKeterangan(sh.getCell(1, 8).getContents());
        cellValue.setPemasukan(sh.getCell(2, 8).getContents());
        cellValue.setPengeluaran(sh.getCell(3, 8).getContents());
        cellValue.setSaldo(sh.getCell(4, 8).getContents());

        cellValuesList.add(cellValue);

        cellValue =  new CellValue();
        cellValue.setTanggal(sh.getCell(0, 9).getContents());
        cellValue.setKeterangan(sh.getCell(1, 9).getContents());
        cellValue.setPemasukan(sh.getCell(2, 9).getContents());
        cellValue.setPengeluaran(sh.getCell(3, 9).getContents());
        cellValue.setSaldo(sh.getCell(4, 9).getContents());

        cellValuesList.add(cellValue);

        cellValue =  new CellValue();
        cellValue.setTanggal(sh.getCell(0, 10).getContents());
        cellValue.setKeterangan(sh.getCell(1, 10).getContents());
        cellValue.setPemasukan(sh.getCell(2, 10).getContents());
        cellValue.setPengeluaran(sh.getCell(3, 10).getContents());
        cellValue.setSaldo(sh.getCell(4, 10).getContents());

        cellValuesList.add(cellValue);

        cellValue =  new CellValue();
        cellValue.setTanggal(sh.getCell(0, 11).getContents());
        cellValue.setKeterangan(sh.getCell(1, 11).getContents());
        cellValue.setPemasukan(sh.getCell(2, 11).getContents());
        cellValue.setPengeluaran(sh.getCell(3, 11).getContents());
        cellValue.setSaldo(sh.getCell(4, 11).getContents());

        cellValuesList.add(cellValue);

        cellValue =  new CellValue();
        cellValue.setTanggal(sh.getCell(0, 12).getContents());
        cellValue.setKeterangan(sh.getCell(1, 12).getContents());
        cellValue.setPemasukan(sh.getCell(2, 12).getContents());
        cellValue.setPengeluaran(sh.getCell(3, 12).getContents());
        cellValue.setSaldo(sh.getCell(4, 12).getContents());

        cellValuesList.add(cellValue);

        cellValue =  new CellValue();
        cellValue.setTanggal(sh.getCell(0, 13).getContents());
        cellValue.setKeterangan(sh.getCell(1, 13).getContents());
        cellValue.setPemasukan(sh.getCell(2, 13).getContents());
        cellValue.setPengeluaran(sh.getCell(3, 13).getContents());
        cellValue.setSaldo(sh.getCell(4, 13).getContents());

        cellValuesList.add(cellValue);

        cellValue =  new CellValue();
        cellValue.setTanggal(sh.getCell(0, 14).getContents());
        cellValue.setKeterangan(sh.getCell(1, 14).getContents());
        cellValue.setPemasukan(sh.getCell(2, 14).getContents());
        cellValue.setPengeluaran(sh.getCell(3, 14).getContents());
        cellValue.setSaldo(sh.getCell(4, 14).getContents());

        cellValuesList.add(cellValue);

        cellValue =  new CellValue();
        cellValue.setTanggal(sh.getCell(0, 15).getContents());
        cellValue.setKeterangan(sh.getCell(1, 15).getContents());
        cellValue.setPemasukan(sh.getCell(2,15).getContents());
        cellValue.setPengeluaran(sh.getCell(3, 15).getContents());
        cellValue.setSaldo(sh.getCell(4, 15).getContents());

        cellValuesList.add(cellValue);

        // The outer size is the number of rows collected, 15 here. Each inner array has 15 slots,
        // but only indices 0 to 4 are set and the rest stay null, so the five-column table shows
        // exactly the filled part.
        dataExcel = new String[cellValuesList.size()][15];

        // Copies each CellValue back into a plain String row in the same column order, because
        // SimpleTableDataAdapter takes String arrays.
        for(int i = 0 ; i < cellValuesList.size();i++){
            CellValue c = cellValuesList.get(i);
            dataExcel[i][0]= c.getTanggal();
            dataExcel[i][1]= c.getKeterangan();
            dataExcel[i][2]= c.getPemasukan();
            dataExcel[i][3]= c.getPengeluaran();
            dataExcel[i][4]= c.getSaldo();
        }
    }
}
