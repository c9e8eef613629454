/*
 * Activity listing the "maps" entries whose id equals the signed-in user's UID in a RecyclerView.
 * onCreate sets up the list and starts readUsers. readUsers keeps a live listener on the node.
 * Each change clears the list, refills it from every child and installs a new MapAdapter.
 */
package com.oblenor.media;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.UserInformation;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.oblenor.media.Adapter.MapAdapter;

import java.util.ArrayList;
import java.util.List;

public class MapsActivityList extends AppCompatActivity {

    private List<UserInformation> mUsers;

    private RecyclerView recyclerView;
    /**
     * Static, so it holds the adapter made by the latest data change.
     */
    public static MapAdapter mapAdapter;

    private ArrayList<UserInformation> array;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps_list);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        mUsers = new ArrayList<>();
        readUsers();
    }

    private void readUsers() {
        array = new ArrayList<>();

        // Read once when the listener is set up; if no user is signed in, every snapshot yields an
        // empty list.
        final FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();


        DatabaseReference reference = FirebaseDatabase.getInstance().getReference("maps");

        // addValueEventListener fires at once and again on every change under "maps". Each firing
        // rebuilds the whole list, so entries are not duplicated.
        reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                mUsers.clear();
                Log.e("bader","first");
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    UserInformation user = snapshot.getValue(UserInformation.class);
                    Log.e("bader","first1");

                    // The null check comes first, so a signed-out state never calls getUid.
                    if (firebaseUser != null && firebaseUser.getUid().equals(user.getid())) {
                        mUsers.add(user);
                    }



                }
                // A new adapter is built on each update instead of notifying the old one, which
                // resets the list view.
                mapAdapter = new MapAdapter(MapsActivityList.this, mUsers, false);
                recyclerView.setAdapter(mapAdapter);

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

    }
}
