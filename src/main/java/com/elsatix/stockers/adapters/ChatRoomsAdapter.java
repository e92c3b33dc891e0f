/*
 * Lists chat rooms in a RecyclerView, one item_chat_rooms row each showing the room's name and
 * description, and a tap on a row opens RoomActivity for that room. listFull is copied from
 * chatRoomList when the first row view is created. Each search query filters that copy, and the
 * matches replace the contents of chatRoomList in place, which is the list the caller passed in.
 */
package com.elsatix.stockers.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.CollectionUtils;
import com.elsatix.stockers.R;
import com.elsatix.stockers.RoomActivity;
import com.elsatix.stockers.models.ChatRoomModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ChatRoomsAdapter extends RecyclerView.Adapter<ChatRoomsAdapter.ViewHolder> implements Filterable {
    Context context;
    List<ChatRoomModel> chatRoomList, listFull;

    public ChatRoomsAdapter(List<ChatRoomModel> chatRoomList, Context context) {
        this.chatRoomList = chatRoomList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_chat_rooms, parent, false);

        // The copy is taken once only, so rooms added to chatRoomList later are absent from
        // listFull and vanish on the next filter run.
        if (listFull == null) {
            listFull = new ArrayList<>(chatRoomList);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ChatRoomModel chatRoom = chatRoomList.get(position);

        holder.groupName.setText(chatRoom.getName());
        holder.groupDescription.setText(chatRoom.getDescription());

        // The whole row is the click target. The room code becomes groupCode and the room's
        // display name becomes the toolbar title.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, RoomActivity.class);
                intent.putExtra("groupCode", chatRoom.getCode());
                intent.putExtra("toolBarTitle", chatRoom.getName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return chatRoomList.size();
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

            List<ChatRoomModel> filteredList = new ArrayList<>();

            if(!CollectionUtils.isEmpty(listFull)) {
                // An empty query brings back every room from the copy, undoing any earlier filter.
                if (filterPattern.length() == 0 || filterPattern.isEmpty()) {
                    filteredList.addAll(listFull);
                } else {
                    for (ChatRoomModel room : listFull) {
                        // A room matches when its name or its description contains the lowercased
                        // query, ignoring case: "gold" keeps a room described as "Gold and silver
                        // trades".
                        if((!room.getName().isEmpty() && room.getName().toLowerCase().contains(filterPattern)) ||
                                (!room.getDescription().isEmpty() && room.getDescription().toLowerCase().contains(filterPattern))) {
                            filteredList.add(room);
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
            // Clearing and refilling the shared list, followed by a full notifyDataSetChanged,
            // makes getItemCount and onBindViewHolder read the filtered rows.
            chatRoomList.clear();
            chatRoomList.addAll((Collection<? extends ChatRoomModel>) results.values);
            notifyDataSetChanged();
        }
    };

    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView groupName, groupDescription;
        public ViewHolder(@NonNull View view) {
            super(view);

            groupName = view.findViewById(R.id.chatRoomName);
            groupDescription = view.findViewById(R.id.groupDescription);
        }
    }
}
