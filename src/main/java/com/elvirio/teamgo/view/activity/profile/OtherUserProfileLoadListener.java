package com.elvirio.teamgo.view.activity.profile;

import android.view.View;
import android.widget.ImageView;

import com.android.volley.Response;
import com.elvirio.teamgo.model.TextPair;
import com.elvirio.teamgo.model.Tribe;
import com.elvirio.teamgo.utils.AgeCalculator;
import com.elvirio.teamgo.utils.ModelParser;
import com.elvirio.teamgo.utils.VolleyHelper;
import com.elvirio.teamgo.utils.ZodiacUtils;
import com.elvirio.teamgo.view.adapter.PhotoWallAdapter;
import com.elvirio.teamgo.view.adapter.ProfileTribeAdapter;
import com.yvbqixpgh.nucblq.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills another user's profile screen from the response JSON.
 */
class OtherUserProfileLoadListener implements Response.Listener {
	final OtherUserProfileActivity activity;

	OtherUserProfileLoadListener(OtherUserProfileActivity activity) {
		this.activity = activity;
	}

	public void onResponse(Object obj) {
		JSONObject jObj = (JSONObject) obj;
		// Any parse or cast failure ends all updates at that point and is only printed, so the
		// screen may be partly filled.
		try {
			// Only status 0 updates the screen; any other status leaves it as it was.
			if (jObj.getInt("status") == 0) {
				JSONObject profile = jObj.getJSONObject("data").getJSONObject("profile");
				activity.user = ModelParser.parseUser(profile);
				activity.relationState = jObj.getJSONObject("data").getInt("is_friend");
				JSONArray group = jObj.getJSONObject("data").getJSONArray("groups");
				JSONArray announcements = jObj.getJSONObject("data").getJSONArray("news");
				for(int i = 0; i < group.length(); i++){
					JSONObject item = group.getJSONObject(i);
					Tribe obj2 = new Tribe();
					obj2.id = item.getInt("id");
					obj2.name = item.getString("name");
					obj2.logo = item.getString("logo_url");
					// Tribes are appended to pendingList, which is not cleared here.
					activity.pendingList.add(obj2);
				}
				activity.groupList.setAdapter(new ProfileTribeAdapter(activity.pendingList, activity.context));
				// every news entry is itself a JSON array of photo URLs
				for(int i = 0; i < announcements.length(); i++){
					// Each entry is read as a string and parsed again as a JSON array, so it must
					// hold array text.
					JSONArray arr = new JSONArray(announcements.getString(i));
					for(int j = 0; j < arr.length(); j++){
						activity.photoList .add(arr.getString(j));
					}
				}
				// All news photos are flattened into one list in order. Only the first four are
				// shown.
				int j = activity.photoList.size();
				ImageView views[] = { activity.news1View,activity.news2View,activity.news3View,activity.news4View };
				// Slots with no photo are hidden. With 2 photos, views 1 and 2 show and views 3
				// and 4 are GONE.
				for(int i = 0; i < 4; i++){
					ImageView v = views[i];
					if(i < j){
						String path = activity.photoList.get(i);
						VolleyHelper.loadImage(v, (new StringBuilder(String.valueOf(path))).append("@!thumb").toString());
						v.setVisibility(View.VISIBLE);
					}else{
						v.setVisibility(View.GONE);
					}
				}
				// 0 means not a friend, 1 friend, 2 pending, 3 request sent. Any other value calls
				// none of them.
				switch (activity.relationState){
				case 0:
					OtherUserProfileActivity.showAddFriendButton(activity);
					break;
				case 1:
					OtherUserProfileActivity.showSendMessageButton(activity);
					break;
				case 2:
					OtherUserProfileActivity.showAcceptRequestButton(activity);
					break;	
				case 3:
					activity.showRequestSent();
					break;
				}
				activity.tgidView.setText((new StringBuilder()).append(activity.user.getUsername()).toString());
				activity.nameView.setText(activity.user.getNick());
				// The school is shown only when schoolCheck is above 0.
				if (activity.user.schoolCheck > 0)
					activity.schoolView.setText(activity.user.school);
				else
					activity.schoolView.setText("未认证");
				// Any gender other than the exact string checked here, including an empty one,
				// gets the female icon.
				if (activity.user.gender.equals("男"))
					activity.sexIcon
							.setImageResource(R.drawable.icon_male);
				else
					activity.sexIcon
							.setImageResource(R.drawable.icon_female);
				// The literal text "null" is treated like a missing value, and the view keeps its
				// old text.
				if (activity.user.signature != null
						&& !activity.user.signature.equals("null"))
					activity.signatureView.setText(activity.user.signature);
				if (activity.user.major != null
						&& !activity.user.major.equals("null"))
					activity.majorView.setText(activity.user.major);
				if (activity.user.grade != null
						&& !activity.user.grade.equals("null"))
					activity.gradeView.setText(activity.user.grade);
				activity.friendNewsList .clear();
				// photos is a JSON array in string form. An empty string, "null" or an empty array
				// hides the grid.
				if (activity.user.photos != null
						&& !activity.user.photos.equals("")
						&& !activity.user.photos.equals("null")) {
					JSONArray objarray;
					objarray = new JSONArray(activity.user.photos);
					ArrayList s = new ArrayList();
					for (int m = 0; m < objarray.length(); m++) {
						TextPair imagepair = new TextPair();
						// A non-string element throws ClassCastException, which ends the whole
						// update.
						imagepair.second = (String) objarray
								.get(m);
						activity.friendNewsList
								.add(imagepair);
						s.add(imagepair.second);
					}
					if (objarray.length() != 0) {
						PhotoWallAdapter adapter1 = new PhotoWallAdapter(activity.friendNewsList,
								activity.context);
						activity.imageGrid.setAdapter(adapter1);
						OtherUserPhotoItemClickListener itemListener = new OtherUserPhotoItemClickListener(activity);
						// The URL list is built in the same order as the adapter items, so grid
						// position equals viewer page.
						itemListener.photoList = s;
						activity.imageGrid.setOnItemClickListener(itemListener);
					} else {
						activity.imageGrid
								.setVisibility(View.GONE);
					}
				} else {
					activity.imageGrid
							.setVisibility(View.GONE);
				}
				activity.constellationView .setText(ZodiacUtils.getZodiacSign(activity.user.birthday));
				activity.ageView.setText((new StringBuilder())
						.append(AgeCalculator.getAge(activity.user .birthday)).toString());
				// If avatar is null, String.valueOf makes the URL start with "null".
				VolleyHelper.loadImage(activity.avatarView,
						(new StringBuilder(String.valueOf(activity.user.avatar)))
								.append("@!thumb").toString());
				ArrayList s = new ArrayList();
				// The viewer gets the full-size avatar URL, without the thumbnail suffix.
				s.add(activity.user.avatar);
				OtherUserAvatarClickListener avatarListener = new OtherUserAvatarClickListener(activity);
				avatarListener.photoList = s;
				activity.avatarView.setOnClickListener(avatarListener);
				if (activity.user.schoolCheck == 1)
					activity
							.getResources()
							.getColorStateList(R.color.main_theme_color);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
