/*
 * Decodes an image file at reduced resolution, re-encodes it in memory as JPEG at quality 90, and
 * passes the bytes to the application's ossClient. The key is "user_image/" plus a zero-padded
 * millisecond timestamp, "T" and a random UUID. Each call reloads the static client and bucket
 * fields before building the task. On the task it supplies the stream, then calls g, and only then
 * registers the callback.
 */
package com.elvirio.teamgo.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.a.a.a.b.b_2;
import com.a.a.a.b.c.h;
import com.a.a.a.b.c.i;
import com.elvirio.teamgo.TeamgoApplication;
import com.upload.sdk.api.callback.base.UploadCallback;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.UUID;

public final class ImageUploader {
    // 私有变量
    private static b_2 ossClient;
    private static h bucket;

    /**
     * Uploads a downscaled JPEG copy of the image to the "teamgo-media" bucket.
     */
    public static void uploadImage(String imagePath, UploadCallback callback) {
        // The static fields are overwritten on every call, so they always hold the client current
        // at the latest upload.
        ossClient = TeamgoApplication.ossClient;
        bucket = ossClient.a("teamgo-media");

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, so the
        // sample size can be chosen first.
        opts.inJustDecodeBounds = true;

        // Decode just images bounds
        BitmapFactory.decodeFile(imagePath, opts);

        int Max_width = 400;
        if (opts.outWidth > Max_width) {
            // Integer division: a 1000-pixel-wide image gives 2, a 401-pixel one gives 1 and is
            // not reduced.
            opts.inSampleSize = opts.outWidth / Max_width;
        } else {
            opts.inSampleSize = 1;
        }

        // Decode with inSampleSize
        opts.inJustDecodeBounds = false;
        Bitmap icon = BitmapFactory.decodeFile(imagePath, opts);

        // Turn Bitmap into InputStream
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        icon.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        ByteArrayInputStream stream = new ByteArrayInputStream(baos.toByteArray());

        // Upload Image
        UUID uuid = UUID.randomUUID();
        String time = String.valueOf(System.currentTimeMillis());
        // Left-pad the timestamp with zeros to 16 digits
        String space = "0000000000000000";
        // A 13-digit millisecond value gets three leading zeros, so keys stay the same length and
        // sort by upload time.
        time = space.substring(0, space.length() - time.length()) + time;
        i task = ossClient.a(bucket, "user_image/" + time + "T" + uuid.toString());
        // The byte count passed here equals the length of the array wrapped by the stream.
        task.a(stream, baos.size(), "jpeg");
        task.g();
        task.a(callback);
    }
}
