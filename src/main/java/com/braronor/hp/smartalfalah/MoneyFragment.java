/*
 * Shows the rows of a local spreadsheet as a five-column table. onCreateView builds the column
 * widths, then, if the file exists, opens the first sheet, has populateData copy its data rows
 * into the shared dataExcel field, and builds the header from row 0. The order matters:
 * populateData must run before the data adapter is created, because the adapter is handed
 * dataExcel directly. If the file is missing, or anything in the read throws, the table is hidden
 * and a toast is shown instead. Tapping a row toasts that row's second value.
 */
package com.braronor.hp.smartalfalah;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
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

public class MoneyFragment extends Fragment {
    /**
     * Built once when the class loads, from the external storage root plus a fixed relative path,
     * so every instance of the fragment reads the same file.
     */
    private static File filename = new File(Environment.getExternalStorageDirectory()
            + "/AlFalah/keuangan.xls");
    View viewRoot;
    TableView<String[]> tb;
    /**
     * Filled by populateData and then read by the data adapter; stays null if the file is missing
     * or reading fails before populateData finishes.
     */
    String[][] dataExcel;
    ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewRoot = inflater.inflate(R.layout.fragment_money, container, false);
        tb = (TableView) viewRoot.findViewById(R.id.tableKeuangan);

        // Five columns, each 200 dp wide by default; the third and fourth columns (indices 2 and
        // 3) are then widened to 400 dp.
        TableColumnDpWidthModel columnModel = new TableColumnDpWidthModel(getActivity(), 5, 200);
        columnModel.setColumnWidth(2, 400);
        columnModel.setColumnWidth(3, 400);
        tb.setColumnModel(columnModel);
        try {
            if (filename.exists()) {
                // Any exception from opening the workbook or reading its cells, including from
                // populateData, lands in the catch below rather than escaping onCreateView.
                Workbook workbook = Workbook.getWorkbook(filename);
                Sheet sheet = workbook.getSheet(0);
                // Called before the header is built so that dataExcel is ready by the time the
                // data adapter is created below.
                populateData(sheet);
                //Jumlah collom
                int col = sheet.getColumns();
                // Row 0 holds the headers. Each cell's text is joined with a trailing comma. For
                // example, cells "A", "B", "C" give "A,B,C,".
                String headerLine = "";
                for (int i = 0; i < col; i++) {
                    Cell c = sheet.getCell(i, 0);
                    headerLine = headerLine + c.getContents();
                    headerLine = headerLine + ",";
                }
                // String.split drops the trailing empty piece, so "A,B,C," yields three headers. A
                // header cell that itself contains a comma would yield extra entries here.
                String[] headerExcel = headerLine.split(",");
                tb = (TableView) viewRoot.findViewById(R.id.tableKeuangan);
                // Only five columns are shown, matching the five values populateData fills per
                // row.
                tb.setColumnCount(5);
                tb.setHeaderBackgroundColor(Color.parseColor("#1c836e"));
                tb.setHeaderAdapter(new SimpleTableHeaderAdapter(getActivity(), headerExcel));
                // The adapter receives the array that populateData has just filled.
                tb.setDataAdapter(new SimpleTableDataAdapter(getActivity(), dataExcel));
                tb.addDataClickListener(new TableDataClickListener<String[]>() {
                    @Override
                    public void onDataClicked(int rowIndex, String[] clickedData) {
                        // Index 1 is the value populateData took from sheet column 1 of that row.
                        Toast.makeText(getActivity(), clickedData[1], Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                // Hiding the table and showing a toast is the only handling when the file is
                // absent; dataExcel is never filled in this branch.
                tb.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "File Excel Belum Tersedia",
                        Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Also covers failures after the header is read, so a partial read still ends with the
            // table hidden and the exception's message shown.
            tb.setVisibility(View.GONE);
            Toast.makeText(getActivity(), e.getMessage(),
                    Toast.LENGTH_LONG).show();
        }
        return viewRoot;
    }

    /**
     * Reads a fixed block of sheet rows 1 through 15 and columns 0 through 4, skipping the header
     * row. It does not consult the sheet's row count. Each row becomes one CellValue, with columns
     * 0 to 4 passed to setTanggal, setKeterangan, setPemasukan, setPengeluaran and setSaldo. Those
     * values are then copied back out, in the same order, into dataExcel.
     */
    private void populateData(Sheet sheet) {
        CellValue cellValue = new CellValue();
        ArrayList<CellValue> cellValuesList = new ArrayList<>();

        // Sheet.getCell takes the column first, then the row, so (0, 1) is the first column of the
        // first data row.
        cellValue.setTanggal(sheet.getCell(0, 1).getContents());
        cellValue.setKeterangan(sheet.getCell(1, 1).getContents());
        cellValue.setPemasukan(sheet.getCell(2, 1).getContents());
        cellValue.setPengeluaran(sheet.getCell(3, 1).getContents());
        cellValue.setSaldo(sheet.getCell(4, 1).getContents());
        cellValuesList.add(cellValue);

        CellValue cellValue1 = new CellValue();
        cellValue1.setTanggal(sheet.getCell(0, 2).getContents());
        cellValue1.setKeterangan(sheet.getCell(1, 2).getContents());
        cellValue1.setPemasukan(sheet.getCell(2, 2).getContents());
        cellValue1.setPengeluaran(sheet.getCell(3, 2).getContents());
        cellValue1.setSaldo(sheet.getCell(4, 2).getContents());
        cellValuesList.add(cellValue1);

        CellValue cellValue2 = new CellValue();
        cellValue2.setTanggal(sheet.getCell(0, 3).getContents());
        cellValue2.setKeterangan(sheet.getCell(1, 3).getContents());
        cellValue2.setPemasukan(sheet.getCell(2, 3).getContents());
        cellValue2.setPengeluaran(sheet.getCell(3, 3).getContents());
        cellValue2.setSaldo(sheet.getCell(4, 3).getContents());
        cellValuesList.add(cellValue2);

        CellValue cellValue4 = new CellValue();
        cellValue4.setTanggal(sheet.getCell(0, 4).getContents());
        cellValue4.setKeterangan(sheet.getCell(1, 4).getContents());
        cellValue4.setPemasukan(sheet.getCell(2, 4).getContents());
        cellValue4.setPengeluaran(sheet.getCell(3, 4).getContents());
        cellValue4.setSaldo(sheet.getCell(4, 4).getContents());
        cellValuesList.add(cellValue4);

        CellValue cellValue5 = new CellValue();
        cellValue5.setTanggal(sheet.getCell(0, 5).getContents());
        cellValue5.setKeterangan(sheet.getCell(1, 5).getContents());
        cellValue5.setPemasukan(sheet.getCell(2, 5).getContents());
        cellValue5.setPengeluaran(sheet.getCell(3, 5).getContents());
        cellValue5.setSaldo(sheet.getCell(4, 5).getContents());
        cellValuesList.add(cellValue5);

        CellValue cellValue6 = new CellValue();
        cellValue6.setTanggal(sheet.getCell(0, 6).getContents());
        cellValue6.setKeterangan(sheet.getCell(1, 6).getContents());
        cellValue6.setPemasukan(sheet.getCell(2, 6).getContents());
        cellValue6.setPengeluaran(sheet.getCell(3, 6).getContents());
        cellValue6.setSaldo(sheet.getCell(4, 6).getContents());
        cellValuesList.add(cellValue6);

        CellValue cellValue7 = new CellValue();
        cellValue7.setTanggal(sheet.getCell(0, 7).getContents());
        cellValue7.setKeterangan(sheet.getCell(1, 7).getContents());
        cellValue7.setPemasukan(sheet.getCell(2, 7).getContents());
        cellValue7.setPengeluaran(sheet.getCell(3, 7).getContents());
        cellValue7.setSaldo(sheet.getCell(4, 7).getContents());
        cellValuesList.add(cellValue7);

        CellValue cellValue8 = new CellValue();
        cellValue8.setTanggal(sheet.getCell(0, 8).getContents());
        cellValue8.setKeterangan(sheet.getCell(1, 8).getContents());
        cellValue8.setPemasukan(sheet.getCell(2, 8).getContents());
        cellValue8.setPengeluaran(sheet.getCell(3, 8).getContents());
        cellValue8.setSaldo(sheet.getCell(4, 8).getContents());
        cellValuesList.add(cellValue8);

        CellValue cellValue10 = new CellValue();
        cellValue10.setTanggal(sheet.getCell(0, 9).getContents());
        cellValue10.setKeterangan(sheet.getCell(1, 9).getContents());
        cellValue10.setPemasukan(sheet.getCell(2, 9).getContents());
        cellValue10.setPengeluaran(sheet.getCell(3, 9).getContents());
        cellValue10.setSaldo(sheet.getCell(4, 9).getContents());
        cellValuesList.add(cellValue10);

        CellValue cellValue11 = new CellValue();
        cellValue11.setTanggal(sheet.getCell(0, 10).getContents());
        cellValue11.setKeterangan(sheet.getCell(1, 10).getContents());
        cellValue11.setPemasukan(sheet.getCell(2, 10).getContents());
        cellValue11.setPengeluaran(sheet.getCell(3, 10).getContents());
        cellValue11.setSaldo(sheet.getCell(4, 10).getContents());
        cellValuesList.add(cellValue11);

        CellValue cellValue12 = new CellValue();
        cellValue12.setTanggal(sheet.getCell(0, 11).getContents());
        cellValue12.setKeterangan(sheet.getCell(1, 11).getContents());
        cellValue12.setPemasukan(sheet.getCell(2, 11).getContents());
        cellValue12.setPengeluaran(sheet.getCell(3, 11).getContents());
        cellValue12.setSaldo(sheet.getCell(4, 11).getContents());
        cellValuesList.add(cellValue12);

        CellValue cellValue13 = new CellValue();
        cellValue13.setTanggal(sheet.getCell(0, 12).getContents());
        cellValue13.setKeterangan(sheet.getCell(1, 12).getContents());
        cellValue13.setPemasukan(sheet.getCell(2, 12).getContents());
        cellValue13.setPengeluaran(sheet.getCell(3, 12).getContents());
        cellValue13.setSaldo(sheet.getCell(4, 12).getContents());
        cellValuesList.add(cellValue13);

        CellValue cellValue14 = new CellValue();
        cellValue14.setTanggal(sheet.getCell(0, 13).getContents());
        cellValue14.setKeterangan(sheet.getCell(1, 13).getContents());
        cellValue14.setPemasukan(sheet.getCell(2, 13).getContents());
        cellValue14.setPengeluaran(sheet.getCell(3, 13).getContents());
        cellValue14.setSaldo(sheet.getCell(4, 13).getContents());
        cellValuesList.add(cellValue14);

        CellValue cellValue15 = new CellValue();
        cellValue15.setTanggal(sheet.getCell(0, 14).getContents());
        cellValue15.setKeterangan(sheet.getCell(1, 14).getContents());
        cellValue15.setPemasukan(sheet.getCell(2, 14).getContents());
        cellValue15.setPengeluaran(sheet.getCell(3, 14).getContents());
        cellValue15.setSaldo(sheet.getCell(4, 14).getContents());
        cellValuesList.add(cellValue15);

        CellValue cellValue16 = new CellValue();
        cellValue16.setTanggal(sheet.getCell(0, 15).getContents());
        cellValue16.setKeterangan(sheet.getCell(1, 15).getContents());
        cellValue16.setPemasukan(sheet.getCell(2, 15).getContents());
        cellValue16.setPengeluaran(sheet.getCell(3, 15).getContents());
        cellValue16.setSaldo(sheet.getCell(4, 15).getContents());
        cellValuesList.add(cellValue16);

        // Each row has 15 slots, but only indices 0 to 4 are filled below; the other slots stay
        // null.
        dataExcel = new String[cellValuesList.size()][15];

        // List order is sheet order, so dataExcel row i is sheet row i + 1.
        for (int i = 0; i < cellValuesList.size(); ++i) {
            CellValue c = cellValuesList.get(i);
            dataExcel[i][0] = c.getTanggal();
            dataExcel[i][1] = c.getKeterangan();
            dataExcel[i][2] = c.getPemasukan();
            dataExcel[i][3] = c.getPengeluaran();
            dataExcel[i][4] = c.getSaldo();
        }
    }

}
