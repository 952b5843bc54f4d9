/*
 * Builds the news detail list. Position 0 is a header showing the post itself, and each later
 * position shows a comment from items shifted by one. The header wires the listeners for the like
 * toggle, reply reset, content long press, tribe name, photo grid and author avatar. Each comment
 * row carries click and long-click listeners that read the comment index stored in them at bind
 * time. The listeners reach back through the package fields items, context and news.
 */
package com.elvirio.teamgo.view.adapter;

import android.content.Context;
import android.graphics.Color;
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

public final class NewsDetailAdapter extends BaseAdapter {
	/**
	 * Holds comments only; the header row is not part of this list.
	 */
	List items;
	/**
	 * Listeners cast this to NewsDetailActivity or Activity, so it must be the hosting activity.
	 */
	Context context;
	/**
	 * The post shown in the header. LikeClickListener changes its liked flag and likeCount in
	 * place.
	 */
	TribeInfo news;

	public NewsDetailAdapter(Context context, List items, TribeInfo news) {
		super();
		this.context = context;
		this.news = news;
		this.items = items;
	}

	public final int getCount() {
		// One extra row for the header, so 3 comments give a count of 4.
		return items.size() + 1;
	}

	public final Object getItem(int position) {
		// Valid only for positions 1 and above, where position 1 returns items.get(0).
		return items.get(position - 1);
	}

	public final long getItemId(int position) {
		return 0L;
	}

