/*
 * Binds a list of TribeInfo news posts to feed rows. getView inflates newsfeed_item only when no
 * view is recycled, builds a NewsViewHolder with one listener of each kind, and stores it as the
 * view's tag. Every later bind only updates the listeners' position fields and redraws the
 * content. The listeners read the adapter's data and context fields directly, and the photos come
 * from a JSON array string that drives a nested PhotoGridAdapter.
 */
package com.elvirio.teamgo.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.yvbqixpgh.nucblq.R;
import com.elvirio.teamgo.model.TribeInfo;
import com.elvirio.teamgo.utils.CommonUtils;
import com.elvirio.teamgo.utils.DensityUtils;
import com.elvirio.teamgo.utils.VolleyHelper;
import com.elvirio.teamgo.utils.chat.SmileUtils;
import com.elvirio.teamgo.widget.ExpandGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class NewsFeedAdapter extends BaseAdapter {
    /**
     * The listeners in this package read it directly by row index; the constructor stores the
     * caller's reference, so the caller's later changes show up on the next bind.
     */
    List<TribeInfo> data;
    Context context;

    /**
     * A raw List parameter: its elements are taken as TribeInfo without a check, so a list of
     * other objects fails with ClassCastException when getView reads it.
     */
    public NewsFeedAdapter(List data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return data.size();
    }

    @Override
    public final Object getItem(int position) {
        return data.get(position);
    }


    /**
     * Every row reports id 0.
     */
    @Override
    public final long getItemId(int arg0) {
        return 0;
    }

    @Override
    public final View getView(int position, View v, ViewGroup parent) {
        NewsViewHolder holder;
        TribeInfo news = data.get(position);
        // A null convertView means no recycled row is available, so the layout is inflated and all
        // views and listeners are wired once; a recycled view brings its holder back through its
        // tag.
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.newsfeed_item, null);
            holder = new NewsViewHolder(this, (byte) 0);
            holder.rootLayout = (RelativeLayout) v.findViewById(R.id.rl);
            holder.newsClickListener = new NewsItemClickListener(this);
            holder.rootLayout.setOnClickListener(holder.newsClickListener);
            holder.nameView = (TextView) v.findViewById(R.id.name);
            holder.contentView = (TextView) v.findViewById(R.id.content);
            holder.schoolView = (TextView) v.findViewById(R.id.school);
            holder.likeCountView = (TextView) v.findViewById(R.id.praisenum);
            holder.likeLayout = (RelativeLayout) v.findViewById(R.id.like_icon_frame);
            holder.likeIconView = (ImageView) v.findViewById(R.id.like_icon);
            holder.likeLayout.setClickable(true);
            holder.topLabelView = (TextView) v.findViewById(R.id.top_news_label);
            holder.commentCountView = (TextView) v.findViewById(R.id.commentnum);
            holder.avatarView = (RoundedImageView) v.findViewById(R.id.avatar);
            holder.photoGrid = (ExpandGridView) v.findViewById(R.id.gridview);
            holder.genderView = (ImageView) v.findViewById(R.id.gender);
            holder.tribeNameView = (TextView) v.findViewById(R.id.tribe_name);
            holder.timeView = (TextView) v.findViewById(R.id.timediff);
            holder.photoList = new ArrayList<String>();
            holder.photoAdapter = new PhotoGridAdapter(holder.photoList, context);
            holder.photoGrid.setAdapter(holder.photoAdapter);
            // The row listener is also registered as the grid's no-item click listener.
            holder.photoGrid.setOnNoItemClickListener(holder.newsClickListener);
            holder.likeClickListener = new NewsLikeClickListener(this);
            holder.likeLayout.setOnClickListener(holder.likeClickListener);
            holder.avatarClickListener = new NewsAvatarClickListener(this);
            holder.avatarView.setOnClickListener(holder.avatarClickListener);
            holder.photoClickListener = new PhotoItemClickListener(this);
            holder.photoGrid.setOnItemClickListener(holder.photoClickListener);
            holder.tribeClickListener = new TribeOpenClickListener(this);
            holder.tribeNameView.setOnClickListener(holder.tribeClickListener);
            v.setTag(holder);
        } else {
            holder = (NewsViewHolder) v.getTag();
        }
        // Listeners outlive a single binding, so their row fields are reset on every call; without
        // this, a recycled view would act on the item it showed before.
        holder.avatarClickListener.position = position;
        holder.likeClickListener.position = position;
        holder.likeClickListener.likeCountView = holder.likeCountView;
        holder.tribeClickListener.position = position;

        // A fixed suffix is appended to the owner's avatar URL before loading.
        VolleyHelper.loadImage(holder.avatarView, news.owner.avatar + "@!thumb");
        // A rank of 100 or more shows the top label: rank 100 shows it and rank 99 hides it.
        if (news.rank < 100)
            holder.topLabelView.setVisibility(View.GONE);
        else
            holder.topLabelView.setVisibility(View.VISIBLE);
        try {
            // images is parsed as a JSON array of photo entries; an empty array hides the
            // grid.
            JSONArray jsonArray = new JSONArray(news.images);
            if (jsonArray.length() == 0) {
                holder.photoGrid.setVisibility(View.GONE);
            } else {
                // Columns by photo count: one photo gets a single 168dp column, exactly four get a
                // 2x2 grid of 84dp, and any other count gets three 84dp columns, so five photos
                // fill rows of three and two.
                if (jsonArray.length() == 1) {
                    holder.photoGrid.setNumColumns(1);
                    holder.photoGrid.setColumnWidth(DensityUtils.dpToPx(context, 168));
                } else {
                    if (jsonArray.length() == 4) {
                        holder.photoGrid.setNumColumns(2);
                        holder.photoGrid.setColumnWidth(DensityUtils.dpToPx(context, 84));
                    } else {
                        holder.photoGrid.setNumColumns(3);
                        holder.photoGrid.setColumnWidth(DensityUtils.dpToPx(context, 84));
                    }
                }
                holder.photoGrid.setVisibility(View.VISIBLE);
                // The same list object backs photoAdapter, so it is cleared and refilled in place
                // and the adapter is then notified.
                holder.photoList.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    holder.photoList.add(jsonArray.getString(i));
                }
                holder.photoAdapter.notifyDataSetChanged();
                holder.photoClickListener.photoList = holder.photoList;
            }
        } catch (JSONException e) {
            // A malformed images string is only logged, and the grid keeps whatever visibility and
            // photos the recycled view had.
            e.printStackTrace();
        }

        // created is passed to the relative time formatter.
        holder.timeView.setText(CommonUtils.formatRelativeTime(news.created));
        holder.nameView.setText(news.owner.getNick());
        holder.schoolView.setText(news.owner.school);
        Spannable span = SmileUtils.getSmiledText(context, news.content);
        // Text is shown only when the smiley-converted content is non-empty; otherwise the view is
        // removed from the layout.
        if (span.length() > 0) {
            holder.contentView.setVisibility(View.VISIBLE);
            holder.contentView.setText(span);
        } else
            holder.contentView.setVisibility(View.GONE);
        // Long posts are cut to five lines with a trailing ellipsis.
        holder.contentView.setMaxLines(5);
        holder.contentView.setEllipsize(TextUtils.TruncateAt.END);
        // Both branches set icon and colour on every bind, because a recycled row may still show
        // the other state.
        if (news.liked) {
            holder.likeIconView.setImageResource(R.drawable.a_30_pressed);
            holder.likeCountView.setTextColor(Color.parseColor("#52e1ff"));
        } else {
            holder.likeIconView.setImageResource(R.drawable.a_30);
            holder.likeCountView.setTextColor(Color.parseColor("#cccccc"));
        }
        // Concatenating with an empty string turns the int count into text; passing the int to
        // setText directly would treat it as a resource id.
        holder.likeCountView.setText("" + news.likeCount);
        holder.commentCountView.setText("" + news.commentCount);

        holder.tribeNameView.setText(news.tribe.name);
        // Gender is compared with a fixed literal to choose one of two icons; any other value gets
        // the second icon, and a null gender throws.
        if (news.owner.gender.equals("男"))
            holder.genderView.setImageResource(R.drawable.a_26);
        else
            holder.genderView.setImageResource(R.drawable.a_38);
        holder.newsClickListener.position = position;
        return v;
    }
}
