// Stand-in for the upload SDK's bucket handle (shrunk name com.a.a.a.b.c.h, OSSBucket).
package com.a.a.a.b.c;

public class h {
    final String name;

    public h(String name) {
        this.name = name;
    }
}
