/*
 * Holds the base server address that the fragments append script names to.
 */
package com.braronor.hp.smartalfalah;

public class URLStrings {
    public String URLDefaults = "https://kajian.example/app/";
}
