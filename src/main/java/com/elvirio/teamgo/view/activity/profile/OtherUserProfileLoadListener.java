/*
 * Fills another user's profile screen from the profile response when status is 0. It parses the
 * profile into activity.user, reads the friendship state, lists the user's groups and up to four
 * news thumbnails, then sets the action button, text fields, photo grid, age, zodiac sign and
 * avatar. Any exception stops the remaining steps and is only printed, so views set before the
 * failure keep their new values.
 */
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

class OtherUserProfileLoadListener implements Response.Listener {
	final OtherUserProfileActivity activity;

	OtherUserProfileLoadListener(OtherUserProfileActivity activity) {
		this.activity = activity;
	}

	public void onResponse(Object response) {
		JSONObject json = (JSONObject) response;
		try {
			// Any other status leaves the screen untouched.
			if (json.getInt("status") == 0) {
				JSONObject profile = json.getJSONObject("data").getJSONObject("profile");
				activity.user = ModelParser.parseUser(profile);
				// is_friend drives the button switch below: 0 is add-friend, 1 send-message, 2
				// accept-request and 3 request-sent. Any other value changes no button.
				activity.relationState = json.getJSONObject("data").getInt("is_friend");
				JSONArray groups = json.getJSONObject("data").getJSONArray("groups");
				JSONArray news = json.getJSONObject("data").getJSONArray("news");
				for(int i = 0; i < groups.length(); i++){
					// Each group needs id, name and logo_url; a missing key throws and aborts the
					// rest of the update.
					JSONObject item = groups.getJSONObject(i);
					Tribe tribe = new Tribe();
					tribe.id = item.getInt("id");
					tribe.name = item.getString("name");
					tribe.logo = item.getString("logo_url");
					activity.pendingList.add(tribe);
				}
				activity.groupList.setAdapter(new ProfileTribeAdapter(activity.pendingList, activity.context));
				// every news entry is itself a JSON array of photo URLs
				for(int i = 0; i < news.length(); i++){
					// getString returns the entry as JSON text, which is parsed again here, so an
					// entry works whether it arrives as a nested array or as a string holding one.
					JSONArray arr = new JSONArray(news.getString(i));
					for(int j = 0; j < arr.length(); j++){
						activity.photoList .add(arr.getString(j));
					}
				}
				// photoList collects the photos of all news entries in order; only the first four
				// fill the thumbnail slots.
				int photoCount = activity.photoList.size();
				ImageView views[] = { activity.news1View,activity.news2View,activity.news3View,activity.news4View };
				// Example: with 2 photos, news1View and news2View are shown and news3View and
				// news4View are set to GONE; with 0 photos, all four are hidden.
				for(int i = 0; i < 4; i++){
					ImageView v = views[i];
					if(i < photoCount){
						String path = activity.photoList.get(i);
						VolleyHelper.loadImage(v, path + "@!thumb");
						v.setVisibility(View.VISIBLE);
					}else{
						v.setVisibility(View.GONE);
					}
				}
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
				// String.valueOf turns a null username into the text "null" instead of throwing.
				activity.tgidView.setText(String.valueOf(activity.user.getUsername()));
				activity.nameView.setText(activity.user.getNick());
				// The school is shown only when schoolCheck is above 0.
				if (activity.user.schoolCheck > 0)
					activity.schoolView.setText(activity.user.school);
				else
					activity.schoolView.setText("未认证");
				// A gender equal to the fixed literal picks the male icon, any other value picks
				// the female icon, and a null gender throws.
				if (activity.user.gender.equals("男"))
					activity.sexIcon
							.setImageResource(R.drawable.icon_male);
				else
					activity.sexIcon
							.setImageResource(R.drawable.icon_female);
				// Both a real null and the literal text "null" leave the view's current text in
				// place.
				if (activity.user.signature != null
						&& !activity.user.signature.equals("null"))
					activity.signatureView.setText(activity.user.signature);
				if (activity.user.major != null
						&& !activity.user.major.equals("null"))
					activity.majorView.setText(activity.user.major);
				if (activity.user.grade != null
						&& !activity.user.grade.equals("null"))
					activity.gradeView.setText(activity.user.grade);
				// Cleared before refilling so the grid's list only holds the current profile's
				// photos.
				activity.friendNewsList .clear();
				// photos is a JSON array string of URLs; a null, empty or "null" value hides the
				// grid.
				if (activity.user.photos != null
						&& !activity.user.photos.equals("")
						&& !activity.user.photos.equals("null")) {
					JSONArray photoArray;
					photoArray = new JSONArray(activity.user.photos);
					ArrayList photoUrls = new ArrayList();
					for (int m = 0; m < photoArray.length(); m++) {
						// The String cast throws for a non-string entry, which aborts the rest of
						// the update.
						TextPair imagepair = new TextPair();
						imagepair.url = (String) photoArray
								.get(m);
						activity.friendNewsList
								.add(imagepair);
						photoUrls.add(imagepair.url);
					}
					// An empty array "[]" also hides the grid.
					if (photoArray.length() != 0) {
						PhotoWallAdapter adapter = new PhotoWallAdapter(activity.friendNewsList,
								activity.context);
						activity.imageGrid.setAdapter(adapter);
						OtherUserPhotoItemClickListener itemListener = new OtherUserPhotoItemClickListener(activity);
						// photoUrls keeps the same order as friendNewsList, so a grid position
						// opens the same photo in PhotowallActivity.
						itemListener.photoList = photoUrls;
						activity.imageGrid.setOnItemClickListener(itemListener);
					} else {
						activity.imageGrid
								.setVisibility(View.GONE);
					}
				} else {
					activity.imageGrid
							.setVisibility(View.GONE);
				}
				// An exception from either birthday helper aborts the avatar setup below, because
				// here the helpers are not wrapped in their own try block.
				activity.constellationView .setText(ZodiacUtils.getZodiacSign(activity.user.birthday));
				activity.ageView.setText(String.valueOf(AgeCalculator.getAge(activity.user.birthday)));
				// If avatar is null, string concatenation makes the URL start with "null".
				VolleyHelper.loadImage(activity.avatarView,
						activity.user.avatar + "@!thumb");
				// The avatar viewer gets a one-item list holding the full-size avatar URL, without
				// the thumbnail suffix.
				ArrayList avatarList = new ArrayList();
				avatarList.add(activity.user.avatar);
				OtherUserAvatarClickListener avatarListener = new OtherUserAvatarClickListener(activity);
				avatarListener.photoList = avatarList;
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
