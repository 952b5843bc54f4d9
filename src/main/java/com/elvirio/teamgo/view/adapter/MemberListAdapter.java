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
import com.elvirio.teamgo.utils.VolleyHelper;

import java.util.List;

public final class MemberListAdapter extends BaseAdapter {
    Context context;
    List members;

    public MemberListAdapter(List members, Context context) {
        this.members = members;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return members.size();
    }

    @Override
    public final Object getItem(int i) {
        return members.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return 0L;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        MemberViewHolder memberviewholder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.member_list_item, null);
            memberviewholder = new MemberViewHolder(this, (byte) 0);
            memberviewholder.nameView = (TextView) view.findViewById(R.id.name);
            memberviewholder.schoolView = (TextView) view.findViewById(R.id.school);
            memberviewholder.signatureView = (TextView) view.findViewById(R.id.signature);
            memberviewholder.avatarView = (ImageView) view.findViewById(R.id.avatar);
            memberviewholder.genderView = (ImageView) view.findViewById(R.id.gender);
            memberviewholder.splitTitleView = (TextView) view.findViewById(R.id.split_title);
            memberviewholder.rootLayout = (RelativeLayout) view.findViewById(R.id.rl);
            memberviewholder.clickListener = new MemberItemClickListener(this);
            memberviewholder.rootLayout.setOnClickListener(memberviewholder.clickListener);
            view.setTag(memberviewholder);
        } else {
            memberviewholder = (MemberViewHolder) view.getTag();
        }
        UserModel usermodel = (UserModel) members.get(i);
        // a negative count marks a member row, otherwise the row is a section header
        if (usermodel.count < 0) {
            memberviewholder.splitTitleView.setVisibility(View.GONE);
            memberviewholder.rootLayout.setVisibility(View.VISIBLE);
            memberviewholder.clickListener.position = i;
            VolleyHelper.loadImage(memberviewholder.avatarView, (new StringBuilder()).append(usermodel.avatar).append("@!thumb").toString());
            memberviewholder.nameView.setText(usermodel.getNick());
            if (usermodel.schoolCheck == 1) {
                memberviewholder.schoolView.setText(usermodel.school);
            } else {
                memberviewholder.schoolView.setText("\u672A\u8BA4\u8BC1");
            }
            if (usermodel.signature == null) {
                memberviewholder.signatureView.setText("");
            } else {
                memberviewholder.signatureView.setText(usermodel.signature);
            }
            if (usermodel.gender.equals("\u7537")) {
                memberviewholder.genderView.setImageResource(R.drawable.a_26);
            } else {
                memberviewholder.genderView.setImageResource(R.drawable.a_38);
            }
        } else {
            memberviewholder.rootLayout.setVisibility(View.GONE);
            memberviewholder.splitTitleView.setVisibility(View.VISIBLE);
            memberviewholder.splitTitleView.setText((new StringBuilder()).append(usermodel.name).append(" (").append(usermodel.count).append(")").toString());
        }
        return view;
    }
}
