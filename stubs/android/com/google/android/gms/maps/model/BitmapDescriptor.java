// Stand-in for Google Maps' BitmapDescriptor (com.google.android.gms.maps.model), which no registry serves: holds a marker hue only.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
