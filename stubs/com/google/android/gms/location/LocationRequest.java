// Stand-in for Play services' location request: LocationManager takes the interval alone.
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
    long interval;

    public void setInterval(long millis) { interval = millis; }
    public void setFastestInterval(long millis) {}
    public void setPriority(int priority) {}
}
