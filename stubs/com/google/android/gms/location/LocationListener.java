// Stand-in for Play services' location listener: Android's own.
package com.google.android.gms.location;

public interface LocationListener extends android.location.LocationListener {
}
