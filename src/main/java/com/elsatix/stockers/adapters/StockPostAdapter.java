/*
 * Shows stock call posts in a RecyclerView, fills each row from its StockPostModel, colours it by
 * action and by state, and wires the row's buttons to chat rooms, a share sheet and an edit sheet.
 * The edit sheet writes the changed post to Firebase Realtime Database under
 * calls/<callType>/<postId> and, once the write succeeds, sends a notification to the
 * "/topics/all" topic. onCreateViewHolder must run before any bind, because it sets the Firebase
 * fields and the current user id that binding and saving read. Filtering reads a snapshot,
 * listFull, and rewrites the shown list in place, so the list the caller passed in changes with
 * every filter.
 */
package com.elsatix.stockers.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.elsatix.stockers.R;
import com.elsatix.stockers.RoomActivity;
import com.elsatix.stockers.models.StockPostModel;
import com.elsatix.stockers.notification.MyFcmNotificationsSender;
import com.elsatix.stockers.utils.SharedServices;
import com.elsatix.stockers.utils.StockersConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StockPostAdapter extends RecyclerView.Adapter<StockPostAdapter.ViewHolder> implements Filterable {
    private static final int MAX_LINES_COLLAPSED = 3;
    private final boolean INITIAL_IS_COLLAPSED = false;
    private final boolean isCollapsed = INITIAL_IS_COLLAPSED;
    /**
     * The constructor stores the caller's reference without copying it, so publishResults clearing
     * and refilling this list also changes the caller's list. Positions handed to onBindViewHolder
     * index into this list.
     */
    private List<StockPostModel> list;
    Context context;
    /**
     * Stays null until the first onCreateViewHolder; while it is null or empty, every filter run
     * publishes an empty list.
     */
    private List<StockPostModel> listFull;
    /**
     * These three Firebase fields are set in onCreateViewHolder, not in the constructor, and are
     * read when binding rows and when saving an edit.
     */
    private FirebaseAuth auth;
    private String currentUserId;
    private FirebaseDatabase database;

    public StockPostAdapter(List<StockPostModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Needs a signed-in user, because the uid is read straight from getCurrentUser() each time a
     * holder is created.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_stock, parent, false);
        // The snapshot the filter reads from is copied from list here, when the first holder is
        // created, before any filter has narrowed list.
        if (listFull == null) {
            listFull = new ArrayList<>(list);
        }
        auth = FirebaseAuth.getInstance();
        currentUserId = auth.getCurrentUser().getUid();
        database = FirebaseDatabase.getInstance();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position refers to the current, possibly filtered, list, not to listFull.
        final StockPostModel postData = list.get(position);

        holder.stockName.setText(postData.getStockName());
        holder.action.setText(postData.getAction());
        // The action is matched against the text_buy string without regard to case, so "BUY" and
        // "buy" both count; any other value, not only sell, gets sellColor.
        if (postData.getAction().equalsIgnoreCase(context.getResources().getString(R.string.text_buy))) {
            holder.action.setBackgroundColor(context.getColor(R.color.buyColor));
        } else {
            holder.action.setBackgroundColor(context.getColor(R.color.sellColor));
        }
        holder.cmp.setText(postData.getCmp());
        // Builds the price label from the action, so an action of "Buy" gives "Buy @:".
        holder.tvBuyAt.setText(postData.getAction() + " @:");
        holder.buyAt.setText(postData.getBuyAt());
        holder.target.setText(postData.getTarget());
        holder.stopLoss.setText(postData.getStopLoss());
        holder.callType.setText(postData.getCallType());
        holder.state.setText(postData.getState());
        holder.duration.setText(postData.getDuration());
        holder.datePosted.setText(SharedServices.getDateTime(postData.getDatePosted()));
        holder.postedByName.setText(postData.getPostedByName());
        holder.postedByName.setTag(postData.getPostedById());
        holder.likes.setText(String.valueOf(postData.getLikes()));

        // getComments() must not be null here. An empty comment hides both the label and the text,
        // and the else branch shows them again so a recycled row doesn't stay hidden.
        if (postData.getComments().isEmpty()) {
            holder.tvComments.setVisibility(View.GONE);
            holder.comments.setVisibility(View.GONE);
        } else {
            holder.tvComments.setVisibility(View.VISIBLE);
            holder.comments.setVisibility(View.VISIBLE);
            holder.comments.setText(postData.getComments());
        }

        // Listeners are replaced on every bind and capture this row's postData, so a recycled
        // holder always acts on the post it currently shows.
        holder.joinCallChatRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RoomActivity.class);
                // The call's chat room is keyed by the post id, so each post has its own room.
                intent.putExtra("groupCode", postData.getPostId());
                intent.putExtra("toolBarTitle", postData.getStockName() + " (" + postData.getAction() + ")");
                context.startActivity(intent);
            }
        });

        holder.joinAdminChatRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RoomActivity.class);
                // The admin room is keyed by the poster's id, so all posts from one poster open
                // the same room.
                intent.putExtra("groupCode", postData.getPostedById());
                intent.putExtra("toolBarTitle", postData.getPostedByName());
                context.startActivity(intent);
            }
        });

        holder.shareCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareCall(postData);
            }
        });

        // Runs after the buy/sell colouring, so a closed post's action background is overwritten
        // with grey. The state is compared to "close" without regard to case.
        if (postData.getState().equalsIgnoreCase("close")) {
            holder.action.setBackgroundColor(context.getColor(R.color.grayBackground));
            holder.cmp.setTextColor(context.getColor(R.color.grayBackground));
            holder.buyAt.setTextColor(context.getColor(R.color.grayBackground));
            holder.target.setTextColor(context.getColor(R.color.grayBackground));
            holder.tvStopLoss.setTextColor(context.getColor(R.color.grayBackground));
            holder.stopLoss.setTextColor(context.getColor(R.color.grayBackground));
            holder.callType.setTextColor(context.getColor(R.color.grayBackground));
            holder.duration.setTextColor(context.getColor(R.color.grayBackground));
            holder.datePosted.setTextColor(context.getColor(R.color.grayBackground));
            holder.tvComments.setTextColor(context.getColor(R.color.grayBackground));
            holder.comments.setTextColor(context.getColor(R.color.grayBackground));
        } else {
            // Every colour is set again for open posts because holders are reused, and a row that
            // last showed a closed post would otherwise keep its grey text.
            holder.stockName.setTextColor(context.getColor(R.color.colorPrimary));
            holder.cmp.setTextColor(context.getColor(R.color.colorPrimary));
            holder.buyAt.setTextColor(context.getColor(R.color.colorPrimary));
            holder.target.setTextColor(context.getColor(R.color.colorPrimary));
            holder.tvStopLoss.setTextColor(context.getColor(R.color.red));
            holder.stopLoss.setTextColor(context.getColor(R.color.red));
            holder.callType.setTextColor(context.getColor(R.color.colorPrimary));
            holder.duration.setTextColor(context.getColor(R.color.colorPrimary));
            holder.datePosted.setTextColor(context.getColor(R.color.colorPrimary));
            holder.tvComments.setTextColor(context.getColor(R.color.colorPrimary));
            holder.comments.setTextColor(context.getColor(R.color.colorPrimary));
        }
        // Editing is offered only to the poster, and only while the state equals the stateOpen
        // string, ignoring case. INVISIBLE rather than GONE keeps the icon's space so the row
        // layout doesn't shift.
        if (currentUserId.equalsIgnoreCase(postData.getPostedById()) && postData.getState().equalsIgnoreCase(context.getResources().getString(R.string.stateOpen))) {
            holder.editPost.setVisibility(View.VISIBLE);
        } else {
            holder.editPost.setVisibility(View.INVISIBLE);
        }

        holder.editPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the layout for posting a call. Touches outside don't close it, so it
                // closes only through Cancel or a successful Update.
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
                bottomSheetDialog.setContentView(R.layout.post_call_bottom_sheet);
                bottomSheetDialog.setCanceledOnTouchOutside(false);
                bottomSheetDialog.findViewById(R.id.btnCancelPost).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomSheetDialog.dismiss();
                    }
                });

                // pre-fill post data
                ((EditText) bottomSheetDialog.findViewById(R.id.stockName)).setText(postData.getStockName());
                ((EditText) bottomSheetDialog.findViewById(R.id.cmp)).setText(postData.getCmp());
                ((EditText) bottomSheetDialog.findViewById(R.id.buyAt)).setText(postData.getBuyAt());
                ((EditText) bottomSheetDialog.findViewById(R.id.target)).setText(postData.getTarget());
                ((EditText) bottomSheetDialog.findViewById(R.id.stopLoss)).setText(postData.getStopLoss());
                ((EditText) bottomSheetDialog.findViewById(R.id.duration)).setText(postData.getDuration());
                ((EditText) bottomSheetDialog.findViewById(R.id.stateComments)).setText(postData.getComments());
                // The switch means buy when checked and sell when unchecked, and the hint on the
                // price field follows it.
                TextInputLayout etBuyAt = bottomSheetDialog.findViewById(R.id.etBuyAt);
                Switch actionType = bottomSheetDialog.findViewById(R.id.actionType);
                if (postData.getAction().equalsIgnoreCase(context.getResources().getString(R.string.text_buy))) {
                    actionType.setChecked(true);
                    etBuyAt.setHint("* Buy at");
                } else {
                    actionType.setChecked(false);
                    etBuyAt.setHint("* Sell at");
                }
                // Keeps the hint in step when the user flips the switch while editing.
                actionType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        TextInputLayout etBuyAt = bottomSheetDialog.findViewById(R.id.etBuyAt);
                        if (isChecked) {
                            etBuyAt.setHint("* Buy at");
                        } else {
                            etBuyAt.setHint("* Sell at");
                        }
                    }
                });

                // The post button from the shared layout is relabelled so the same sheet serves
                // for editing.
                Button btnUpdate = bottomSheetDialog.findViewById(R.id.btnPostCall);
                btnUpdate.setText("Update");
                btnUpdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each required field is checked on its own and every error is shown at
                        // once. Fields that pass are written into postData straight away, and
                        // postData is the object held in list, so accepted values change it in
                        // memory whether or not the save goes ahead.
                        boolean bottomSheetSaveData = true;

                        EditText stockName = bottomSheetDialog.findViewById(R.id.stockName);
                        if (TextUtils.isEmpty(stockName.getText().toString())) {
                            stockName.setError("Can't be empty");
                            bottomSheetSaveData = false;
                        } else {
                            postData.setStockName(stockName.getText().toString());
                        }

                        EditText cmp = bottomSheetDialog.findViewById(R.id.cmp);
                        if (TextUtils.isEmpty(cmp.getText().toString())) {
                            cmp.setError("Can't be empty");
                            bottomSheetSaveData = false;
                        } else {
                            postData.setCmp(cmp.getText().toString());
                        }

                        EditText buyAt = bottomSheetDialog.findViewById(R.id.buyAt);
                        if (TextUtils.isEmpty(buyAt.getText().toString())) {
                            buyAt.setError("Can't be empty");
                            bottomSheetSaveData = false;
                        } else {
                            postData.setBuyAt(buyAt.getText().toString());
                        }

                        EditText target = bottomSheetDialog.findViewById(R.id.target);
                        if (TextUtils.isEmpty(target.getText().toString())) {
                            target.setError("Can't be empty");
                            bottomSheetSaveData = false;
                        } else {
                            postData.setTarget(target.getText().toString());
                        }

                        EditText stopLoss = bottomSheetDialog.findViewById(R.id.stopLoss);
                        if (TextUtils.isEmpty(stopLoss.getText().toString())) {
                            stopLoss.setError("Can't be empty");
                            bottomSheetSaveData = false;
                        } else {
                            postData.setStopLoss(stopLoss.getText().toString());
                        }

                        EditText duration = bottomSheetDialog.findViewById(R.id.duration);
                        if (TextUtils.isEmpty(duration.getText().toString())) {
                            duration.setError("Can't be empty");
                            bottomSheetSaveData = false;
                        } else {
                            postData.setDuration(duration.getText().toString());
                        }

                        EditText stateComments = bottomSheetDialog.findViewById(R.id.stateComments);
                        // Comments are optional, so an empty value is stored as it is.
                        postData.setComments(stateComments.getText().toString());

                        // The action is taken from the switch state, not from any typed text, so
                        // it is always exactly text_buy or text_sell.
                        if (actionType.isChecked()) {
                            postData.setAction(context.getResources().getString(R.string.text_buy));
                        } else {
                            postData.setAction(context.getResources().getString(R.string.text_sell));
                        }

                        // A chip in the state group must be checked, since its label text becomes
                        // the new state, for example the value later compared with "close" and
                        // stateOpen.
                        ChipGroup chipGroup = bottomSheetDialog.findViewById(R.id.stateChipGroup);
                        Chip chipCurrentState = bottomSheetDialog.findViewById(chipGroup.getCheckedChipId());
                        postData.setState(chipCurrentState.getText().toString());

                        // updateChildren merges only the keys present in the converted map into
                        // calls/<callType>/<postId>. The call type isn't edited in this sheet, so
                        // the path matches the one the post was read from.
                        if (bottomSheetSaveData) {
                            bottomSheetDialog.dismiss();
                            // Jackson turns the model into a field-name to value map, which is the
                            // shape updateChildren takes.
                            ObjectMapper objectMapper = new ObjectMapper();
                            TypeReference<Map<String, Object>> typeRef = new TypeReference<Map<String, Object>>() {
                            };
                            Map<String, Object> stringObjectMap = objectMapper.convertValue(postData, typeRef);
                            database.getReference().child("calls").child(postData.getCallType()).child(postData.getPostId()).updateChildren(stringObjectMap)
                                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void unused) {
                                            // The toast and the notification happen only after the
                                            // database confirms the write. A failure shows its own
                                            // toast.
                                            Toast.makeText(context, "Updated", Toast.LENGTH_LONG).show();
                                            bottomSheetDialog.dismiss();
                                            sendNotificationToAll(postData);
                                        }
                                    })
                                    .addOnFailureListener(e -> Toast.makeText(context, "Not updated", Toast.LENGTH_LONG).show());
                        }
                    }
                });

                bottomSheetDialog.show();

            }
        });

    }

    /**
     * Sends a plain-text summary of the post through the system chooser, so the user picks the app
     * that receives it.
     */
    private void shareCall(StockPostModel callShare) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Stockers View on " + callShare.getStockName());

        String stockName = callShare.getStockName();
        // The action and the price form one line, so "Buy" with a price of "100" gives "Buy@ 100".
        String action = callShare.getAction() + "@ ";
        String buyAt = callShare.getBuyAt();
        String target = callShare.getTarget();
        String stopLoss = callShare.getStopLoss();
        String type = callShare.getCallType();
        String viewBy = callShare.getPostedByName();
        String date = SharedServices.getDateTime(callShare.getDatePosted());

        // The message ends with the share_uri resource string, after the stock, price, target,
        // stop loss, type, poster and date lines.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Stock name: " + stockName + "\n" + action + buyAt + "\n" + "Target: " + target + "\n" +
                "Stop loss@: " + stopLoss + "\n" + "Type: " + type + "\n" + "View By: " + viewBy + "\n" + "Date: " + date +
                "\n" + "Shared via: " + context.getResources().getString(R.string.share_uri));

        Intent shareIntent = Intent.createChooser(sendIntent, "Share via");
        context.startActivity(shareIntent);
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, not listFull.
        return list.size();
    }

    @Override
    public Filter getFilter() {
        // Returns the same Filter instance every time.
        return FilterUser;
    }

    /**
     * performFiltering builds a new list from listFull alone, so repeated searches always start
     * from the full snapshot; publishResults then copies the result into list on the main thread.
     */
    private Filter FilterUser = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Lower-casing the pattern and each field makes matching case-insensitive, so "tata"
            // matches a stock named "TATAMOTORS".
            String filterPattern = constraint.toString().toLowerCase();
            List<StockPostModel> filteredList = new ArrayList<>();
            if (!CollectionUtils.isEmpty(listFull)) {
                if ((filterPattern.length() == 0) || (filterPattern.isEmpty())) {
                    // An empty pattern brings back the whole snapshot, which is how clearing the
                    // search shows every post again.
                    filteredList.addAll(listFull);
                } else {
                    for (StockPostModel item : listFull) {
                        // A post matches when its stock name, poster name or state contains the
                        // pattern. These fields must not be null, since isEmpty() is called on
                        // each.
                        if ((!item.getStockName().isEmpty() && item.getStockName().toLowerCase().contains(filterPattern))
                                || (!item.getPostedByName().isEmpty() && item.getPostedByName().toLowerCase().contains(filterPattern))
                                || (!item.getState().isEmpty() && item.getState().toLowerCase().contains(filterPattern))) {
                            filteredList.add(item);
                        }
                    }
                }
            }
            FilterResults result = new FilterResults();
            result.values = filteredList;
            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The list is cleared and refilled rather than replaced, so the adapter and the caller
            // keep sharing one list object. A full refresh follows because rows can be added,
            // removed or reordered.
            list.clear();
            list.addAll((List<StockPostModel>) results.values);
            notifyDataSetChanged();
        }
    };

    /**
     * Looks up each row view once when the holder is created, so binding never searches the view
     * tree.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView stockName;
        TextView action;
        TextView cmp;
        TextView tvBuyAt;
        TextView buyAt;
        TextView target;
        TextView tvStopLoss;
        TextView stopLoss;
        TextView callType;
        TextView state;
        TextView duration;
        TextView datePosted;
        TextView postedByName;
        TextView likes;
        ImageView joinCallChatRoom;
        ImageView joinAdminChatRoom;
        TextView tvComments;
        TextView comments;
        ImageView editPost;
        TextView tvDisclaimer;
        ImageView shareCall;
        LinearLayout stockDetails;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            stockDetails = itemView.findViewById(R.id.stockDetails);
            stockName = itemView.findViewById(R.id.stockName);
            action = itemView.findViewById(R.id.action);
            cmp = itemView.findViewById(R.id.cmp);
            tvBuyAt = itemView.findViewById(R.id.tvBuyAt);
            buyAt = itemView.findViewById(R.id.buyAt);
            target = itemView.findViewById(R.id.target);
            tvStopLoss = itemView.findViewById(R.id.tvStopLoss);
            stopLoss = itemView.findViewById(R.id.stopLoss);
            callType = itemView.findViewById(R.id.callType);
            state = itemView.findViewById(R.id.state);
            duration = itemView.findViewById(R.id.duration);
            datePosted = itemView.findViewById(R.id.datePosted);
            postedByName = itemView.findViewById(R.id.postByName);
            likes = itemView.findViewById(R.id.likes);
            joinCallChatRoom = itemView.findViewById(R.id.joinChatRoom);
            joinAdminChatRoom = itemView.findViewById(R.id.joinAdminRoom);
            tvComments = itemView.findViewById(R.id.tvComments);
            comments = itemView.findViewById(R.id.comments);
            editPost = itemView.findViewById(R.id.editPost);
            shareCall = itemView.findViewById(R.id.shareCall);
        }
    }

    /**
     * Sends a push to every device subscribed to the "/topics/all" topic. The title always starts
     * with StockersConstants.LONG_TERM in upper case, while the text carries the post's own call
     * type.
     */
    private void sendNotificationToAll(StockPostModel postModel) {
        String notificationTopic = "/topics/all";
        String notificationTitle = StockersConstants.LONG_TERM.toUpperCase() + " View UPDATED by " + postModel.getPostedByName() + " on " + postModel.getStockName();
        // For a "Buy" post on "infy" at 100, the first line reads "Buy INFY @ 100", followed by
        // lines for target and stop loss and then for the type.
        String notificationText = postModel.getAction() + " " + postModel.getStockName().toUpperCase() + " @ " + postModel.getBuyAt() +
                "\n" + "Target: " + postModel.getTarget() + " Stop loss@: " + postModel.getStopLoss() +
                "\n" + "Type: " + postModel.getCallType().toUpperCase();
        // The context is cast to Activity here, so the adapter must have been created with an
        // Activity context for this path to work.
        MyFcmNotificationsSender notificationsSender = new MyFcmNotificationsSender(notificationTopic, notificationTitle, notificationText, context, ((Activity) context));
        notificationsSender.SendNotifications();
    }
}
