// Stand-in for a Google Maps marker icon: the default marker in a hue, in degrees.
package com.google.android.gms.maps.model;

public class BitmapDescriptor {
    public final float hue;

    BitmapDescriptor(float hue) { this.hue = hue; }
}
