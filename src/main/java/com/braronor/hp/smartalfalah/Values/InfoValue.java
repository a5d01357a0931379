package com.braronor.hp.smartalfalah.Values;

/**
 * Immutable holder of an info text, its admin and its date, set once by the constructor.
 * GetTextInfo fills it from the informasi, admin and tanggal keys.
 */
public class InfoValue {
    private String info, admin, tanggal;

    public InfoValue(String info, String admin, String tanggal) {
        this.info = info;
        this.admin = admin;
        this.tanggal = tanggal;
    }

    public String getInfo() {
        return info;
    }

    public String getAdmin() {
        return admin;
    }

    public String getTanggal() {
        return tanggal;
    }
}
