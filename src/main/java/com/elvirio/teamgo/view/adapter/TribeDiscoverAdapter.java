/*
 * Builds the tribe discovery list. Row 0 is a header with a banner slider, and each later row
 * shows one Tribe from items, shifted by one. Banner taps are routed by jump type to
 * TribeBannerClickListener or ActivityBannerClickListener. Item rows are recycled through a
 * TribeItemViewHolder tag whose TribeDiscoverItemClickListener gets the item index on each bind.
 */
package com.elvirio.teamgo.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yvbqixpgh.nucblq.R;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.elvirio.teamgo.model.RawProfile;
import com.elvirio.teamgo.model.Tribe;
import com.elvirio.teamgo.utils.VolleyHelper;

import java.util.List;

public final class TribeDiscoverAdapter extends BaseAdapter {
    private List banners;
    Context context;
    List items;
    private SliderLayout sliderLayout;

    public TribeDiscoverAdapter(Context mContext, List mItems, List mBanners) {
        context = mContext;
        items = mItems;
        banners = mBanners;
    }

    @Override
    public final int getCount() {
        // The extra row is the header; for example, three tribes give four rows.
        return 1 + items.size();
    }

    @Override
    public final Object getItem(int position) {
        // Item positions start at 1, so position 2 returns items[1]; position 0 is the header and
        // has no item.
        return items.get(position - 1);
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        if (position == 0) {
            // The header is inflated anew on every call and its slider is refilled from banners,
            // so it never reuses the passed view. The sliderLayout field always points at the
            // latest header's slider.
            view = LayoutInflater.from(context).inflate(R.layout.tribe_discover_header, null);
            sliderLayout = (SliderLayout) view.findViewById(R.id.slider);
            // With no banners the slider is hidden, and the loop below adds nothing.
            if (banners.size() == 0) {
                sliderLayout.setVisibility(View.GONE);
            }
            for (int j = 0; j < banners.size(); j++) {
                RawProfile banner = (RawProfile) banners.get(j);
                DefaultSliderView sliderView = new DefaultSliderView(context);
                String imageUrl = banner.image;
                sliderView.image(VolleyHelper.rewriteUrl(imageUrl));
                // Jump type 1 opens a tribe and 3 opens an activity; slides with any other type
                // get no click listener.
                switch (banner.jumpType) {
                    case 1:
                        sliderView.setOnSliderClickListener(new TribeBannerClickListener(this, banner));
                        break;

                    case 3:
                        sliderView.setOnSliderClickListener(new ActivityBannerClickListener(this, banner));
                        break;

                    default:
                        break;
                }
                sliderLayout.addSlider(sliderView);
            }
        } else {
            Tribe tribe = (Tribe) items.get(position - 1);
            TribeItemViewHolder holder;
            // The header view carries no tag. When it comes back for an item position, this check
            // forces a fresh inflate instead of using a null holder.
            if (view == null || view.getTag() == null) {
                view = LayoutInflater.from(context).inflate(R.layout.tribe_item, null);
                holder = new TribeItemViewHolder(this, (byte) 0);
                holder.titleView = (TextView) view.findViewById(R.id.title);
                holder.contentView = (TextView) view.findViewById(R.id.content);
                holder.logoView = (ImageView) view.findViewById(R.id.logo);
                holder.memberCountView = (TextView) view.findViewById(R.id.member_count);
                holder.categoryView = (TextView) view.findViewById(R.id.category_tag);
                holder.rootLayout = (RelativeLayout) view.findViewById(R.id.rl);
                holder.clickListener = new TribeDiscoverItemClickListener(this);
                holder.rootLayout.setOnClickListener(holder.clickListener);
                // holder.position records only the index the view was first built for; the
                // listener's position below is the one refreshed on each bind.
                holder.position = position - 1;
                view.setTag(holder);
            } else {
                holder = (TribeItemViewHolder) view.getTag();
            }
            holder.clickListener.position = position - 1;
            // Only tribes with status 0 are shown; for others the row content is hidden while its
            // slot stays in the list.
            if (tribe.status == 0) {
                VolleyHelper.loadImage(holder.logoView, (new StringBuilder()).append(tribe.logo).append("@!thumb").toString());
                holder.rootLayout.setVisibility(View.VISIBLE);
                holder.titleView.setText(tribe.name);
                holder.categoryView.setText(tribe.category);
                // The category must be a key of TribeListAdapter.categoryTagColors, or unboxing
                // the missing value throws NullPointerException.
                holder.categoryView.setBackgroundResource(((Integer) TribeListAdapter.categoryTagColors.get(tribe.category)).intValue());
                holder.memberCountView.setText((new StringBuilder()).append("\u6210\u5458").append(tribe.memberCount).append("\u4EBA").toString());
                holder.contentView.setText(tribe.content);
            } else {
                holder.rootLayout.setVisibility(View.GONE);
            }
        }
        return view;
    }
}
