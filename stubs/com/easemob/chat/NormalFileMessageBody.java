// Stand-in for the EaseMob chat SDK 2.x (com.easemob.chat.NormalFileMessageBody).
package com.easemob.chat;

import java.io.File;

public class NormalFileMessageBody extends FileMessageBody {

    private final long fileSize;

    public NormalFileMessageBody(File file) {
        super(file);
        fileSize = file.length();
    }

    public long getFileSize() {
        return fileSize;
    }
}
