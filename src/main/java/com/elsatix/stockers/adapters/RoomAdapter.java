/*
 * Shows a chat room's messages in a RecyclerView using two row layouts. Messages whose author uId
 * matches the signed-in Firebase user appear as sender rows, and all others appear as receiver
 * rows. getItemViewType picks the type for each position, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills it by checking the holder's class. Receiver rows highlight
 * admin authors. Tapping a receiver's name or icon opens ExpertsDetailsActivity with the author's
 * profile fields passed as Intent extras.
 */
package com.elsatix.stockers.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.elsatix.stockers.ExpertsDetailsActivity;
import com.elsatix.stockers.R;
import com.elsatix.stockers.models.MessageModel;
import com.elsatix.stockers.utils.SharedServices;

import java.util.ArrayList;

public class RoomAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * The caller's list itself, not a copy. Every callback's position indexes straight into it,
     * and getItemCount reports its size.
     */
    ArrayList<MessageModel> messageModels;
    /**
     * View type codes returned by getItemViewType and read back in onCreateViewHolder. They only
     * need to differ from each other.
     */
    int SENDER_VIEW_TYPE = 1;
    int RECEIVER_VIEW_TYPE = 2;

    public RoomAdapter(ArrayList<MessageModel> messageModels, Context context) {
        this.messageModels = messageModels;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than SENDER_VIEW_TYPE falls to the receiver layout. Inflating with
        // the parent but attachToRoot false gives the row the parent's layout params and leaves
        // attaching to RecyclerView.
        if (viewType == SENDER_VIEW_TYPE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_sender, parent, false);
            return new SenderViewHolder(view);

        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_receiver, parent, false);
            return new ReceiverViewHolder(view);

        }

    }

    @Override
    public int getItemViewType(int position) {
        // Compares each message's author uId with the current Firebase uid. If no user is signed
        // in, getUid gives null, equals returns false, and every message is drawn as a receiver
        // row.
        if (messageModels.get(position).getuId().equals(FirebaseAuth.getInstance().getUid())) {
            return SENDER_VIEW_TYPE;
        } else {
            return RECEIVER_VIEW_TYPE;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessageModel messageModel = messageModels.get(position);

        // Dispatches on the holder's exact class rather than the view type. This matches because
        // onCreateViewHolder builds one holder class per type.
        if (holder.getClass() == SenderViewHolder.class) {
            SenderViewHolder senderViewHolder = (SenderViewHolder) holder;
            // Sender rows show the author's name, the text and the formatted timestamp. They get
            // no click listeners and no colour changes.
            senderViewHolder.senderName.setText(messageModel.getUser().getUserName());
            senderViewHolder.senderMsg.setText(messageModel.getMessage());
            senderViewHolder.senderTime.setText(SharedServices.getDateTime(messageModel.getTimestamp()));
        } else {
            ReceiverViewHolder receiverHolder = (ReceiverViewHolder) holder;
            receiverHolder.receiverMsg.setText(messageModel.getMessage());
            receiverHolder.receiverTime.setText(SharedServices.getDateTime(messageModel.getTimestamp()));

            // Both branches set visibility and text colour because holders are recycled. Without
            // the else branch, an admin's icon and blue name would stay on a reused row.
            if ("admin".equalsIgnoreCase(messageModel.getUser().getRole())) {
                receiverHolder.showUser.setVisibility(View.VISIBLE);
                receiverHolder.receiverName.setTextColor(Color.BLUE);
                receiverHolder.receiverName.setText(messageModel.getUser().getUserName().toUpperCase());
            } else {
                receiverHolder.showUser.setVisibility(View.GONE);
                receiverHolder.receiverName.setTextColor(context.getColor(R.color.colorPrimary));
                receiverHolder.receiverName.setText(messageModel.getUser().getUserName());
            }
            // Listeners are set again on every bind, so a recycled row opens the profile of the
            // message it now shows, captured in messageModel, and not the one it showed before.
            receiverHolder.receiverName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showUser(messageModel);
                }
            });
            receiverHolder.showUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showUser(messageModel);
                }
            });
        }

    }

    /**
     * Builds the Intent for ExpertsDetailsActivity from the message's author. The id, picture,
     * role, description and the four social links come from the nested user object, while the name
     * comes from the message model itself. fromScreen is set to groupScreen for the opened screen
     * to read.
     */
    private void showUser(MessageModel messageModel) {
        Intent intent = new Intent(context, ExpertsDetailsActivity.class);
        intent.putExtra("userId", messageModel.getUser().getUserId());
        intent.putExtra("userName", messageModel.getUserName());
        intent.putExtra("profilePic", messageModel.getUser().getProfilePic());
        intent.putExtra("role", messageModel.getUser().getRole());
        intent.putExtra("description", messageModel.getUser().getDescription());
        intent.putExtra("whatsAppInviteLink", messageModel.getUser().getWhatsAppInviteLink());
        intent.putExtra("telegramInviteLink", messageModel.getUser().getTelegramInviteLink());
        intent.putExtra("youTubeLink", messageModel.getUser().getYouTubeLink());
        intent.putExtra("signalLink", messageModel.getUser().getSignalLink());
        intent.putExtra("fromScreen", "groupScreen");
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return messageModels.size();
    }

    public static class SenderViewHolder extends RecyclerView.ViewHolder {

        TextView senderName;
        TextView senderMsg;
        TextView senderTime;

        public SenderViewHolder(@NonNull View itemView) {
            super(itemView);
            senderName = itemView.findViewById(R.id.senderName);
            senderMsg = itemView.findViewById(R.id.senderText);
            senderTime = itemView.findViewById(R.id.senderTime);
        }
    }

    /**
     * Holds the receiver layout's views. showUser is the icon made visible only for admin authors,
     * and tapping it also opens the author's profile.
     */
    public static class ReceiverViewHolder extends RecyclerView.ViewHolder {

        TextView receiverName;
        TextView receiverMsg;
        TextView receiverTime;
        ImageView showUser;

        public ReceiverViewHolder(@NonNull View itemView) {
            super(itemView);
            receiverName = itemView.findViewById(R.id.receiverName);
            receiverMsg = itemView.findViewById(R.id.receiverText);
            receiverTime = itemView.findViewById(R.id.receiverTime);
            showUser = itemView.findViewById(R.id.showUser);
        }
    }
}
