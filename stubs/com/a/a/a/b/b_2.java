// Stand-in for the upload SDK's client (shrunk name com.a.a.a.b.b_2, most likely the Aliyun OSS
// OSSService): hands out buckets and upload tasks. The uploads go to the backend stand-in (see
// com.a.a.a.b.c.i).
package com.a.a.a.b;

import com.a.a.a.b.c.h;
import com.a.a.a.b.c.i;

public class b_2 {
    // getOssBucket(bucketName)
    public h a(String bucketName) {
        return new h(bucketName);
    }

    // getOssData(bucket, objectKey)
    public i a(h bucket, String key) {
        return new i(bucket, key);
    }
}
