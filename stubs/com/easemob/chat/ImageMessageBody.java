// Stand-in for the EaseMob chat SDK 2.x (com.easemob.chat.ImageMessageBody).
package com.easemob.chat;

import java.io.File;

/**
 * Here the thumbnail URL is simply the uploaded image's own URL.
 */
public class ImageMessageBody extends FileMessageBody {

    private String thumbnailUrl;

    public ImageMessageBody(File imageFile) {
        super(imageFile);
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    @Override
    void upload() {
        super.upload();
        thumbnailUrl = remoteUrl;
    }
}
