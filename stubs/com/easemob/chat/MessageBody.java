// Stand-in for the EaseMob chat SDK 2.x (com.easemob.chat.MessageBody): the common type of message bodies.
package com.easemob.chat;

public abstract class MessageBody {
}
