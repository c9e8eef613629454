// Stand-in for Play services' fused location: hands on to Android's LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import com.google.android.gms.common.api.GoogleApiClient;

public class FusedLocationProviderApi {
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        // Passes on only the interval, whereas the real API also honours the priority and the
        // fastest interval.
        manager(client).requestLocationUpdates(LocationManager.NETWORK_PROVIDER, request.interval, 0, listener, Looper.getMainLooper());
    }
    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) { manager(client).removeUpdates(listener); }
    private static LocationManager manager(GoogleApiClient client) { return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE); }
}
