package com.braronor.hp.smartalfalah.Values;

public class KhotbahValue {
    private int id;
    private String tema, khotbah, tanggal;

    public KhotbahValue(int id, String tema, String khotbah, String tanggal) {
        this.id = id;
        this.tema = tema;
        this.khotbah = khotbah;
        this.tanggal = tanggal;
    }

    public int getId() {
        return id;
    }

    public String getTema() {
        return tema;
    }

    public String getKhotbah() {
        return khotbah;
    }

    public String getTanggal() {
        return tanggal;
    }
}
