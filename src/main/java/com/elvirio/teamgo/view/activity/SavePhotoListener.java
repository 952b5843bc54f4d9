/*
 * Image callback that writes a loaded bitmap as a JPEG named by the current time into a fixed
 * external-storage folder, then asks the media scanner to index the file. Every failure is printed
 * and dropped, and the error callback does nothing.
 */
package com.elvirio.teamgo.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class SavePhotoListener implements ImageLoader.ImageListener {
    @Override
    public final void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        
        Bitmap bitmap = response.getBitmap();
        // Volley can call back with a null bitmap, for example an immediate call on a cache miss;
        // then nothing is written.
        if (bitmap != null) {
            FileOutputStream out = null;
            try {
                String path = Environment.getExternalStorageDirectory() + "/wanhai/";
                // Naming by current milliseconds keeps saves apart unless two land in the same
                // millisecond.
                File myCaptureFile = new File(path, System.currentTimeMillis() + ".jpg");
                
                try {
                    if(!myCaptureFile.exists())
                    {
                        // Missing folders are created first; an IOException here is only printed
                        // and the stream below still tries to open the file.
                        myCaptureFile.getParentFile().mkdirs();
                        myCaptureFile.createNewFile();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                
                out = new FileOutputStream(myCaptureFile);
                // Quality 100 is the highest JPEG quality, so the file is as large as the
                // compressor makes it.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                // Without this broadcast the new file may not show in gallery apps until a later
                // media scan.
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(myCaptureFile);
                mediaScanIntent.setData(contentUri);
                activity.context.sendBroadcast(mediaScanIntent);
                
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The stream is closed whether writing succeeded or failed; it is null only if
                // opening failed.
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {

    }

    final PhotowallActivity activity;

    SavePhotoListener(PhotowallActivity activity) {
        this.activity = activity;
    }
}
