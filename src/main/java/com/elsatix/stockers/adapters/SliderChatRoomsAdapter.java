/*
 * Feeds a list of chat rooms to an auto image slider, with one slide per room showing the room's
 * name. Tapping a slide starts RoomActivity with the room's code and name as extras, so that
 * screen receives which group to open and what title to show.
 */
package com.elsatix.stockers.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elsatix.stockers.R;
import com.elsatix.stockers.RoomActivity;
import com.elsatix.stockers.models.ChatRoomModel;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.List;

public class SliderChatRoomsAdapter extends SliderViewAdapter<SliderChatRoomsAdapter.SlideViewHolder> {

    /**
     * Held by reference, so getCount and onBindViewHolder read whatever the caller's list
     * currently contains.
     */
    List<ChatRoomModel> chatRoomList;
    Context context;

    public SliderChatRoomsAdapter(List<ChatRoomModel> chatRoomList, Context context) {
        this.chatRoomList = chatRoomList;
        this.context = context;
    }

    @Override
    public SlideViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated with a null root, so no parent layout params are generated for the slide's root
        // view.
        View viewGroup = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_rooms_slider, null);

        return new SlideViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(SlideViewHolder viewHolder, int position) {
        // Declared final so the click listener below can capture this room. Each bind installs a
        // new listener, so a reused slide opens the room it currently shows.
        final ChatRoomModel chatRoom = chatRoomList.get(position);
        viewHolder.groupName.setText(chatRoom.getName());

        //Open the chat room when the item is clicked
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RoomActivity.class);
                intent.putExtra("groupCode", chatRoom.getCode());
                intent.putExtra("toolBarTitle", chatRoom.getName());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getCount() {
        return chatRoomList.size();
    }

    public static class SlideViewHolder extends SliderViewAdapter.ViewHolder {

        TextView groupName;

        public SlideViewHolder(View itemView) {
            super(itemView);
            groupName = itemView.findViewById(R.id.chatRoomName);
        }
    }
}
