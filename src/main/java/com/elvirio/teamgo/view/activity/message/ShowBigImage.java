/*
 * Shows one chat picture full screen in a zoomable PhotoView, and onCreate picks where it comes
 * from. An existing local file is taken from the shared image cache, or on a miss is loaded by
 * ProgressImageTask with the local progress bar. Otherwise the remote file is downloaded into the
 * cache directory behind a progress dialog, and ShowBigImageTask reports back. Once the downloaded
 * picture is shown, markDownloaded sets the flag that makes back return RESULT_OK.
 */
package com.elvirio.teamgo.view.activity.message;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.easemob.chat.EMChatManager;
import com.elvirio.teamgo.image.ProgressImageTask;
import com.elvirio.teamgo.utils.VolleyHelper;
import com.elvirio.teamgo.view.activity.BaseActivity;
import com.yvbqixpgh.nucblq.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;

/**
 * Full-size picture of a chat message: the local file ("uri") if there is one, otherwise the
 * file downloaded from "remotepath" (with "secret"). A single tap closes it.
 */
public class ShowBigImage extends BaseActivity {
    Context context;
    PhotoView imageView;
    ProgressDialog progressDialog;
    Bitmap bitmap;
    /**
     * Download target, set in downloadImage before the download starts; it stays null for a local
     * picture.
     */
    String localFilePath;
    int defaultImageRes = R.drawable.pic_default;
    /**
     * Set only through markDownloaded.
     */
    private boolean isDownloaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_big_image);
        context = this;
        imageView = (PhotoView) findViewById(R.id.large);
        imageView.setOnDoubleTapListener(new ShowBigImageGestureListener(this));
        imageView.setOnLongClickListener(new ShowBigImageLongClickListener(this));
        Uri uri = getIntent().getParcelableExtra("uri");
        String remotePath = getIntent().getStringExtra("remotepath");
        // A uri whose file is gone falls through to the remote path; with neither, the default
        // picture is shown.
        if (uri != null && new File(uri.getPath()).exists()) {
            bitmap = VolleyHelper.imageCache.getBitmap(uri.getPath());
            if (bitmap == null)
                new ProgressImageTask(this, uri.getPath(), imageView, (ProgressBar) findViewById(R.id.pb_load_local)).execute();
            else
                imageView.setImageBitmap(bitmap);
        } else if (remotePath != null) {
            downloadImage(remotePath, getIntent().getStringExtra("secret"));
        } else {
            imageView.setImageResource(defaultImageRes);
        }
    }

    // ShowBigImageTask shows the outcome once the file is in localFilePath
    private void downloadImage(String remotePath, String secret) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("加载图片");
        progressDialog.show();
        // The file is named after the last path segment, so a remotePath ending in /x/pic.jpg
        // gives <cacheDir>/pic.jpg; with no slash, lastIndexOf gives -1 and the whole string
        // becomes the name.
        localFilePath = new File(getCacheDir(), remotePath.substring(remotePath.lastIndexOf("/") + 1)).getPath();
        Map<String, String> headers = new HashMap<String, String>();
        if (!TextUtils.isEmpty(secret))
            headers.put("share-secret", secret);
        EMChatManager.getInstance().downloadFile(remotePath, localFilePath, headers, new ShowBigImageTask(this));
    }

    // called by ShowBigImageDecodeTask once the downloaded picture is shown
    static void markDownloaded(ShowBigImage activity) {
        activity.isDownloaded = true;
    }

    @Override
    public void onBackPressed() {
        // Without a completed download, back finishes with no result set.
        if (isDownloaded)
            setResult(RESULT_OK);
        finish();
    }
}
