/*
 * Plain data holder: ids, author fields, content text and a creation time string.
 */
package com.elvirio.teamgo.model;

public class CommentItem {
    public int commentId;
    public int replyId;
    public int userId;
    public String userName;
    public String avatar;
    public String gender;
    public String content;
    public String created;
}
