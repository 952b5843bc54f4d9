/*
 * Drives a tribe detail list in which position 0 is a header built from the Tribe and its members,
 * and each later position p shows newsFeeds[p - 1] as a news card. The header is inflated anew on
 * every call and carries no tag, while cards are recycled through a NewsCardViewHolder tag whose
 * listeners are created once per card and get their position refreshed on each bind. Listeners
 * receive this adapter and read context, tribe and newsFeeds from it, so those fields stay
 * package-visible and the feed list must match what is displayed.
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
import com.elvirio.teamgo.model.Tribe;
import com.elvirio.teamgo.model.TribeInfo;
import com.elvirio.teamgo.model.UserModel;
import com.elvirio.teamgo.utils.DensityUtils;
import com.elvirio.teamgo.utils.VolleyHelper;
import com.elvirio.teamgo.utils.CommonUtils;
import com.elvirio.teamgo.utils.chat.SmileUtils;
import com.elvirio.teamgo.widget.ExpandGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class TribeNewsAdapter extends BaseAdapter {
    Context context;

    @Override
    public final int getCount() {
        // One extra row for the header, so an empty feed list still yields the header alone.
        return newsFeeds.size() + 1;
    }

    @Override
    public final Object getItem(int index) {
        // The list position is shifted by one to skip the header, e.g. position 3 returns
        // newsFeeds[2].
        return newsFeeds.get(index - 1);
    }

    @Override
    public final long getItemId(int position) {
        // All rows report id 0.
        return 0;
    }

    List newsFeeds;
    Tribe tribe;
    /**
     * Tribe members; only the first six are shown as header avatars.
     */
    private List members;


    public TribeNewsAdapter(Context context, Tribe tribe, List members, List newsFeeds) {
        this.context = context;
        this.tribe = tribe;
        this.members = members;
        this.newsFeeds = newsFeeds;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        // The header is inflated fresh every time, so the passed-in view is not reused for it.
        if (position == 0) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.tribe_detail_item, null);
            TextView name = (TextView) view.findViewById(R.id.name);
            TextView praisenum = (TextView) view.findViewById(R.id.praisenum);
            TextView tribe_id = (TextView) view.findViewById(R.id.tribe_id);
            TextView description = (TextView) view.findViewById(R.id.description);
            TextView number = (TextView) view.findViewById(R.id.number);

            ImageView avatar1 = (ImageView) view.findViewById(R.id.avatar1);
            ImageView avatar2 = (ImageView) view.findViewById(R.id.avatar2);
            ImageView avatar3 = (ImageView) view.findViewById(R.id.avatar3);
            ImageView avatar4 = (ImageView) view.findViewById(R.id.avatar4);
            ImageView avatar5 = (ImageView) view.findViewById(R.id.avatar5);
            ImageView avatar6 = (ImageView) view.findViewById(R.id.avatar6);
            
            ImageView logo_url = (ImageView) view.findViewById(R.id.logo_url);

            TextView v_official = (TextView) view.findViewById(R.id.v_official);
            TextView v_onlylocal = (TextView) view.findViewById(R.id.v_onlylocal);

            ImageView [] avatars = {avatar1, avatar2, avatar3, avatar4, avatar5, avatar6};
            
            RelativeLayout nameFrame = (RelativeLayout) view.findViewById(R.id.name_rl);
            // Both header listeners get this adapter and read tribe and context from it at click
            // time.
            nameFrame.setOnClickListener(new TribeHeaderClickListener(this));

            RelativeLayout member_frame = (RelativeLayout) view.findViewById(R.id.member_frame);
            member_frame.setOnClickListener(new TribeMembersClickListener(this));
            
            name.setText(tribe.name);
            VolleyHelper.loadImage(logo_url, tribe.logo + "@!thumb");

            try {
                praisenum.setText(tribe.heat + "");
                if(tribe.category == null) {
                    // A null category is replaced in the Tribe itself with an empty string, so the
                    // ID line ends with an empty type instead of "null".
                    tribe.category = "";
                }
                tribe_id.setText("ID: " + tribe.id +  "     类型: " + tribe.category);
                description.setText(tribe.content);
                number.setText(tribe.memberCount + "人");
                v_onlylocal.setVisibility(View.GONE);
                // officialType 1, 2 and 3 pick fixed labels, any other positive value gets the
                // generic certified label, and zero or below hides the badge.
                if (tribe.officialType > 0) {
                    v_official.setVisibility(View.VISIBLE);
                    if (tribe.officialType == 1) {
                        v_official.setText("官方部落");
                    } else if (tribe.officialType == 2) {
                        v_official.setText("社  团");
                    } else if (tribe.officialType == 3) {
                        v_official.setText("学生会");
                    } else {
                        v_official.setText("认证部落");
                    }
                } else {
                    v_official.setVisibility(View.GONE);
                }
                
                // Caps the count at the six avatar views; e.g. 4 members fill avatar1 to avatar4
                // and leave the other two as inflated, and 10 members show only the first six.
                int max_num = members.size() < 6 ? members.size() : 6;
                
                for (int i = 0; i < max_num; i++) {
                    avatars[i].setVisibility(View.VISIBLE);
                    UserModel user = (UserModel) members.get(i);
                    VolleyHelper.loadImage(avatars[i], user.avatar + "@!thumb");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Card rows map to feed index position - 1.
            final TribeInfo feed = (TribeInfo)newsFeeds.get(position - 1);
            
            NewsCardViewHolder holder;
            // A view without a tag is the header row, which must not be reused as a card, so a
            // fresh card is inflated instead.
            if (view == null || view.getTag() == null) {

                view = LayoutInflater.from(context).inflate(
                        R.layout.newsfeed_item, null);
                holder = new NewsCardViewHolder(this, (byte) 0);
                holder.rootLayout = (RelativeLayout) view.findViewById(R.id.rl);

                holder.newsClick = new TribeNewsItemClickListener(this);
                holder.rootLayout.setOnClickListener(holder.newsClick);

                holder.nameView = (TextView) view.findViewById(R.id.name);
                holder.contentView = (TextView) view.findViewById(R.id.content);
                holder.schoolView = (TextView) view.findViewById(R.id.school);

                holder.likeCountView = (TextView) view.findViewById(R.id.praisenum);
                holder.likeLayout = (RelativeLayout) view.findViewById(R.id.like_icon_frame);
                holder.likeIconView = (ImageView) view.findViewById(R.id.like_icon);
                holder.likeLayout.setClickable(true);
                holder.topLabelView = (TextView) view.findViewById(R.id.top_news_label);
                holder.commentCountView = (TextView) view.findViewById(R.id.commentnum);
                holder.avatarView = (RoundedImageView) view.findViewById(R.id.avatar);
                holder.photoGrid = (ExpandGridView) view.findViewById(R.id.gridview);
                holder.genderView = (ImageView) view.findViewById(R.id.gender);
                holder.tribeNameView = (TextView) view.findViewById(R.id.tribe_name);
                holder.timeView = (TextView) view.findViewById(R.id.timediff);



                // 照片
                holder.photoList = new ArrayList();
                holder.photoAdapter = new PhotoGridAdapter(
                        holder.photoList, context
                        );
                holder.photoGrid.setAdapter(holder.photoAdapter);
                // A click on the grid that hits no photo goes to the same listener as a click on
                // the card itself.
                holder.photoGrid.setOnNoItemClickListener(holder.newsClick);

                holder.likeClick = new TribeNewsLikeClickListener(this);
                holder.likeLayout.setOnClickListener(holder.likeClick);

                holder.avatarClick = new TribeNewsAvatarClickListener(this);
                holder.avatarView.setOnClickListener(holder.avatarClick);

                holder.photoClick = new TribeNewsPhotoItemClickListener(this);
                holder.photoGrid.setOnItemClickListener(holder.photoClick);
                view.setTag(holder);
            } else {
                holder = (NewsCardViewHolder) view.getTag();
            }

            // Created anew on every bind rather than kept in the holder, replacing the previous
            // listener on the tribe name.
            TribeDetailClickListener tribeClickListener = 
                    new TribeDetailClickListener(this);
            tribeClickListener.position = position - 1;
            holder.tribeNameView.setOnClickListener(tribeClickListener);

            // Holder listeners persist across recycling, so each takes the current feed index
            // here; the like listener also gets the count view it should update.
            holder.avatarClick.position = position - 1;

            holder.likeClick.position = position - 1;
            holder.likeClick.likeCountView = holder.likeCountView;

            VolleyHelper.loadImage(holder.avatarView, feed.owner.avatar + "@!thumb");

            JSONArray imagesArray;
            try {
                // feed.images is a JSON array string of image URLs; a parse failure is printed and
                // leaves the grid as the previous bind left it.
                imagesArray = new JSONArray(feed.images);

                // With no images the grid is hidden, and its list and the photo listener's list
                // are left unchanged.
                if (imagesArray.length() == 0) {
                    holder.photoGrid.setVisibility(View.GONE);
                } else {
                    // Grid shape by count: 1 image uses one 168dp column, 4 images a 2x2 grid of
                    // 84dp columns, and any other count three 84dp columns, e.g. 5 images fill
                    // rows of 3 and 2.
                    if (imagesArray.length() == 1) {
                        holder.photoGrid.setNumColumns(1);
                        holder.photoGrid.setColumnWidth(DensityUtils.dpToPx(context, 168f));
                    } else if (imagesArray.length() == 4) {
                        holder.photoGrid.setNumColumns(2);
                        holder.photoGrid.setColumnWidth(DensityUtils.dpToPx(context, 84f));
                    } else {
                        holder.photoGrid.setNumColumns(3);
                        holder.photoGrid.setColumnWidth(DensityUtils.dpToPx(context, 84f));
                    }
                    holder.photoGrid.setVisibility(View.VISIBLE);
                    // Cleared before refilling because the list belongs to the recycled holder and
                    // still holds the previous card's photos.
                    holder.photoList.clear();
                    for (int i = 0; i < imagesArray.length(); i++) {
                        holder.photoList.add(imagesArray.getString(i));
                    }
                    holder.photoAdapter.notifyDataSetChanged();
                    // The photo listener gets the same list the grid shows, so a clicked index
                    // refers to the current photos.
                    holder.photoClick.photoList = holder.photoList;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Feeds with rank 100 or above carry the top label.
            if (feed.rank < 100) {
                holder.topLabelView.setVisibility(View.GONE);
            } else {
                holder.topLabelView.setVisibility(View.VISIBLE);
            }

            holder.timeView.setText(CommonUtils.formatRelativeTime(feed.created));
            holder.nameView.setText(feed.owner.getNick());
            holder.schoolView.setText(feed.owner.school);

            // Smiley codes in the text are turned into images; an empty result hides the content
            // view.
            Spannable span = SmileUtils.getSmiledText(context, feed.content);

            if (span.length() > 0) {
                holder.contentView.setVisibility(View.VISIBLE);
                holder.contentView.setText(span);
            } else {
                holder.contentView.setVisibility(View.GONE);
            }
            // Long posts are cut at five lines with a trailing ellipsis.
            holder.contentView.setMaxLines(5);
            holder.contentView.setEllipsize(TextUtils.TruncateAt.END);


            // Liked feeds get the pressed icon and a highlight color on the count; both branches
            // set both, so a recycled card does not keep the earlier state.
            if (feed.liked == true) {
                holder.likeIconView.setImageResource(R.drawable.a_30_pressed);
                holder.likeCountView.setTextColor(Color.parseColor("#52e1ff"));
            } else {
                holder.likeIconView.setImageResource(R.drawable.a_30);
                holder.likeCountView.setTextColor(Color.parseColor("#cccccc"));
            }
            holder.likeCountView.setText(""+feed.likeCount);
            holder.commentCountView.setText(""+feed.commentCount);
            holder.tribeNameView.setText(feed.tribe.name);
            // Only the exact "男" string selects the first gender icon.
            if (feed.owner.gender.equals("男")) {
                holder.genderView.setImageResource(R.drawable.a_26);
            } else {
                holder.genderView.setImageResource(R.drawable.a_38);
            }
            // The card listener is repointed last, to the same feed index as the other listeners.
            holder.newsClick.position = position - 1;
        }
        return view;
    }

    
}
