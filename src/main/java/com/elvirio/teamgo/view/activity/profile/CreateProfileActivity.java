/*
 * Edits a user's profile: nickname, gender, school, birthday, grade, major, signature, avatar and
 * up to 8 photos. onCreate starts an asynchronous load, and its ProfileLoadListener fills the
 * fields and sets user. The save in onClick does nothing until user is set. Pickers and
 * sub-screens are launched with startActivityForResult, and onActivityResult routes their results
 * by request code; uploads report to PhotoUploadCallback and AvatarUploadCallback. selectedPhotos
 * holds the chosen photo entries, and displayPhotos copies them for the grid, with one trailing
 * null while fewer than 8 are chosen.
 */
package com.elvirio.teamgo.view.activity.profile;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.elvirio.teamgo.model.UserModel;
import com.elvirio.teamgo.presenter.ProfilePresenter;
import com.elvirio.teamgo.utils.AuthenticatedJsonRequest;
import com.elvirio.teamgo.utils.ImageUploader;
import com.elvirio.teamgo.utils.VolleyHelper;
import com.elvirio.teamgo.view.activity.BaseActivity;
import com.elvirio.teamgo.view.activity.account.SchoolVerifyActivity;
import com.elvirio.teamgo.view.adapter.PhotoAdapter;
import com.elvirio.teamgo.widget.LoadingDialog;
import com.yvbqixpgh.nucblq.R;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import org.json.JSONArray;

public class CreateProfileActivity extends BaseActivity {
	public Context context;
    GridView imageGrid;

    String nickname;
    EditText nicknameEdit;
    EditText gradeEdit;
    EditText majorEdit;
    EditText signatureEdit;

    boolean edited = false;
    int photoCount = 0;
    
    ImageView avatarView;
    TextView schoolView; 
    PhotoAdapter imageAdapter;
    ColorStateList grayColor;
    ColorStateList lightGrayColor;
    
    Dialog progressDialog;
    
    /**
     * selectedPhotos is what onClick sends as images. Here, displayPhotos is rebuilt from it each
     * time the grid changes, in delete and in ProfileLoadListener.
     */
    List selectedPhotos = new ArrayList();
    List displayPhotos = new ArrayList();
    
    private ProfilePresenter presenter;
    
    TextView birthdayView;
    TextView genderView;
    
