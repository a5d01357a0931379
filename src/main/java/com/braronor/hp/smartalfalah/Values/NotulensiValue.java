package com.braronor.hp.smartalfalah.Values;

/**
 * Immutable minutes record fixed at construction. BackgroundNote fills it from id_notulensi, the
 * session's theme, speaker and date, and the notulensi text, and RecyclerNotulensi reads every
 * field when binding and on taps.
 */
public class NotulensiValue {
    private int id;
    private String tema, pembicara, tanggal, notulensi;

    public NotulensiValue(int id, String tema, String pembicara, String tanggal, String notulensi) {
        this.id = id;
        this.tema = tema;
        this.pembicara = pembicara;
        this.tanggal = tanggal;
        this.notulensi = notulensi;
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

    public String getNotulensi() {
        return notulensi;
    }
}
