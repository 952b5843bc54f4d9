/*
 * Loads a large image into a PhotoView in the background, scaled to at most 640 by 960.
 * onPreExecute shows a progress bar instead of the photo when the image is rotated, and
 * doInBackground decodes it. onPostExecute caches the bitmap under its path, or shows the default
 * picture when decoding fails.
 */
package com.elvirio.teamgo.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.easemob.util.ImageUtils;
import com.yvbqixpgh.nucblq.R;
import com.elvirio.teamgo.utils.VolleyHelper;

import uk.co.senab.photoview.PhotoView;

public final class ProgressImageTask extends AsyncTask
{
	private Context context;
	private int height;
	private String imagePath;
	private PhotoView photoView;
	private ProgressBar progressBar;
	private int width;

	public ProgressImageTask(Context context, String imagePath, PhotoView photoView, ProgressBar progressBar)
	{
		this.context = context;
		this.imagePath = imagePath;
		this.photoView = photoView;
		this.progressBar = progressBar;
		width = 640;
		height = 960;
	}

	protected final Object doInBackground(Object[] arg0)
	{
		return ImageUtils.decodeScaleImage(this.imagePath, this.width, this.height);
	}

	protected final void onPostExecute(Object result)
	{
		Bitmap bitmap = (Bitmap) result;
		super.onPostExecute(bitmap);
		// The bar is hidden and the photo shown in every case, undoing whatever onPreExecute
		// chose.
		this.progressBar.setVisibility(View.INVISIBLE);
		this.photoView.setVisibility(View.VISIBLE);
		if (bitmap != null)
		{
			VolleyHelper.imageCache.putBitmap(this.imagePath, bitmap);
		} else
		{
			// The default picture is not cached, so a later load of the same path tries decoding
			// again.
			bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.pic_default);
		}
		this.photoView.setImageBitmap(bitmap);
	}

	protected final void onPreExecute()
	{
		super.onPreExecute();
		// Only an image with a nonzero rotation angle shows the progress bar; an unrotated one
		// shows the photo view at once.
		if (ImageUtils.readPictureDegree(this.imagePath) != 0)
		{
			this.progressBar.setVisibility(View.VISIBLE);
			this.photoView.setVisibility(View.INVISIBLE);
		} else
		{
			this.progressBar.setVisibility(View.INVISIBLE);
			this.photoView.setVisibility(View.VISIBLE);
		}
	}
}
