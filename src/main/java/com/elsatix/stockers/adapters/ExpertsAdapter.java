/*
 * Shows expert profiles in a RecyclerView with each expert's photo, name, description, follower
 * count and any group links, and filters them by name or description. listFull is copied from
 * expertsList on the first view creation, and each search result replaces the contents of
 * expertsList in place. Every view creation also starts a one-off read of the signed-in user's
 * record under users/<uid>, which is stored in currentUser. Most parts of a row open
 * ExpertsDetailsActivity with the expert's user id, while the two join controls open RoomActivity
 * with that id as the room code.
 */
package com.elsatix.stockers.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.elsatix.stockers.ExpertsDetailsActivity;
import com.elsatix.stockers.R;
import com.elsatix.stockers.RoomActivity;
import com.elsatix.stockers.models.Users;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ExpertsAdapter extends RecyclerView.Adapter<ExpertsAdapter.ViewHolder> implements Filterable {
    /**
     * expertsList is the caller's list and the one on screen; listFull is the unfiltered copy that
     * searches start from.
     */
    private List<Users> expertsList,listFull;
    private Context context;
    private FirebaseDatabase database;
    private String currentUserId;
    /**
     * Filled asynchronously by the read in onCreateViewHolder, so it stays null until that read
     * returns, and it is set only when the record exists.
     */
    private Users currentUser;

    public ExpertsAdapter(List<Users> expertsList, Context context) {
        this.expertsList = expertsList;
        this.context = context;
    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_expert, parent, false);
        if (listFull == null) {
            listFull = new ArrayList<>(expertsList);
        }
        database = FirebaseDatabase.getInstance();
        // Requires a signed-in Firebase user; the uid selects the record read below.
        currentUserId = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // A one-time read on every view creation; its listener is dropped once it has fired.
        database.getReference().child("users").child(currentUserId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // A missing record leaves currentUser unchanged, and onCancelled does nothing, so
                // a failed read has no visible effect.
                if(snapshot.exists()) {
                    currentUser = snapshot.getValue(Users.class);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ExpertsAdapter.ViewHolder holder, int position) {
        Users expert = expertsList.get(position);

        Picasso.get().load(expert.getProfilePic()).placeholder(R.drawable.ic_user).into(holder.profileImage);//expert profile pic
        holder.userName.setText(expert.getUserName());//expert user name
        holder.userDescription.setText(expert.getDescription());//expert descriptiion
        // The count is the size of the followers collection, or "0" when that collection is null,
        // so three followers show "3". Appending "" makes a String, because setText with an int
        // would be taken as a string resource id.
        if(expert.getFollowers() != null){
            holder.followersCount.setText(expert.getFollowers().size()+"");
        }else {
            holder.followersCount.setText("0");
        }
        // Each non-empty link adds a line that starts with a newline, in the order WhatsApp,
        // Telegram, Signal, YouTube. With only Telegram "t" and YouTube "y" set, the text is a
        // newline, "Telegram: t", a newline, then "YouTube: y".
        StringBuilder groups = new StringBuilder();
        if(expert.getWhatsAppInviteLink() != null && !expert.getWhatsAppInviteLink().isEmpty()) {
            groups.append("\nWhatsApp: ").append(expert.getWhatsAppInviteLink());
        }
        if(expert.getTelegramInviteLink() != null && !expert.getTelegramInviteLink().isEmpty()) {
            groups.append("\nTelegram: ").append(expert.getTelegramInviteLink());
        }
        if(expert.getSignalLink() != null && !expert.getSignalLink().isEmpty()) {
            groups.append("\nSignal: ").append(expert.getSignalLink());
        }
        if(expert.getYouTubeLink() != null && !expert.getYouTubeLink().isEmpty()) {
            groups.append("\nYouTube: ").append(expert.getYouTubeLink());
        }

        // With no links the builder stays empty and the whole links view is hidden. VISIBLE is set
        // again otherwise because holders are reused across experts.
        if(groups.toString().isEmpty())
            holder.userGroups.setVisibility(View.GONE);
        else {
            holder.userGroups.setVisibility(View.VISIBLE);
            holder.userGroups.setText(groups.toString());
        }
        //click
        holder.userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ExpertsDetailsActivity.class);
                prepareIntentParams(intent,expert);
                context.startActivity(intent);
            }
        });

        holder.userDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ExpertsDetailsActivity.class);
                prepareIntentParams(intent,expert);
                context.startActivity(intent);
            }
        });

        holder.gotoUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ExpertsDetailsActivity.class);
                prepareIntentParams(intent,expert);
                context.startActivity(intent);
            }
        });

        holder.profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ExpertsDetailsActivity.class);
                prepareIntentParams(intent,expert);
                context.startActivity(intent);
            }
        });
        holder.userGroups.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ExpertsDetailsActivity.class);
                prepareIntentParams(intent,expert);
                context.startActivity(intent);
            }
        });

        holder.tvFollowers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ExpertsDetailsActivity.class);
                prepareIntentParams(intent,expert);
                context.startActivity(intent);
            }
        });
        holder.followersCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ExpertsDetailsActivity.class);
                prepareIntentParams(intent,expert);
                context.startActivity(intent);
            }
        });
        //clicking on room
        holder.joinChatRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                intentForGotoChatRoom(expert);
            }
        });

        holder.tvJoinChatRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                intentForGotoChatRoom(expert);
            }
        });

    }

    /**
     * The room code is the expert's user id, the same kind of value ChartPostAdapter sends as
     * groupCode for a post, so both open the same room when the ids match. The title reads
     * "<userName>'s Room".
     */
    private void intentForGotoChatRoom(Users expert) {
        Intent intent = new Intent(context, RoomActivity.class);
        intent.putExtra("toolBarTitle",expert.getUserName() + "'s Room");
        intent.putExtra("groupCode",expert.getUserId());
        context.startActivity(intent);
    }

    /**
     * Only the user id is put on the intent for the details screen.
     */
    private void prepareIntentParams(Intent intent,Users expert) {
        intent.putExtra("userId",expert.getUserId());
    }

    @Override
    public int getItemCount() {
        return expertsList.size();
    }

    @Override
    public Filter getFilter() {
        return FilterUser;
    }

    //filter search
    private final Filter FilterUser = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            String filterPattern = constraint.toString().toLowerCase();

            List<Users> filteredList = new ArrayList<>();

            if(!CollectionUtils.isEmpty(listFull)) {
                // An empty query restores every expert from the copy. Otherwise an expert matches
                // when the lowercased name or description contains the query, so "opt" keeps
                // someone described as "Options trader".
                if (filterPattern.length() == 0) {
                    filteredList.addAll(listFull);
                } else {
                    for (Users user : listFull) {
                        if(( !user.getUserName().isEmpty() && user.getUserName().toLowerCase().contains(filterPattern)) ||
                                (!user.getDescription().isEmpty() && user.getDescription().toLowerCase().contains(filterPattern))) {
                            filteredList.add(user);
                        }
                    }
                }
            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredList;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread: the caller's list is rewritten with the matches and every row
            // is rebound.
            expertsList.clear();
            expertsList.addAll((Collection<? extends Users>) results.values);
            notifyDataSetChanged();
        }
    };

    public static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView profileImage, gotoUser,joinChatRoom;
        TextView tvJoinChatRoom,userName, userDescription, userGroups,tvFollowers,followersCount;
        public ViewHolder(@NonNull View view) {
            super(view);

            profileImage = view.findViewById(R.id.profileImage);
            // Fields are bound by view id, and the pairing differs from the field names: userName
            // holds the view with id chatRoomName and userDescription the view with id userName,
            // so layout changes must keep that pairing.
            userName = view.findViewById(R.id.chatRoomName);
            userDescription = view.findViewById(R.id.userName);
            gotoUser = view.findViewById(R.id.gotoUser);
            tvJoinChatRoom = view.findViewById(R.id.tvJoinChatRoom);
            joinChatRoom = view.findViewById(R.id.joinChatRoom);
            userGroups = view.findViewById(R.id.userGroups);
            tvFollowers = view.findViewById(R.id.tvFollowers);
            followersCount = view.findViewById(R.id.tvFollowersCount);
        }
    }
}
