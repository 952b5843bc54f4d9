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
import com.elvirio.teamgo.model.Banner;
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
        return 1 + items.size();
    }

    @Override
    public final Object getItem(int i) {
        return items.get(i - 1);
    }

    @Override
    public final long getItemId(int i) {
        return 0L;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        if (i == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.tribe_discover_header, null);
            sliderLayout = (SliderLayout) view.findViewById(R.id.slider);
            if (banners.size() == 0) {
                sliderLayout.setVisibility(View.GONE);
            }
            for (int j = 0; j < banners.size(); j++) {
                Banner rawprofile = (Banner) banners.get(j);
                DefaultSliderView defaultsliderview = new DefaultSliderView(context);
                String imageUrl = rawprofile.image;
                defaultsliderview.image(VolleyHelper.rewriteUrl(imageUrl));
                switch (rawprofile.jumpType) {
                    case 1:
                        defaultsliderview.setOnSliderClickListener(new TribeBannerClickListener(this, rawprofile));
                        break;

                    case 3:
                        defaultsliderview.setOnSliderClickListener(new ActivityBannerClickListener(this, rawprofile));
                        break;

                    default:
                        break;
                }
                sliderLayout.addSlider(defaultsliderview);
            }
        } else {
            Tribe tribe = (Tribe) items.get(i - 1);
            TribeItemViewHolder tribeitemviewholder;
            if (view == null || view.getTag() == null) {
                view = LayoutInflater.from(context).inflate(R.layout.tribe_item, null);
                tribeitemviewholder = new TribeItemViewHolder(this, (byte) 0);
                tribeitemviewholder.titleView = (TextView) view.findViewById(R.id.title);
                tribeitemviewholder.contentView = (TextView) view.findViewById(R.id.content);
                tribeitemviewholder.logoView = (ImageView) view.findViewById(R.id.logo);
                tribeitemviewholder.memberCountView = (TextView) view.findViewById(R.id.member_count);
                tribeitemviewholder.categoryView = (TextView) view.findViewById(R.id.category_tag);
                tribeitemviewholder.rootLayout = (RelativeLayout) view.findViewById(R.id.rl);
                tribeitemviewholder.clickListener = new TribeDiscoverItemClickListener(this);
                tribeitemviewholder.rootLayout.setOnClickListener(tribeitemviewholder.clickListener);
                tribeitemviewholder.position = i - 1;
                view.setTag(tribeitemviewholder);
            } else {
                tribeitemviewholder = (TribeItemViewHolder) view.getTag();
            }
            tribeitemviewholder.clickListener.position = i - 1;
            if (tribe.status == 0) {
                VolleyHelper.loadImage(tribeitemviewholder.logoView, (new StringBuilder()).append(tribe.logo).append("@!thumb").toString());
                tribeitemviewholder.rootLayout.setVisibility(View.VISIBLE);
                tribeitemviewholder.titleView.setText(tribe.name);
                tribeitemviewholder.categoryView.setText(tribe.category);
                tribeitemviewholder.categoryView.setBackgroundResource(((Integer) TribeListAdapter.categoryTagColors.get(tribe.category)).intValue());
                tribeitemviewholder.memberCountView.setText((new StringBuilder()).append("\u6210\u5458").append(tribe.memberCount).append("\u4EBA").toString());
                tribeitemviewholder.contentView.setText(tribe.content);
            } else {
                tribeitemviewholder.rootLayout.setVisibility(View.GONE);
            }
        }
        return view;
    }
}
