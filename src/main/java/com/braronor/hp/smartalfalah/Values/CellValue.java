package com.braronor.hp.smartalfalah.Values;

/**
 * Mutable holder of five string fields, each with a getter and setter. There is no constructor, so
 * any field not set stays null. Amounts are kept as text, so arithmetic on them needs parsing
 * first.
 */
public class CellValue {
    private String tanggal, keterangan, pemasukan, pengeluaran, saldo;

    public String getTanggal() {
        return tanggal;
    }

    public void setTanggal(String tanggal) {
        this.tanggal = tanggal;
    }

    public String getKeterangan() {
        return keterangan;
    }

    public void setKeterangan(String keterangan) {
        this.keterangan = keterangan;
    }

    public String getPemasukan() {
        return pemasukan;
    }

    public void setPemasukan(String pemasukan) {
        this.pemasukan = pemasukan;
    }

    public String getPengeluaran() {
        return pengeluaran;
    }

    public void setPengeluaran(String pengeluaran) {
        this.pengeluaran = pengeluaran;
    }

    public String getSaldo() {
        return saldo;
    }

    public void setSaldo(String saldo) {
        this.saldo = saldo;
    }
}
