/*
 * Shows a Google map with one coloured marker per entry read from the Firebase "maps" node, plus a
 * green marker at the device's position. onCreateView inflates the layout and asks for the map
 * asynchronously. onMapReady stores the map, loads the entries once, and builds a location client
 * if permission allows. onConnected then requests updates. The first fix in onLocationChanged
 * places the marker, moves the camera and cancels updates. A marker click reads the entries again
 * and fills or hides the detail card for the matching entry.
 */
package com.oblenor.media;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.UserInformation;
import com.bumptech.glide.Glide;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public  class MapsActivity extends Fragment implements OnMapReadyCallback, LocationListener,GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMarkerClickListener {

    /**
     * Only passed to setValue in onCreateView; it is never assigned in this class.
     */
    Marker marker;
    TextView title;
    ImageView image;
    TextView type;
    /**
     * Detail card fields are bound in onCreateView and filled or hidden by onMarkerClick.
     */
    CardView cardview;

    /**
     * Created only by buildGoogleApiClient, so it stays null when location permission is missing.
     */
    GoogleApiClient mGoogleApiClient;
Location mLastLocation;

LocationRequest mLocationRequest;
/**
 * Holds the single "My Position" marker so each new fix can replace it.
 */
Marker mCurrLocationMarker;
    private GoogleMap mMap;

    /**
     * Reference to the "maps" node, shared by the marker load in onMapReady and the lookup in
     * onMarkerClick.
     */
    private DatabaseReference mUsers;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.activity_maps, container, false);



        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        // The map arrives later through onMapReady; mMap stays null until then.
        mapFragment.getMapAsync(this);
        mUsers = FirebaseDatabase.getInstance().getReference("maps");

        // push creates a new child key under "maps" and writes the marker field's current value to
        // it.
        DatabaseReference ref = mUsers.push();
        ref.setValue(marker);


        title=rootView.findViewById(R.id.title);
        image=rootView.findViewById(R.id.image);


        type=rootView.findViewById(R.id.type);

        cardview=rootView.findViewById(R.id.cardview);



        return rootView;
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored first because the marker load and the location code below both use mMap.
        mMap = googleMap;
        mMap.setOnMarkerClickListener(this);


        // Single read: markers reflect the data at the time the map became ready, and later
        // database changes do not redraw them.
        mUsers.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    final UserInformation user = snapshot.getValue(UserInformation.class);
                    Log.e("loglat",user.lat + " " + user.log+" "+ user.type);

                    if (dataSnapshot.exists()) {
                        try {
                        // A null lat, log or type throws inside this try, and so does a
                        // non-numeric lat or log; the catch ignores the error, so that entry gets
                        // no marker and the loop moves on.
                        LatLng position = new LatLng(Double.parseDouble(user.lat), Double.parseDouble(user.log));
                        // Only these four exact, case-sensitive type strings get a marker; any
                        // other type is skipped.
                        if(user.type.equals("Hotel")) {
                            // defaultMarker takes a hue in degrees: 60 for Hotel, 240 for Cofe, 0
                            // for Restaurant and 270 for Other.
                            mMap.addMarker(new MarkerOptions().position(position).title(user.titre))
                                    .setIcon(BitmapDescriptorFactory.defaultMarker(60));
                        }else if(user.type.equals("Cofe"))
                            {

                            mMap.addMarker(new MarkerOptions().position(position).title(user.titre))
                                    .setIcon(BitmapDescriptorFactory.defaultMarker(240));

                        }else if(user.type.equals("Restaurant"))
                        {
                            mMap.addMarker(new MarkerOptions().position(position).title(user.titre))
                                    .setIcon(BitmapDescriptorFactory.defaultMarker(0));

                        }else if(user.type.equals("Other"))
                        {
                            mMap.addMarker(new MarkerOptions().position(position).title(user.titre))
                                    .setIcon(BitmapDescriptorFactory.defaultMarker(270));

                        }
                        } catch (NullPointerException | NumberFormatException e) {}
                    }
                }
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });


        // On API 23 and up, location is used only when fine-location permission is already
        // granted; otherwise no client is built and no position marker appears.
        if (Build.VERSION.SDK_INT >= 23) {
            // Marshmallow+
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED) {

                buildGoogleApiClient();

                mMap.setMyLocationEnabled(true);
            }


        }else {
            // Pre-Marshmallow

            buildGoogleApiClient();
            mMap.setMyLocationEnabled(true);
        }




    }

    /**
     * connect() is asynchronous; the result comes back through onConnected or onConnectionFailed
     * on this fragment.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();

        mGoogleApiClient.connect();
    }



    @Override
    public void onConnected(@Nullable Bundle bundle) {
        mLocationRequest = new LocationRequest();
        // Both intervals are 1000 ms, but onLocationChanged removes the request after the first
        // fix.
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        // Checked again because requestLocationUpdates needs the permission at call time.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onLocationChanged(Location location) {
        mLastLocation = location;
        // Removing the old marker keeps at most one "My Position" marker on the map.
        if (mCurrLocationMarker != null) {
            mCurrLocationMarker.remove();
        }

        //Place current location marker
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        MarkerOptions markerOptions = new MarkerOptions();
        Log.e("loglat",location.getLatitude() + " " + location.getLongitude());

        markerOptions.position(latLng);
        markerOptions.title("My Position");
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
        mCurrLocationMarker = mMap.addMarker(markerOptions);

        //move map camera
        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        // Zoom level 11 is applied after the camera is centred on the fix.
        mMap.animateCamera(CameraUpdateFactory.zoomTo(11));


        //stop location updates
        if (mGoogleApiClient != null) {
            // Cancelling here makes the position a one-shot fix per connection, so the camera is
            // not moved again as the device travels.
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Only logs; the map keeps its entry markers without a position marker.
        Log.e("val","ghjgghgjhg");
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        // The clicked marker is matched to an entry by equal title and an exactly equal LatLng
        // rebuilt from the stored strings. A match with paye other than "non" shows the card with
        // title, type and image. A match with "non" hides the card. With no match, such as "My
        // Position", the card stays as it was.
        mUsers.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    final UserInformation user = snapshot.getValue(UserInformation.class);
                    Log.e("loglat",user.lat + " " + user.log+" "+ user.type);


                    if (dataSnapshot.exists()) {
                        try {
                        LatLng position = new LatLng(Double.parseDouble(user.lat), Double.parseDouble(user.log));
                        // If paye is null, getpaye().equals throws NullPointerException, which the
                        // catch ignores.
                        if(marker.getTitle().equals(user.gettitre()) && marker.getPosition().equals(position) && !user.getpaye().equals( "non")) {
                            Log.e("bbbbb",user.getpaye());

                            cardview.setVisibility(View.VISIBLE);
                            title.setText(user.gettitre());
                            type.setText(user.type);
                            // Glide is bound to this fragment, so the image load follows the
                            // fragment's lifecycle.
                            Glide.with(MapsActivity.this).load(user.getimageURL()).into(image);
                        }else if(marker.getTitle().equals(user.gettitre()) && marker.getPosition().equals(position) && user.getpaye().equals( "non")){
                            cardview.setVisibility(View.INVISIBLE);

                        }
                        } catch (NullPointerException | NumberFormatException e) {}
                    }
                }
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });

    // Returning false keeps the map's default click behaviour: it shows the info window and
    // centres the camera on the marker.
    return false;

    }
}