	public final View getView(int position, View view, ViewGroup parent) {
		View row = null;
		// The header is inflated anew on every call and gets no tag. A recycled header view
		// therefore fails the comment branch's reuse check and is re-inflated there.
		if (position == 0) {
			row = LayoutInflater.from(context).inflate(
					R.layout.newsfeed_item, null);
			TextView nameView = (TextView) row.findViewById(R.id.name);
			TextView schoolView = (TextView) row.findViewById(R.id.school);
			TextView contentView = (TextView) row.findViewById(R.id.content);
			RoundedImageView avatarView = (RoundedImageView) row
					.findViewById(R.id.avatar);
			TextView tribeNameView = (TextView) row
					.findViewById(R.id.tribe_name);
			TextView likeCountView = (TextView) row.findViewById(R.id.praisenum);
			TextView commentCountView = (TextView) row
					.findViewById(R.id.commentnum);
			TextView topLabelView = (TextView) row
					.findViewById(R.id.top_news_label);
			ImageView genderView = (ImageView) row.findViewById(R.id.gender);
			ExpandGridView photoGrid = (ExpandGridView) row
					.findViewById(R.id.gridview);
			TextView timeView = (TextView) row
					.findViewById(R.id.timediff);
			RelativeLayout likeLayout = (RelativeLayout) row
					.findViewById(R.id.like_icon_frame);
			ImageView likeIconView = (ImageView) row
					.findViewById(R.id.like_icon);
			likeLayout.setClickable(true);
			LikeClickListener likeClickListener = new LikeClickListener(this);
			likeLayout.setOnClickListener(likeClickListener);
			((RelativeLayout) row.findViewById(R.id.rl))
					.setOnClickListener(new ReplyResetClickListener(this));
			contentView.setOnLongClickListener(new NewsContentLongClickListener(
					this));
			// liked drives the like icon and count color. LikeClickListener flips it and updates
			// these same views.
			if (news.liked) {
				likeIconView.setImageResource(R.drawable.a_30_pressed);
				likeCountView.setTextColor(Color.parseColor("#52e1ff"));
			} else {
				likeIconView.setImageResource(R.drawable.a_30);
				likeCountView.setTextColor(Color.parseColor("#cccccc"));
			}
			// The gender is compared to a fixed string: a match shows a_26 and anything else shows
			// a_38. The gender must not be null.
			if (news.owner.gender.equals("男"))
				genderView.setImageResource(R.drawable.a_26);
			else
				genderView.setImageResource(R.drawable.a_38);
			// The top label is shown only when rank is 100 or more.
			if (news.rank < 100)
				topLabelView.setVisibility(View.GONE);
			else
				topLabelView.setVisibility(View.VISIBLE);
			timeView.setText(CommonUtils.formatRelativeTime(news.created));
			nameView.setText(news.owner.getNick());
			schoolView.setText(news.owner.school);
			// An empty content hides the content view. Otherwise it is shown as post text with
			// emoticons.
			if (news.content.equals(""))
				contentView.setVisibility(View.GONE);
			else
				contentView.setText(SmileUtils.getSmiledText(context,
						news.content));
			// Tribe id -1 hides the tribe name. Any other id shows the name with a click listener.
			if (news.tribe.id != -1) {
				tribeNameView.setText(news.tribe.name);
				tribeNameView.setOnClickListener(new TribeNameClickListener(this));
			} else {
				tribeNameView.setVisibility(View.GONE);
			}
			likeCountView.setText((new StringBuilder()).append(news.likeCount)
					.toString());
			commentCountView.setText((new StringBuilder()).append(news.commentCount)
					.toString());
			try {
				// images is parsed as a JSON array of photo URLs. On a parse error, only the
				// stack trace is printed and the grid keeps its inflated state.
				JSONArray imagesArray = new JSONArray(news.images);
				if (imagesArray.length() == 0) {
					photoGrid.setVisibility(View.GONE);
				} else {
					int i;
					// The column layout depends on the photo count. One photo gets a single 168dp
					// column, and exactly four get a 2x2 grid of 84dp cells. Any other count uses
					// three 84dp columns, so five photos fill a row of three and a row of two.
					if (imagesArray.length() == 1) {
						photoGrid.setNumColumns(1);
						photoGrid.setColumnWidth(DensityUtils.dpToPx(
								context, 168F));
					} else if (imagesArray.length() == 4) {
						photoGrid.setNumColumns(2);
						photoGrid.setColumnWidth(DensityUtils.dpToPx(
								context, 84F));
					} else {
						photoGrid.setNumColumns(3);
						photoGrid.setColumnWidth(DensityUtils.dpToPx(
								context, 84F));
					}
					photoGrid.setVisibility(View.VISIBLE);
					ArrayList<String> photoUrlList = new ArrayList<String>();
					
					// The URLs go into one list shared by the grid adapter and the click listener,
					// so a tapped cell's index matches the photo wall page.
					for (i = 0; i < imagesArray.length(); i++)
						photoUrlList.add(imagesArray.getString(i));
					photoGrid.setAdapter(new PhotoGridAdapter(
							photoUrlList, context));
					NewsDetailPhotoItemClickListener photoClickListener = new NewsDetailPhotoItemClickListener(
							this);
					photoClickListener.photoUrls = photoUrlList;
					photoGrid.setOnItemClickListener(photoClickListener);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The "@!thumb" suffix is appended to the avatar URL before loading.
			VolleyHelper.loadImage(avatarView,
					(new StringBuilder()).append(news.owner.avatar)
							.append("@!thumb").toString());
			UserAvatarClickListener avatarClickListener = new UserAvatarClickListener(
					this);
			// The author's username is stored as text, and UserAvatarClickListener parses it as an
			// int, so it must be numeric.
			avatarClickListener.userId = String.valueOf(news.owner.getUsername());
			avatarView.setOnClickListener(avatarClickListener);
		} else {
			CommentHolder holder;
			// A missing view, or one without a tag such as a recycled header, gets a fresh comment
			// layout and holder. Otherwise the tagged holder and its listeners are reused.
			if (view == null || view.getTag() == null) {
				holder = new CommentHolder(this, (byte) 0);
				view = LayoutInflater.from(context).inflate(R.layout.comment_item,
						null);
				holder.nameView = (TextView) view.findViewById(R.id.name);
				holder.contentView = (TextView) view.findViewById(R.id.content);
				holder.genderView = (ImageView) view.findViewById(R.id.gender);
				holder.avatarView = (RoundedImageView) view
						.findViewById(R.id.avatar);
				holder.timeView = (TextView) view.findViewById(R.id.time);
				holder.rowLayout = (RelativeLayout) view.findViewById(R.id.rl);
				holder.rowLayout.setClickable(true);
				// The click listeners are created once per row view and kept in the holder, so a
				// rebind only updates their position.
				holder.clickListener = new CommentClickListener(this);
				holder.rowLayout.setOnClickListener(holder.clickListener);
				holder.longClickListener = new CommentLongClickListener(this);
				holder.rowLayout.setOnLongClickListener(holder.longClickListener);
				view.setTag(holder);
			} else {
				holder = (CommentHolder) view.getTag();
			}
			CommentItem comment = (CommentItem) items.get(position - 1);
			// Both listeners need the current index on every bind, or a recycled row would act on
			// the comment it showed before.
			holder.clickListener.position = position - 1;
			holder.longClickListener.position = position - 1;
			holder.timeView.setText(CommonUtils.formatRelativeTime(comment.created));
			holder.nameView.setText(comment.userName);
			holder.contentView.setText(SmileUtils.getSmiledText(context,
					comment.content));
			if (comment.gender.equals("男"))
				holder.genderView.setImageResource(R.drawable.a_26);
			else
				holder.genderView.setImageResource(R.drawable.a_38);
			VolleyHelper.loadImage(holder.avatarView,
					(new StringBuilder()).append(comment.avatar)
							.append("@!thumb").toString());
			// A new avatar listener is created on each bind and replaces the one set before.
			UserAvatarClickListener avatarClickListener = new UserAvatarClickListener(
					this);
			avatarClickListener.userId = String
					.valueOf(comment.userId);
			holder.avatarView.setOnClickListener(avatarClickListener);
			row = view;
		}
		return row;
	}
}
