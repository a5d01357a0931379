/*
 * Holds one sermon row as read-only values: an int id and three strings, set once by the
 * constructor and exposed through getters.
 */
package com.braronor.hp.smartalfalah.Values;

public class KhotbahValue {
    private int id;
    private String tema, khotib, tanggal;

    public KhotbahValue(int id, String tema, String khotib, String tanggal) {
        this.id = id;
        this.tema = tema;
        this.khotib = khotib;
        this.tanggal = tanggal;
    }

    public int getId() {
        return id;
    }

    public String getTema() {
        return tema;
    }

    public String getKhotib() {
        return khotib;
    }

    public String getTanggal() {
        return tanggal;
    }
}
