// Stand-in for a Google Maps marker: kept in its map's list until removed.
package com.google.android.gms.maps.model;

import java.util.List;

public class Marker {
    private final List<Marker> map;
    private final String title;
    private final LatLng position;
    public BitmapDescriptor icon;

    public Marker(List<Marker> map, MarkerOptions options) {
        this.map = map;
        title = options.title;
        position = options.position;
        icon = options.icon;
    }
    public String getTitle() { return title; }
    public LatLng getPosition() { return position; }
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }
    public void remove() { map.remove(this); }
}
