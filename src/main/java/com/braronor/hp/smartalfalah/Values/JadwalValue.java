package com.braronor.hp.smartalfalah.Values;

/**
 * Immutable schedule record, fixed in the constructor. BackgroundKajian builds it from id_kajian,
 * tema_kajian, pembicara_kajian, tanggal_kajian and waktu_kajian, in that argument order.
 */
public class JadwalValue {
    private int id;
    private String tema, pembicara, tanggal, waktu;

    public JadwalValue(int id, String tema, String pembicara, String tanggal, String waktu) {
        this.id = id;
        this.tema = tema;
        this.pembicara = pembicara;
        this.tanggal = tanggal;
        this.waktu = waktu;
    }

    public int getId() {
        return id;
    }

    public String getTema() {
        return tema;
    }

    public String getPembicara() {
        return pembicara;
    }

    public String getTanggal() {
        return tanggal;
    }

    public String getWaktu() {
        return waktu;
    }
}
