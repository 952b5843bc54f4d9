/*
 * Profile tab that shows the user's avatar, nickname and school. Its view tree is built once and
 * kept in rootView across view re-creations, and every onResume reloads the user from UserStore
 * and redraws the header. ProfileResponseListener can also replace user and call refreshUserInfo,
 * so whichever runs last decides what is shown.
 */
package com.elvirio.teamgo.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elvirio.teamgo.model.UserModel;
import com.elvirio.teamgo.presenter.ProfilePresenter;
import com.elvirio.teamgo.utils.VolleyHelper;
import com.elvirio.teamgo.utils.preferences.UserStore;
import com.yvbqixpgh.nucblq.R;

public class MeFragment extends Fragment {

	private View rootView;
	private TextView titleView, rightText, leftText;
	private ImageView leftImage;
	private RoundedImageView avatarView;
	private TextView nameView, schoolView;
	/**
	 * Read by refreshUserInfo, so it must be non-null before that call; it is set in onResume and
	 * by the profile response listener.
	 */
	UserModel user;
	ProfilePresenter presenter;
	private RelativeLayout leftFrame;
	
	public final void refreshUserInfo()
	{
		// Adds to the stored avatar URL the same thumb suffix the photo pager uses for its small
		// image view.
		VolleyHelper.loadImage(avatarView, user.avatar + "@!thumb");
		nameView.setText(user.getNick());
		// Only schoolCheck == 1 shows the school. Any other value shows a fixed label instead.
		if(user.schoolCheck == 1)
		{
			schoolView.setText(user.school);
		}
		else
		{
			schoolView.setText("未认证");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only the first call inflates and binds views and registers this instance in the static
		// MainActivity.meFragment; later calls reuse the kept tree.
		if (rootView == null) {
			MainActivity.meFragment = this;
			rootView = View.inflate(getActivity(), R.layout.me_page, null);
			titleView = (TextView) rootView.findViewById(R.id.title);
			leftImage = (ImageView) rootView.findViewById(R.id.leftImg);
			leftText = (TextView) rootView.findViewById(R.id.leftText);
			rightText = (TextView) rootView.findViewById(R.id.rightText);
			leftFrame = (RelativeLayout)rootView.findViewById(R.id.leftFrame);
			// The header keeps only its title: the left frame, both side texts and the left image
			// are hidden.
			leftFrame.setVisibility(View.GONE);
			nameView = (TextView) rootView.findViewById(R.id.name);
			schoolView = (TextView) rootView.findViewById(R.id.school);
			avatarView = (RoundedImageView) rootView.findViewById(R.id.avatar);
			
			leftText.setVisibility(View.GONE);
			rightText.setVisibility(View.GONE);
			leftImage.setVisibility(View.GONE);
			titleView.setText("我");
			

			presenter = new ProfilePresenter(getActivity());
		} 
		// the kept view is still in the frame of its last attach: it leaves that frame first
		if (rootView.getParent() != null)
			((ViewGroup) rootView.getParent()).removeView(rootView);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		user = UserStore.getUser(getActivity());
		refreshUserInfo();
	}
}
