package com.braronor.hp.smartalfalah;

public class URLStrings {
    public String URLDefaults = "http://kajian.example/app/";
}
