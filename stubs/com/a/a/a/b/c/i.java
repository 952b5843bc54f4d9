// Stand-in for the upload SDK's upload task (shrunk name com.a.a.a.b.c.i, OSSData). The upload
// sends the bytes by HTTP PUT to <teamgo.server>/upload/<key> on the backend stand-in (system
// property teamgo.server, e.g. http://127.0.0.1:8080) from a plain Thread, then calls back there
// with the key, or with the failure when the property is not set or the PUT fails.
package com.a.a.a.b.c;

import android.util.Base64;

import com.upload.sdk.api.callback.base.UploadCallback;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

public class i {
    final h bucket;
    final String key;
    private InputStream stream;
    private int length;
    private String type;
    private boolean checkMd5;

    public i(h bucket, String key) {
        this.bucket = bucket;
        this.key = key;
    }

    // setInputstream(stream, length, type)
    public void a(InputStream stream, int length, String type) {
        this.stream = stream;
        this.length = length;
        this.type = type;
    }

    // enableUploadCheckMd5sum(): the upload carries a Content-MD5 header
    public void g() {
        checkMd5 = true;
    }

    // uploadInBackground(callback)
    public void a(final UploadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (upload()) {
                    callback.onSuccess(key);
                } else {
                    callback.onFailure();
                }
            }
        }).start();
    }

    private boolean upload() {
        String server = System.getProperty("teamgo.server");
        if (server == null) {
            return false;
        }
        try {
            byte[] data = new byte[length];
            int read = 0;
            while (read < length) {
                int n = stream.read(data, read, length - read);
                if (n < 0) {
                    return false;
                }
                read += n;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(server + "/upload/" + key).openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "image/" + type);
            if (checkMd5) {
                connection.setRequestProperty("Content-MD5",
                        Base64.encodeToString(MessageDigest.getInstance("MD5").digest(data), Base64.NO_WRAP));
            }
            connection.setFixedLengthStreamingMode(length);
            OutputStream out = connection.getOutputStream();
            out.write(data);
            out.close();
            int code = connection.getResponseCode();
            connection.disconnect();
            return code / 100 == 2;
        } catch (Exception e) {
            return false;
        }
    }
}
