/*
 * Binds a list of UserInformation places to RecyclerView rows. Each row is inflated from the place
 * layout, then filled with the place's titre and type and an image that Glide loads from its
 * imageURL.
 */
package com.oblenor.media.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.UserInformation;
import com.bumptech.glide.Glide;
import com.oblenor.media.R;

import java.util.List;

/**
 * Shows each place as the map's card does: its image, title and type.
 */
public class MapAdapter extends RecyclerView.Adapter<MapAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference, not copied, so changes to the caller's list show only when the rows are
     * bound again.
     */
    private List<UserInformation> mUsers;

    public MapAdapter(Context mContext, List<UserInformation> mUsers, boolean option) {
        this.mContext = mContext;
        this.mUsers = mUsers;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.place, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions run from 0 to getItemCount() minus one, so the list must not shrink between
        // counting and binding.
        UserInformation user = mUsers.get(position);
        ((TextView) holder.itemView.findViewById(R.id.title)).setText(user.gettitre());
        ((TextView) holder.itemView.findViewById(R.id.type)).setText(user.gettype());
        Glide.with(mContext).load(user.getimageURL()).into((ImageView) holder.itemView.findViewById(R.id.image));
    }

    @Override
    public int getItemCount() {
        return mUsers.size();
    }

    /**
     * Keeps no view references, so each bind looks up the title, type and image views again with
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
