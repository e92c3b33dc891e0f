/*
 * Shows chart posts in a RecyclerView, one item_chart row each, and narrows them by the poster's
 * name through a Filter. The list passed in is the one on screen, and filtering edits it in place.
 * listFull holds a copy of that list, taken when the first row view is created, and every search
 * starts from that copy, so filtering depends on a row having been created first. A row shows the
 * chart image, the date, the poster and optional comments. Its chat-room icon opens RoomActivity
 * for the poster's room.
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
import com.google.firebase.database.FirebaseDatabase;
import com.elsatix.stockers.R;
import com.elsatix.stockers.RoomActivity;
import com.elsatix.stockers.models.ChartPostModel;
import com.elsatix.stockers.utils.SharedServices;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ChartPostAdapter extends RecyclerView.Adapter<ChartPostAdapter.ViewHolder> implements Filterable {
    Context context;
    /**
     * list is the caller's own list object and the data on screen, so publishResults clears and
     * refills it; listFull is the unfiltered copy that every search reads from.
     */
    List<ChartPostModel> list,listFull;
    private FirebaseAuth auth;
    private FirebaseDatabase database;
    private String currentUserId;
    private final boolean INITIAL_IS_COLLAPSED = false;
    private final boolean isCollapsed = INITIAL_IS_COLLAPSED;
    private static final int MAX_LINES_COLLAPSED = 3;
    public ChartPostAdapter(List<ChartPostModel> chartPostsList, Context context) {
        this.list = chartPostsList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_chart, parent, false);
        // The copy is taken only on the first view creation, so posts added to list after that are
        // not in listFull and disappear from list on the next filter run.
        if (listFull == null) {
            listFull = new ArrayList<>(list);
        }
        auth = FirebaseAuth.getInstance();
        // Requires a signed-in Firebase user, since the uid is read straight from
        // getCurrentUser().
        currentUserId = auth.getCurrentUser().getUid();
        database = FirebaseDatabase.getInstance();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ChartPostModel chartData = list.get(position);

        Picasso.get().load(chartData.getChartUrl()).placeholder(R.drawable.ic_user).into(holder.chartImage);//chart

        holder.datePosted.setText(SharedServices.getDateTime(chartData.getDatePosted()));//date and time
        holder.postedByName.setText(chartData.getPostedByName());//expert name
        holder.postedByName.setTag(chartData.getPostedById());//expert id
        // Label and text are hidden together when a post has no comment. The else branch must set
        // both back to VISIBLE because a recycled holder may still be GONE from an earlier post.
        if(chartData.getComments().isEmpty()) {
            holder.tvComments.setVisibility(View.GONE);
            holder.comments.setVisibility(View.GONE);
        }else{
            holder.tvComments.setVisibility(View.VISIBLE);
            holder.comments.setVisibility(View.VISIBLE);

            holder.comments.setText(chartData.getComments());//comments
        }

        // The listener is replaced on every bind so it captures this row's post. Both extras carry
        // the poster's id, so the room code and the toolbar title are the same string.
        holder.joinAdminChatRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, RoomActivity.class);
                intent.putExtra("groupCode", chartData.getPostedById());
                intent.putExtra("toolBarTitle", chartData.getPostedById());
                context.startActivity(intent);
            }
        });




    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public Filter getFilter() {
        return FilterUser;
    }


    //filter search
    private final Filter FilterUser = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Filter runs this on a worker thread. The pattern is lowercased so that matching
            // ignores case.
            String filterPattern = constraint.toString().toLowerCase();

            List<ChartPostModel> filteredList = new ArrayList<>();

            if(!CollectionUtils.isEmpty(listFull)) {
                if (filterPattern.length() == 0 || filterPattern.isEmpty()) {
                    filteredList.addAll(listFull);
                } else {
                    for (ChartPostModel post : listFull) {
                        // This is a case-insensitive substring match on the poster name: the
                        // pattern "Ann" becomes "ann" and keeps a post by "Joanna", since "joanna"
                        // contains "ann". A post with an empty name never matches a non-empty
                        // pattern.
                        if((!post.getPostedByName().isEmpty() && post.getPostedByName().toLowerCase().contains(filterPattern))) {
                            filteredList.add(post);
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
            // Filter runs this on the UI thread. The list is emptied and refilled with the
            // matches, and notifyDataSetChanged rebinds every row because the old positions no
            // longer apply.
            list.clear();
            list.addAll((Collection<? extends ChartPostModel>) results.values);
            notifyDataSetChanged();
        }
    };


    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView datePosted, postedByName, comments, tvComments, tvDisclaimer;
        ImageView chartImage, joinAdminChatRoom;
        public ViewHolder(@NonNull View view) {
            super(view);

            datePosted = view.findViewById(R.id.chartDate);
            postedByName = view.findViewById(R.id.chartPostByName);
            chartImage = view.findViewById(R.id.chartImage);
            joinAdminChatRoom = view.findViewById(R.id.joinAdminRoom);
            tvComments = view.findViewById(R.id.tvChartComments);
            comments = view.findViewById(R.id.chartComments);


        }
    }
}
