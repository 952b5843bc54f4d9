/*
 * Fills CreateProfileActivity's editor from the profile load response and sets its user, which
 * unblocks saving. Only status 0 is handled. The profile is parsed by ModelParser and copied into
 * the fields, its photo array is appended to selectedPhotos, and the photo grid is rebuilt. Any
 * exception is printed and stops the remaining steps.
 */
package com.elvirio.teamgo.view.activity.profile;

import android.view.View;

import com.elvirio.teamgo.utils.ModelParser;
import com.elvirio.teamgo.utils.VolleyHelper;
import com.elvirio.teamgo.view.adapter.PhotoAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

final class ProfileLoadListener implements com.android.volley.Response.Listener {
	final CreateProfileActivity activity;
	
	ProfileLoadListener(CreateProfileActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onResponse(Object response) {
		JSONObject json = (JSONObject) response;
    	 try {
         	int status = json.getInt("status");
         	if(status == 0) {
         		JSONObject data = json.getJSONObject("data");
       		    JSONObject profile = data.getJSONObject("profile");
                // user is assigned before any view is touched, so saving is enabled even if a
                // later step throws.
                activity.user = ModelParser.parseUser(profile);
                
                activity.nicknameEdit.setVisibility(View.VISIBLE);
                
                activity.nicknameEdit.setText(activity.user.getNick());
                activity.genderView.setText(activity.user.gender);
                // A school name is shown only when schoolCheck is 1; otherwise a fixed label
                // replaces it.
                if(activity.user.schoolCheck == 1) {
                	activity.schoolView.setText(activity.user.school);
                } else {
                	activity.schoolView.setText("未认证");
                }
                
                // A field is skipped both when it is null and when it holds the literal text
                // "null", so the edit stays empty instead of showing that word.
                if(activity.user.signature != null && !activity.user.signature.equals("null")) activity.signatureEdit.setText(activity.user.signature);
                if(activity.user.major != null && !activity.user.major.equals("null")) activity.majorEdit.setText(activity.user.major);
                if(activity.user.grade != null && !activity.user.grade.equals("null")) activity.gradeEdit.setText(activity.user.grade);
                if(activity.user.birthday != null && !activity.user.birthday.equals("null")) activity.birthdayView.setText(activity.user.birthday);

                // photos is a JSON array string. For ["a.jpg","b.jpg"], two entries are appended
                // to selectedPhotos, which is not cleared first.
                if(activity.user.photos != null && !activity.user.photos.equals("") && !activity.user.photos.equals("null")) {
                	JSONArray photoArray = new JSONArray(activity.user.photos);
                	for(int i = 0; i < photoArray.length(); i++) {
                		activity.selectedPhotos.add(photoArray.getString(i));
                	}
                }
                
                activity.displayPhotos.clear();
                activity.displayPhotos.addAll(activity.selectedPhotos);
                // Same grid rule as delete: with 2 photos the grid gets 3 entries, the last one
                // null, and at 8 photos no null is added.
                if(activity.selectedPhotos.size() < 8) activity.displayPhotos.add(null);
            	activity.imageAdapter = new PhotoAdapter(activity.displayPhotos, activity.context);
            	activity.imageGrid.setAdapter(activity.imageAdapter);
            	// The avatar is requested with a fixed suffix appended to its address.
            	VolleyHelper.loadImage(activity.avatarView, activity.user.avatar + "@!thumb");
         	}
         } catch(Exception e) {
         	e.printStackTrace();
         }
	}
}