    UserModel user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_profile);
    	Bundle b = getIntent().getExtras();
    	// The caller must put the profile owner's id under "userId", as both profile screens do
    	// before launching this one.
    	this.userId = b.getInt("userId");
    	avatarView = (ImageView) findViewById(R.id.user_icon);
    	imageGrid = (GridView) findViewById(R.id.image_gridview);
    	schoolView = (TextView) findViewById(R.id.school);
    	genderView = (TextView) findViewById(R.id.gender);
    	birthdayView = (TextView) findViewById(R.id.birthday);
    	nicknameEdit = (EditText) findViewById(R.id.edit_nickname);
    	signatureEdit = (EditText) findViewById(R.id.edit_signature);
    	gradeEdit = (EditText) findViewById(R.id.edit_grade);
    	majorEdit = (EditText) findViewById(R.id.edit_major);
    	
    	Resources resources = getBaseContext().getResources();
	    grayColor = resources.getColorStateList(R.color.gray);
	    lightGrayColor = resources.getColorStateList(R.color.lightgray);
	    
	    presenter = new ProfilePresenter(this);
	    // Loading is asynchronous. user stays null until ProfileLoadListener succeeds, and saving
	    // in onClick waits for it.
	    presenter.loadProfile(userId, new ProfileLoadListener(this), new ProfileErrorListener(this));
	    
    	context = this;
	}
	
	private int userId;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		String photoPath;
        // Codes are checked in order: request 15 with result 16 removes the photo at
        // selectedIndex, and request 19 reads the gender menu's answer. The remaining request
        // codes are handled only when the result is RESULT_OK.
        if(requestCode == 15 && resultCode == 16) {
            delete();
        }else if(requestCode == 19) {
        	// GenderContextMenu returns 20 from boy and 21 from girl. Any other result, such as a
        	// touch that just closes the menu, leaves the gender text unchanged.
        	if(resultCode == 20) {
        		genderView.setText("男");
        	} else if(resultCode == 21) {
        		genderView.setText("女");
        	}
        }else if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null) {
                    	// Each picked path is uploaded on its own. This branch only starts the
                    	// uploads and adds nothing to selectedPhotos itself.
                    	ArrayList<String> paths = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        for(int i = 0; i < paths.size(); i++) {
                        	ImageUploader.uploadImage(paths.get(i), new PhotoUploadCallback(this));
                        }
                    }
                    break;
                case 6:
                	Bundle extras = data.getExtras();
                	try {
	                	// The school name is shown only when the verify screen reports
	                	// school_check 1. An exception while reading the extras is swallowed and
	                	// the school text stays as it was.
	                	if(extras.getInt("school_check") == 1) {
	                		String schoolName = extras.getString("school_name");
	                		schoolView.setText(schoolName);
	                	}
                	} catch (Exception e) {
                		
                	}
                	break;
                case 2:
                	if(data != null) {
                    	ArrayList<String> paths = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    	// Only the first path is used, which matches the single-photo limit set in
                    	// avatar_update.
                    	photoPath = paths.get(0);
                    	// The crop output goes to a fixed file under external storage, created
                    	// along with its folders if missing. Case 3 reads this same path later, so
                    	// both branches must use the same string.
                    	File tmpFile = new File(Environment.getExternalStorageDirectory()+"/.appcache/"+".user_crop_icon.jpg");
                    	File file = new File(photoPath);
                    	try {
        		            if (!tmpFile.exists()) {
        		            	tmpFile.getParentFile().mkdirs();
        		            	tmpFile.createNewFile();
        		            }
        		        } catch (IOException e) {
        		            e.printStackTrace();
        		        }
                    	Uri imageUri = Uri.fromFile(tmpFile);
                    	Uri photoUri = Uri.fromFile(file);
                    	// Asks a system crop activity for a 1:1 JPEG crop, written into tmpFile
                    	// rather than returned in the intent. Its result comes back as request
                    	// code 3.
                    	Intent intent = new Intent("com.android.camera.action.CROP");
        				intent.setDataAndType(photoUri, "image/*");
        				intent.putExtra("crop", "true");
        				intent.putExtra("aspectX", 1);
        				intent.putExtra("aspectY", 1);
        				intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        				intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        				intent.putExtra("return-data", false);
        				startActivityForResult(intent, 3);
                	}
                	break;
                case 3:
                	// Uploads whatever the crop step wrote to the shared temp file, and
                	// AvatarUploadCallback takes the upload result.
                	ImageUploader.uploadImage(Environment.getExternalStorageDirectory()+"/.appcache/"+".user_crop_icon.jpg", new AvatarUploadCallback(this));
                	break;
            }
        }
    }
    
    public void edit_school(View v) {
		Intent intent = new Intent();
		intent.setClass(this, SchoolVerifyActivity.class);
		startActivityForResult(intent, 6);
	}
    
    /**
     * Removes the photo at selectedIndex and rebuilds the grid with a new adapter. The caller must
     * first set selectedIndex to a valid position; afterwards it is reset to -1.
     */
    public void delete() {
    	// 图片删除
    	selectedPhotos.remove(selectedIndex);
    	selectedIndex = -1;
    	displayPhotos.clear();
    	displayPhotos.addAll(selectedPhotos);
    	// With 5 photos, displayPhotos gets 6 entries, the last null. With 8 photos no null is
    	// added, so the grid never exceeds 8 entries.
    	if(selectedPhotos.size() < 8) displayPhotos.add(null);
    	imageAdapter = new PhotoAdapter(displayPhotos, context);
    	imageGrid.setAdapter(imageAdapter);
    }
    
    /**
     * With no birthday set, the dialog opens at 1991 with month index 1, which the zero-based
     * DatePickerDialog shows as February 1. A saved "1995-03-07" parses back to year 1995, month
     * index 2 and day 7. Text not in yyyy-MM-dd form makes parse throw ParseException out of this
     * handler.
     */
    public void click_set_birthday(View v) throws ParseException {
    	int year = 1991;
        int month = 1;
        int day = 1;
        DatePickerDialog.OnDateSetListener datePickerListener = new BirthdayPickerListener(this);
        String birthdayString = birthdayView.getText().toString();
        if(!birthdayString.equals("")) {
	        Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
	        .parse(birthdayString);
	        year = date.getYear() + 1900;
	        month = date.getMonth();
	        day = date.getDate();
        }
        DatePickerDialog datePicker = new DatePickerDialog(this, datePickerListener, year, month, day);

        datePicker.show();
    }
    
    public void choose_pic(View v) {
    	PhotoPickerIntent intent = new PhotoPickerIntent(context);
        // Remaining capacity: with 3 photos already chosen, up to 5 more can be picked, which
        // keeps the total at 8.
        intent.a(8 - selectedPhotos.size()); // 最大选择图片数量
        intent.a();
        intent.b();
        startActivityForResult(intent, 1);
    }
    
    /**
     * Position in selectedPhotos that delete removes; -1 means no photo is chosen.
     */
    public int selectedIndex = -1;
    
    public void avatar_update(View v) {
    	PhotoPickerIntent intent = new PhotoPickerIntent(context);
        intent.a(1); // 最大选择图片数量
        intent.a();
        intent.b();
        // Request code 2 sends the picked avatar on to cropping in onActivityResult.
        startActivityForResult(intent, 2);
    }
    
    public void choose_gender(View v) {
    	Intent intent = new Intent();
    	intent.setClass(context, GenderContextMenu.class);
		// The menu answers under request code 19 with result code 20 or 21.
		startActivityForResult(intent, 19);
    }
    
    public void onClick(View view) {
    	// Saving waits for the profile load, which sets user.
    	if(view.getId() == R.id.rightText && user != null) {
    		Map map = new HashMap();
    		map.put("gender", genderView.getText() + "");
    		nickname = nicknameEdit.getText().toString();
    		// An empty nickname stops the save with a toast, before any dialog or request is
    		// created.
    		if(nickname == null || nickname.length() <= 0){
    			Toast.makeText(this, "请填写昵称", Toast.LENGTH_SHORT).show();
    			return;
    		}
    		map.put("nickname", nickname);
    		JSONArray arr = new JSONArray();
    		// Photo entries are sent in the "images" field as one JSON array string.
    		for(int i = 0; i < selectedPhotos.size(); i++) arr.put(selectedPhotos.get(i));
    		map.put("grade", gradeEdit.getText().toString());
    		map.put("major", majorEdit.getText().toString());
    		map.put("signature", signatureEdit.getText().toString());
    		// The avatar comes from user rather than from a view, so the request sends whatever
    		// user.avatar holds at save time.
    		map.put("avatar", user.avatar);
    		map.put("images", arr.toString());
    		map.put("birthday", birthdayView.getText() + "");
    		// hometown is always sent as the constant "1".
    		map.put("hometown", "1");
    		// The dialog is kept in a field so it stays reachable after this method returns and
    		// the request completes.
    		progressDialog = LoadingDialog.create(this, "保存中");
            progressDialog.show();
            AuthenticatedJsonRequest jsonObjectRequest = new AuthenticatedJsonRequest(Request.Method.POST, "https://www.appserver.example/api/profile/update/", map, context, new EditProfileSuccessListener(this) , new EditProfileErrorListener(this));
            VolleyHelper.getRequestQueue().add(jsonObjectRequest);
    	}
    }
}
