package com.elvirio.teamgo.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.yvbqixpgh.nucblq.R;
import com.elvirio.teamgo.model.CommentItem;
import com.elvirio.teamgo.model.News;
import com.elvirio.teamgo.utils.CommonUtils;
import com.elvirio.teamgo.utils.DensityUtils;
import com.elvirio.teamgo.utils.VolleyHelper;
import com.elvirio.teamgo.utils.chat.SmileUtils;
import com.elvirio.teamgo.widget.ExpandGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Shows one news post as row 0, followed by its comments. items holds only comments, so comment
 * index = position - 1.
 */
public final class NewsDetailAdapter extends BaseAdapter {
	List items;
	Context context;
	News news;

	public NewsDetailAdapter(Context context, List items, News news) {
		super();
		this.context = context;
		this.news = news;
		this.items = items;
	}

	public final int getCount() {
		// The extra row is the post header. An empty comment list still yields 1.
		return items.size() + 1;
	}

	public final Object getItem(int i) {
		// Only valid for position >= 1. Position 0 would ask for items.get(-1) and throw.
		return items.get(i - 1);
	}

	public final long getItemId(int i) {
		return 0L;
	}

	public final View getView(int position, View view, ViewGroup viewgroup) {
		View view1 = null;
		// The header is inflated fresh and never tagged. That is why the comment branch rebuilds
		// any view without a tag.
		if (position == 0) {
			view1 = LayoutInflater.from(context).inflate(
					R.layout.newsfeed_item, null);
			TextView textview = (TextView) view1.findViewById(R.id.name);
			TextView textview1 = (TextView) view1.findViewById(R.id.school);
			TextView textview2 = (TextView) view1.findViewById(R.id.content);
			RoundedImageView roundedimageview = (RoundedImageView) view1
					.findViewById(R.id.avatar);
			TextView textview3 = (TextView) view1
					.findViewById(R.id.tribe_name);
			TextView textview4 = (TextView) view1.findViewById(R.id.praisenum);
			TextView textview5 = (TextView) view1
					.findViewById(R.id.commentnum);
			TextView textview6 = (TextView) view1
					.findViewById(R.id.top_news_label);
			ImageView imageview = (ImageView) view1.findViewById(R.id.gender);
			ExpandGridView expandgridview = (ExpandGridView) view1
					.findViewById(R.id.gridview);
			TextView textview7 = (TextView) view1
					.findViewById(R.id.timediff);
			RelativeLayout relativelayout = (RelativeLayout) view1
					.findViewById(R.id.like_icon_frame);
			ImageView imageview1 = (ImageView) view1
					.findViewById(R.id.like_icon);
			relativelayout.setClickable(true);
			LikeClickListener likeclicklistener = new LikeClickListener(this);
			relativelayout.setOnClickListener(likeclicklistener);
			((RelativeLayout) view1.findViewById(R.id.rl))
					.setOnClickListener(new ReplyResetClickListener(this));
			textview2.setOnLongClickListener(new NewsContentLongClickListener(
					this));
			// liked drives the like icon and count color. LikeClickListener flips it and updates
			// these same views.
			if (news.liked) {
				imageview1.setImageResource(R.drawable.a_30_pressed);
				textview4.setTextColor(Color.parseColor("#52e1ff"));
			} else {
				imageview1.setImageResource(R.drawable.a_30);
				textview4.setTextColor(Color.parseColor("#cccccc"));
			}
			// Any gender value other than "男" gets the second icon.
			if (news.owner.gender.equals("男"))
				imageview.setImageResource(R.drawable.a_26);
			else
				imageview.setImageResource(R.drawable.a_38);
			// The top label is shown only when rank is 100 or more.
			if (news.rank < 100)
				textview6.setVisibility(View.GONE);
			else
				textview6.setVisibility(View.VISIBLE);
			textview7.setText(CommonUtils.formatRelativeTime(news.created));
			textview.setText(news.owner.getNick());
			textview1.setText(news.owner.school);
			// An empty content hides the content view. Otherwise it is shown as post text with
			// emoticons.
			if (news.content.equals(""))
				textview2.setVisibility(View.GONE);
			else
				textview2.setText(SmileUtils.getSmiledText(context,
						news.content));
			// An id of -1 means there is no tribe name to show, so the view is hidden and gets no
			// click listener.
			if (news.tribe.id != -1) {
				textview3.setText(news.tribe.name);
				textview3.setOnClickListener(new TribeNameClickListener(this));
			} else {
				textview3.setVisibility(View.GONE);
			}
			textview4.setText((new StringBuilder()).append(news.likeCount)
					.toString());
			textview5.setText((new StringBuilder()).append(news.commentCount)
					.toString());
			try {
				// images is parsed as a JSON array of photo URLs. On a parse error, only the
				// stack trace is printed and the grid keeps its inflated state.
				JSONArray jsonarray = new JSONArray(news.images);
				if (jsonarray.length() == 0) {
					expandgridview.setVisibility(View.GONE);
				} else {
					int i;
					// One photo gets a single 168dp column. Four get a 2x2 grid of 84dp. Any other
					// count gets 3 columns of 84dp, so 5 photos fill rows of 3 and 2.
					if (jsonarray.length() == 1) {
						expandgridview.setNumColumns(1);
						expandgridview.setColumnWidth(DensityUtils.dpToPx(
								context, 168F));
					} else if (jsonarray.length() == 4) {
						expandgridview.setNumColumns(2);
						expandgridview.setColumnWidth(DensityUtils.dpToPx(
								context, 84F));
					} else {
						expandgridview.setNumColumns(3);
						expandgridview.setColumnWidth(DensityUtils.dpToPx(
								context, 84F));
					}
					expandgridview.setVisibility(View.VISIBLE);
					ArrayList<String> photoUrlList = new ArrayList<String>();
					
					for (i = 0; i < jsonarray.length(); i++)
						photoUrlList.add(jsonarray.getString(i));
					expandgridview.setAdapter(new PhotoGridAdapter(
							photoUrlList, context));
					NewsDetailPhotoItemClickListener photoitemclicklistener = new NewsDetailPhotoItemClickListener(
							this);
					// The click listener shares the grid's URL list, so a tapped grid position
					// indexes the same photo.
					photoitemclicklistener.photoUrls = photoUrlList;
					expandgridview.setOnItemClickListener(photoitemclicklistener);
				}
			} catch (JSONException jsonexception) {
				jsonexception.printStackTrace();
			}
			VolleyHelper.loadImage(roundedimageview,
					(new StringBuilder()).append(news.owner.avatar)
							.append("@!thumb").toString());
			UserAvatarClickListener useravatarclicklistener = new UserAvatarClickListener(
					this);
			useravatarclicklistener.userId = String.valueOf(news.owner.getUsername());
			roundedimageview.setOnClickListener(useravatarclicklistener);
		} else {
			CommentHolder commentholder;
			// A missing view, or the untagged header view, gets a new comment holder.
			if (view == null || view.getTag() == null) {
				commentholder = new CommentHolder(this, (byte) 0);
				view = LayoutInflater.from(context).inflate(R.layout.comment_item,
						null);
				commentholder.nameView = (TextView) view.findViewById(R.id.name);
				commentholder.contentView = (TextView) view.findViewById(R.id.content);
				commentholder.genderView = (ImageView) view.findViewById(R.id.gender);
				commentholder.avatarView = (RoundedImageView) view
						.findViewById(R.id.avatar);
				commentholder.timeView = (TextView) view.findViewById(R.id.time);
				commentholder.rowLayout = (RelativeLayout) view.findViewById(R.id.rl);
				commentholder.rowLayout.setClickable(true);
				commentholder.clickListener = new CommentClickListener(this);
				commentholder.rowLayout.setOnClickListener(commentholder.clickListener);
				commentholder.longClickListener = new CommentLongClickListener(this);
				commentholder.rowLayout.setOnLongClickListener(commentholder.longClickListener);
				view.setTag(commentholder);
			} else {
				commentholder = (CommentHolder) view.getTag();
			}
			CommentItem commentitem = (CommentItem) items.get(position - 1);
			// Listeners live in the holder and are reused across rows, so their target index must
			// be reset on every bind.
			commentholder.clickListener.position = position - 1;
			commentholder.longClickListener.position = position - 1;
			commentholder.timeView.setText(CommonUtils.formatRelativeTime(commentitem.created));
			commentholder.nameView.setText(commentitem.userName);
			Spannable contentX = SmileUtils.getSmiledText(context,
					commentitem.content);
			commentholder.contentView.setText(contentX);
			if (commentitem.gender.equals("男"))
				commentholder.genderView.setImageResource(R.drawable.a_26);
			else
				commentholder.genderView.setImageResource(R.drawable.a_38);
			VolleyHelper.loadImage(commentholder.avatarView,
					(new StringBuilder()).append(commentitem.avatar)
							.append("@!thumb").toString());
			// The avatar listener is created on every bind, not kept in the holder.
			UserAvatarClickListener useravatarclicklistener = new UserAvatarClickListener(
					this);
			useravatarclicklistener.userId = String
					.valueOf(commentitem.userId);
			commentholder.avatarView.setOnClickListener(useravatarclicklistener);
			view1 = view;
		}
		return view1;
	}
}
