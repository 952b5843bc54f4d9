/*
 * Bitmap helpers: one shrinks an image by re-encoding it as JPEG, the other crops it to a circle.
 */
package com.elvirio.teamgo.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import java.io.ByteArrayOutputStream;

public final class BitmapUtils {

    /**
     * Re-encodes as JPEG, lowering the quality in steps of 10 until it fits in 100 KB.
     */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // At most ten encodes run. Quality stops at 10 even if the data is still over 100 KB, and
        // a first encode already under the limit keeps quality 100.
        while (baos.size() > 100 * 1024 && quality > 10) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        byte[] data = baos.toByteArray();
        // Decoded again from the JPEG bytes, so the returned bitmap has no alpha and carries the
        // compression artefacts.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * The largest centred circle of the bitmap, transparent outside.
     */
    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The circle is drawn first as a mask; SRC_IN then keeps bitmap pixels only where the
        // circle is opaque.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The offsets centre the source on the square. A 300x200 bitmap gives size 200 and is
        // drawn at (-50, 0), which cuts 50 px off each side.
        canvas.drawBitmap(bitmap, (size - bitmap.getWidth()) / 2f, (size - bitmap.getHeight()) / 2f, paint);
        return output;
    }
}
