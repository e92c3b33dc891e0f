/*
 * Feeds promotion entries to an auto image slider, one slide each showing a name and a
 * description. The entries use ChatRoomModel as their data type and read only those two fields.
 * Tapping any slide starts PromotionsActivity with no extras, so every slide leads to the same
 * screen whichever promotion it shows.
 */
package com.elsatix.stockers.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elsatix.stockers.R;
import com.elsatix.stockers.models.ChatRoomModel;
import com.elsatix.stockers.screens.PromotionsActivity;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.List;

public class SliderPromotionsAdapter extends SliderViewAdapter<SliderPromotionsAdapter.SlideViewHolder> {

    /**
     * The caller's list, held by reference; the slide count and each slide's content come straight
     * from it.
     */
    List<ChatRoomModel> promotionsList;
    Context context;

    public SliderPromotionsAdapter(List<ChatRoomModel> promotionsList, Context context) {
        this.promotionsList = promotionsList;
        this.context = context;
    }

    @Override
    public SlideViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated without a parent, so the layout params of the slide root from the XML are not
        // applied here.
        View viewGroup = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotions_slider, null);

        return new SlideViewHolder(viewGroup);
    }


    @Override
    public void onBindViewHolder(SlideViewHolder viewHolder, int position) {
        // Only name and description are read; the model's other fields have no effect on the
        // slide.
        final ChatRoomModel model = promotionsList.get(position);
        viewHolder.promotionsName.setText(model.getName());
        viewHolder.promotionsDescription.setText(model.getDescription());

        //Open the promotions screen when the item is clicked
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PromotionsActivity.class);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getCount() {
        // The slider shows one page per entry, so an empty list gives no slides.
        return promotionsList.size();
    }

    public static class SlideViewHolder extends SliderViewAdapter.ViewHolder {

        TextView promotionsName;
        TextView promotionsDescription;

        public SlideViewHolder(View itemView) {
            super(itemView);
            promotionsName = itemView.findViewById(R.id.promotionsName);
            promotionsDescription = itemView.findViewById(R.id.promotionsDescription);
        }
    }
}
