// Stand-in for the EaseMob chat SDK 2.x (com.easemob.chat.FileMessageBody): a body with an attached file.
// There is no file server: on send the remote URL becomes the file: URL of the local file, which
// every user in this JVM can read.
package com.easemob.chat;

import java.io.File;

public abstract class FileMessageBody extends MessageBody {

    String localUrl;
    String remoteUrl;
    String fileName;

    FileMessageBody(File file) {
        localUrl = file.getAbsolutePath();
        fileName = file.getName();
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public String getFileName() {
        return fileName;
    }

    // the download secret of the file server; files here need none
    public String getSecret() {
        return "";
    }

    void upload() {
        remoteUrl = new File(localUrl).toURI().toString();
    }
}
