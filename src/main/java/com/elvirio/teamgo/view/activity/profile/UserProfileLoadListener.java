/*
 * Fills UserProfileActivity from a profile response whose status is 0. It parses the response into
 * a UserModel and writes the gender icon, nickname, username, optional text fields, photo grid,
 * zodiac sign, age, avatar and school. It then saves the model through UserStore, last of all, so
 * an exception outside the inner try skips every later step, including the save.
 */
package com.elvirio.teamgo.view.activity.profile;

import android.view.View;

import com.android.volley.Response;
import com.elvirio.teamgo.model.TextPair;
import com.elvirio.teamgo.model.UserModel;
import com.elvirio.teamgo.utils.AgeCalculator;
import com.elvirio.teamgo.utils.ModelParser;
import com.elvirio.teamgo.utils.preferences.UserStore;
import com.elvirio.teamgo.utils.VolleyHelper;
import com.elvirio.teamgo.utils.ZodiacUtils;
import com.elvirio.teamgo.view.adapter.PhotoWallAdapter;
import com.yvbqixpgh.nucblq.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class UserProfileLoadListener implements Response.Listener {
	final UserProfileActivity activity;

	UserProfileLoadListener(UserProfileActivity activity) {
		this.activity = activity;
	}

	public void onResponse(Object response) {
		JSONObject info = (JSONObject) response;
		try {
			// Any non-zero status leaves both the screen and the stored user unchanged.
			if (info.getInt("status") == 0) {
				UserModel model = ModelParser.parseUser(info
						.getJSONObject("data").getJSONObject("profile"));

				if (model.gender.equals("男"))
					activity.sexIcon
							.setImageResource(R.drawable.icon_male);
				else
					activity.sexIcon
							.setImageResource(R.drawable.icon_female);

				activity.nicknameView.setText(model.getNick());
				activity.tgidView.setText(model.getUsername());

				if (model.signature != null
						&& !model.signature.equals("null"))
					activity.signatureView.setText(model.signature);
				if (model.major != null
						&& !model.major.equals("null"))
					activity.majorView.setText(model.major);
				if (model.grade != null
						&& !model.grade.equals("null"))
					activity.gradeView.setText(model.grade);
				// Cleared first so the adapter's list only holds this response's photos.
				activity.photos.clear();
				if (model.photos != null
						&& !model.photos.equals("")
						&& !model.photos.equals("null")) {
					JSONArray imagesArray;
					imagesArray = new JSONArray(model.photos);
					ArrayList imageURLList = new ArrayList();
					for (int i = 0; i < imagesArray.length(); i++) {
						imagesArray.get(i);
						TextPair imagepair = new TextPair();
						imagepair.url = (String) imagesArray
								.get(i);
						activity.photos.add(imagepair);
						imageURLList.add(imagepair.url);
					}
					// The grid is set back to VISIBLE here, so a later load with photos shows a
					// grid that an earlier empty load had hidden.
					if (imagesArray.length() == 0)
						activity.imageGrid
								.setVisibility(View.GONE);
					else {
						activity.imageGrid.setVisibility(View.VISIBLE);
						activity.adapter = new PhotoWallAdapter(
								activity.photos,
								activity.context);
						activity.imageGrid
								.setAdapter(activity.adapter);
						UserPhotoItemClickListener itemListener = new UserPhotoItemClickListener(activity);
						itemListener.photoList = imageURLList;
						activity.imageGrid.setOnItemClickListener(itemListener);
					}
				} else {
					activity.imageGrid.setVisibility(View.GONE);
				}
				// The birthday-based fields get their own try block, so a bad birthday only skips
				// zodiac and age while the avatar, school and save still run.
				try {
					activity.constellationView.setText(ZodiacUtils
							.getZodiacSign(model.birthday));
					activity.ageView.setText(String.valueOf(AgeCalculator.getAge(model.birthday)));
				} catch (Exception e) {
					e.printStackTrace();
				}
				VolleyHelper.loadImage(activity.avatarView, model.avatar
						+ "@!thumb");
				ArrayList imageList = new ArrayList();
				imageList.add(model.avatar);
				UserAvatarClickListener avatarListener = new UserAvatarClickListener(activity);
				avatarListener.photoList = imageList;
				activity.avatarView.setOnClickListener(avatarListener);
				// A schoolCheck above 0 shows the school; 0 or below shows a fixed placeholder
				// text.
				if (model.schoolCheck > 0)
					activity.schoolView.setText(model.school);
				else
					activity.schoolView.setText("未认证");
				UserStore.saveUser(activity.context, model);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
