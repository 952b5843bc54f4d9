/*
 * Binds a list of UserModel search results to add_friends_result_listitem rows, reusing inflated
 * rows through a FriendViewHolder kept as each view's tag. getView fills name, school or a
 * not-verified label, gender icon and avatar, shows the friend label when the username is a
 * contact, and repoints the row's FriendItemClickListener at the current position. That listener
 * reads users and context straight from this adapter, so the list must stay in step with what is
 * displayed.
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
import com.elvirio.teamgo.model.UserModel;
import com.elvirio.teamgo.presenter.FriendPresenter;
import com.elvirio.teamgo.utils.VolleyHelper;
import com.elvirio.teamgo.utils.easemod.EaseHelper;
import com.elvirio.teamgo.utils.easemod.EaseManager;
import com.elvirio.teamgo.view.callback.ListResultCallback;

import java.util.List;
import java.util.Map;

/**
 * List adapter for user search results. Each row opens that user's profile, and rows whose
 * username is a key in friendUsernames (the contact map of friends) show the friend label.
 */
public final class FriendSearchAdapter extends BaseAdapter {
    
    Context context;
    /**
     * Public and read by FriendItemClickListener at click time; its indexes match the positions
     * passed to getView.
     */
    public List users;
    private  ListResultCallback view;
    private  FriendPresenter presenter;
    /**
     * Contact map fetched once when the adapter is built; only its keys are used, as usernames to
     * test for friendship.
     */
    private Map friendUsernames = ((EaseHelper) EaseManager.getInstance()).getContactMap();

    public FriendSearchAdapter(
    Context context,
    List users,
    ListResultCallback view,
    FriendPresenter presenter) 
    {
        this.context = context;
        this.users = users;
        this.view = view;
        this.presenter = presenter;
    }

    @Override
    public final int getCount() {
        return users.size();
    }

    @Override
    public final Object getItem(int index) {
        return users.get(index);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        UserModel user = (UserModel) users.get(position);
        FriendViewHolder holder;
        // A null view means there is no row to recycle: the layout is inflated, its children are
        // looked up once into a new holder set as the tag; otherwise the holder is read back from
        // the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.add_friends_result_listitem, null);
            holder = new FriendViewHolder(this, (byte) 0);
            holder.rootLayout = (RelativeLayout) view.findViewById(R.id.rl);
            holder.avatar = (ImageView) view.findViewById(R.id.avatar);
            holder.nameView = (TextView) view.findViewById(R.id.name);
            holder.isFriendView = (TextView) view.findViewById(R.id.is_friend);
            holder.signatureView = (TextView) view.findViewById(R.id.signature);
            holder.schoolView = (TextView) view.findViewById(R.id.school);
            holder.genderView = (ImageView) view.findViewById(R.id.gender);

            // One listener per inflated row; it stays attached to the root layout across recycling
            // and only its position changes.
            holder.clickListener = new FriendItemClickListener(this);
            holder.rootLayout.setOnClickListener(holder.clickListener);
            view.setTag(holder);
        } else {
            holder = (FriendViewHolder) view.getTag();
        }
        // Visibility is set in both branches because a recycled row may still show the label from
        // the user it held before.
        if (friendUsernames.containsKey(user.getUsername())) {
                holder.isFriendView.setVisibility(View.VISIBLE);
        } else {
                holder.isFriendView.setVisibility(View.GONE);
        }
        // Updated on every bind so a click on a reused row opens the user now shown, not the one
        // it was first bound to.
        holder.clickListener.position = position;
        holder.nameView.setText(user.getNick());
        // Any nonzero schoolCheck value shows the school; 0 shows the fixed "未认证" text instead.
        if (user.schoolCheck != 0) {
            holder.schoolView.setText(user.school);
        } else {
            holder.schoolView.setText("未认证");
        }
        // Any gender other than the exact "男" string gets the second icon.
        if (user.gender.equals("男")) {
            holder.genderView.setImageResource(R.drawable.a_26);
        } else {
            holder.genderView.setImageResource(R.drawable.a_38);
        }
        // The signature text is cleared on every bind and never filled from the user.
        holder.signatureView.setText("");

        // Without an avatar URL the bundled default is shown; otherwise the thumbnail variant is
        // loaded by appending "@!thumb", e.g. "a.png" becomes "a.png@!thumb".
        if (user.avatar == null) {
            holder.avatar.setImageDrawable(context.getResources().getDrawable(
                    R.drawable.default_avatar_shadow));
        } else {
            VolleyHelper.loadImage(holder.avatar, user.avatar
                    + "@!thumb");
        }
        return view;
    }

}
