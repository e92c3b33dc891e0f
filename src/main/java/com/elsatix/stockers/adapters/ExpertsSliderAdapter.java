/*
 * Feeds expert profiles to an auto image slider, one item_experts_slider page per expert showing
 * photo, name, description and follower count. getCount reports the list size. Each page's photo,
 * name and description open ExpertsDetailsActivity with the expert's user id. Unlike the
 * RecyclerView adapters, this one does no filtering and only reads the list.
 */
package com.elsatix.stockers.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsatix.stockers.ExpertsDetailsActivity;
import com.elsatix.stockers.R;
import com.elsatix.stockers.models.Users;
import com.smarteist.autoimageslider.SliderViewAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ExpertsSliderAdapter extends SliderViewAdapter<ExpertsSliderAdapter.ExpertsSlideViewHolder>{
    Context context;
    List<Users> list;

    public ExpertsSliderAdapter(List<Users> expertsListSliders, Context context) {
        this.list = expertsListSliders;
        this.context = context;
    }

    @Override
    public ExpertsSlideViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_experts_slider,null);
     return new ExpertsSlideViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ExpertsSlideViewHolder viewHolder, int position) {
        // position ranges over 0 to getCount()-1, so it indexes the list directly.
        Users sliderData = list.get(position);

        // The app logo drawable is shown while the profile photo loads.
        Picasso.get().load(sliderData.getProfilePic()).placeholder(R.drawable.stockerslogo).into(viewHolder.profileImage);
        viewHolder.userName.setText(sliderData.getUserName());
        viewHolder.userDescription.setText(sliderData.getDescription());
        // A null followers collection shows "0", otherwise the text is its size, so twelve
        // followers show "12". Appending "" turns the int into text, so setText does not treat it
        // as a resource id.
        if (sliderData.getFollowers() != null) {
            viewHolder.followersCount.setText(sliderData.getFollowers().size() + "");
        }else {
            viewHolder.followersCount.setText("0");
        }


        //click
        viewHolder.profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ExpertsDetailsActivity.class);
                prepareIntentParams(intent,sliderData);
                context.startActivity(intent);
            }
        });

        viewHolder.userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ExpertsDetailsActivity.class);
                prepareIntentParams(intent,sliderData);
                context.startActivity(intent);
            }
        });

        viewHolder.userDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ExpertsDetailsActivity.class);
                prepareIntentParams(intent,sliderData);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Passes only the user id, under the same "userId" key that ExpertsAdapter uses for the
     * details screen.
     */
    private void prepareIntentParams(Intent intent,Users expert) {
        intent.putExtra("userId",expert.getUserId());
    }

    public class ExpertsSlideViewHolder  extends SliderViewAdapter.ViewHolder{
        private ImageView profileImage;
        private TextView userName,userDescription,tvFollowers,followersCount;


        public ExpertsSlideViewHolder(View itemView) {
            super(itemView);

            profileImage = itemView.findViewById(R.id.profileImage);
            userName = itemView.findViewById(R.id.userName);
            userDescription = itemView.findViewById(R.id.userDescription);
            tvFollowers = itemView.findViewById(R.id.tvSliderFollowers);
            followersCount = itemView.findViewById(R.id.tvSliderFollowersCount);
        }
    }
}
