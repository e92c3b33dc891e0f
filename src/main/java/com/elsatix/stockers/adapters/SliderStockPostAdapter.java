/*
 * Renders stock trading posts as slides in an auto image slider, one card per post. Each card
 * shows the stock, action, prices, target, stop loss, call type, state, duration, posting date and
 * author. The action label is coloured as buy or sell, and a post whose state is close is greyed
 * out. Because slides are reused, the open branch restores the normal colours. No click handling
 * is attached, so the slides only display data.
 */
package com.elsatix.stockers.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elsatix.stockers.R;
import com.elsatix.stockers.models.StockPostModel;
import com.elsatix.stockers.utils.SharedServices;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.List;

public class SliderStockPostAdapter extends SliderViewAdapter<SliderStockPostAdapter.SlideViewHolder> {

    List<StockPostModel> list;
    Context context;

    public SliderStockPostAdapter(List<StockPostModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public SlideViewHolder onCreateViewHolder(ViewGroup parent) {
        View viewGroup = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_slider_stock_post, null);

        return new SlideViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(SlideViewHolder viewHolder, int position) {
        final StockPostModel model = list.get(position);
        viewHolder.stockName.setText(model.getStockName());
        viewHolder.action.setText(model.getAction());

        // A case-insensitive match against the buy string resource picks buyColor. Any other
        // action text, not only a sell, gets sellColor.
        if(model.getAction().equalsIgnoreCase(context.getResources().getString(R.string.text_buy)))
            viewHolder.action.setBackgroundColor(context.getColor(R.color.buyColor));
        else
            viewHolder.action.setBackgroundColor(context.getColor(R.color.sellColor));

        viewHolder.cmp.setText(model.getCmp());

        // Labels the entry price with the action itself. For example, an action of Buy gives Buy
        // @: and an action of Sell gives Sell @:.
        viewHolder.tvBuyAt.setText(model.getAction() +" @:");
        viewHolder.buyAt.setText(model.getBuyAt());

        viewHolder.target.setText(model.getTarget());
        viewHolder.stopLoss.setText(model.getStopLoss());
        viewHolder.callType.setText(model.getCallType());
        viewHolder.state.setText(model.getState());
        viewHolder.duration.setText(model.getDuration());

        // The post date goes through the same SharedServices formatter the chat rows use for
        // message timestamps.
        viewHolder.datePosted.setText(SharedServices.getDateTime(model.getDatePosted()));
        viewHolder.postedByName.setText(model.getPostedByName());
        // Stores the author's id on the name view as a tag, keeping it with the row. Nothing in
        // this adapter reads it back.
        viewHolder.postedByName.setTag(model.getPostedById());


        // Runs after the buy/sell colouring, so a closed post's grey action background overrides
        // it. The match is case-insensitive, so Close or CLOSE also grey the card, and any other
        // state counts as open.
        if(model.getState().equalsIgnoreCase("close")){
            viewHolder.action.setBackgroundColor(context.getColor(R.color.grayBackgroundSlider));
            viewHolder.cmp.setTextColor(context.getColor(R.color.grayBackgroundSlider));
            viewHolder.buyAt.setTextColor(context.getColor(R.color.grayBackgroundSlider));
            viewHolder.target.setTextColor(context.getColor(R.color.grayBackgroundSlider));
            viewHolder.tvStopLoss.setTextColor(context.getColor(R.color.grayBackgroundSlider));
            viewHolder.stopLoss.setTextColor(context.getColor(R.color.grayBackgroundSlider));
            viewHolder.callType.setTextColor(context.getColor(R.color.grayBackgroundSlider));
            viewHolder.duration.setTextColor(context.getColor(R.color.grayBackgroundSlider));
            viewHolder.datePosted.setTextColor(context.getColor(R.color.grayBackgroundSlider));
        }else{
            // Open posts get black text and a red stop loss set explicitly, because a reused slide
            // may still carry grey from a closed post bound earlier.
            viewHolder.stockName.setTextColor(context.getColor(R.color.black));
            viewHolder.cmp.setTextColor(context.getColor(R.color.black));
            viewHolder.buyAt.setTextColor(context.getColor(R.color.black));
            viewHolder.target.setTextColor(context.getColor(R.color.black));
            viewHolder.tvStopLoss.setTextColor(context.getColor(R.color.red));
            viewHolder.stopLoss.setTextColor(context.getColor(R.color.red));
            viewHolder.callType.setTextColor(context.getColor(R.color.black));
            viewHolder.duration.setTextColor(context.getColor(R.color.black));
            viewHolder.datePosted.setTextColor(context.getColor(R.color.black));
        }

    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Looks up each card view once when a slide is inflated, so each bind only sets text and
     * colours.
     */
    public class SlideViewHolder extends SliderViewAdapter.ViewHolder {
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
        TextView tvDisclaimer;

        public SlideViewHolder(View itemView) {
            super(itemView);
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


        }
    }
}
