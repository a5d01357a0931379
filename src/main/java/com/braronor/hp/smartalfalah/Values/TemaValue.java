package com.braronor.hp.smartalfalah.Values;

/**
 * Mutable id and title pair filled through setters. toString returns the title, which list and
 * spinner adapters show by default, and gives null until a title is set.
 */
public class TemaValue {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return title;
    }
}
