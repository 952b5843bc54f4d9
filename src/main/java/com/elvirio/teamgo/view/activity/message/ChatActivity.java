/*
 * Runs one conversation screen. onCreate wires the input bar, the seven-page emoji panel and the
 * listeners, reads the chat type and id, and opens the SDK conversation of that type. It then tops
 * the conversation up from storage and hands it to MessageAdapter. onResume and onStop bracket the
 * SDK event registration, and onEvent routes each event to this list or to the app notifier. Every
 * send path builds an EMMessage and ends in sendMessage, which only adds it to the conversation.
 * onActivityResult collects the replies of the picker, map, group details, context menu, contact
 * picker and resend confirmation; forwardMsgId carries an id between the last two steps of
 * forwarding.
 */
package com.elvirio.teamgo.view.activity.message;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.TextMessageBody;
import com.elvirio.teamgo.utils.chat.AvatarLoader;
import com.elvirio.teamgo.utils.easemod.EaseHelper;
import com.elvirio.teamgo.utils.easemod.EaseManager;
import com.elvirio.teamgo.view.activity.BaseActivity;
import com.elvirio.teamgo.view.adapter.ExpressionAdapter;
import com.elvirio.teamgo.view.adapter.ExpressionPagerAdapter;
import com.elvirio.teamgo.view.adapter.MessageAdapter;
import com.yvbqixpgh.nucblq.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.utils.PhotoPickerIntent;

/**
 * The chat screen. Extras: "chatType" 1 (one-to-one, the default), 2 (group) or 3 (chat room);
 * "userId" or "groupId"; "forward_msg_id" to send a copy of that message on opening.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener, EMEventListener {
    /**
     * The three types count from 1; the conversation lookup and sendMessage subtract one to index
     * the SDK's enums, so the values must stay 1, 2 and 3.
     */
    private static final int CHATTYPE_SINGLE = 1;
    private static final int CHATTYPE_GROUP = 2;
    private static final int CHATTYPE_CHATROOM = 3;
    // 3 is ContextMenu's, started by the rows' long clicks; 5-14 are the resend confirmations
    private static final int REQUEST_CODE_CONTEXT_MENU = 3;
    /**
     * Any request code other than these and the context menu's that comes back with RESULT_OK is
     * handled as a resend confirmation.
     */
    private static final int REQUEST_CODE_MAP = 4;
    private static final int REQUEST_CODE_LOCAL = 19;
    private static final int REQUEST_CODE_GROUP_DETAIL = 21;
    private static final int REQUEST_CODE_FORWARD = 22;
    /**
     * Number of older messages loaded from storage when the screen opens with few in memory.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Set to the screen last created and cleared when it is destroyed, so it is null while no chat
     * screen exists.
     */
    static ChatActivity instance;
    View morePanel;
    View emojiNormalIcon;
    View emojiCheckedIcon;
    View emojiContainer;
    View moreButton;
    View sendButton;
    EditText inputEditText;
    // frames of the voice-recording animation (FrameDrawableHandler); this app records no voice
    ImageView frameView;
    Drawable[] frameDrawables;
    MessageAdapter messageAdapter;
    /**
     * Looked up only for group chats; null otherwise.
     */
    EMGroup group;
    /**
     * The peer's user name for one-to-one chats, the group or room id otherwise.
     */
    String toChatId;
    private int chatType;
    private EMConversation conversation;
    private ListView listView;
    private InputMethodManager inputMethodManager;
    private ClipboardManager clipboard;
    private GroupEventListener groupListener;
    private ChatRoomChangeListener chatRoomListener;
    /**
     * Id of the message chosen for forwarding, kept while the contact picker is open.
     */
    private String forwardMsgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        instance = this;
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        listView = (ListView) findViewById(R.id.list);
        inputEditText = (EditText) findViewById(R.id.et_sendmessage);
        sendButton = findViewById(R.id.btn_send);
        moreButton = findViewById(R.id.btn_more);
        morePanel = findViewById(R.id.more);
        emojiContainer = findViewById(R.id.ll_face_container);
        emojiNormalIcon = findViewById(R.id.iv_emoticons_normal);
        emojiCheckedIcon = findViewById(R.id.iv_emoticons_checked);
        sendButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        emojiNormalIcon.setOnClickListener(this);
        emojiCheckedIcon.setOnClickListener(this);
        findViewById(R.id.btn_picture).setOnClickListener(this);
        findViewById(R.id.btn_location).setOnClickListener(this);
        findViewById(R.id.container_to_group).setOnClickListener(this);
        inputEditText.addTextChangedListener(new ChatInputWatcher(this));
        // Typing and taps on the input field are handled by separate listener classes that are
        // given this screen.
        inputEditText.setOnClickListener(new ChatActivityClickListener(this));
        List<View> pages = new ArrayList<View>();
        // Seven pages of 20 slots cover all 125 emoji; the seventh page holds only 121 to 125.
        for (int page = 0; page < 7; page++)
            pages.add(createExpressionPage(page));
        ((ViewPager) findViewById(R.id.vPager)).setAdapter(new ExpressionPagerAdapter(pages));

        chatType = getIntent().getIntExtra("chatType", CHATTYPE_SINGLE);
        // A one-to-one chat reads "userId"; group and chat-room chats both read "groupId".
        toChatId = getIntent().getStringExtra(chatType == CHATTYPE_SINGLE ? "userId" : "groupId");
        findViewById(R.id.container_to_group).setVisibility(chatType == CHATTYPE_GROUP ? View.VISIBLE : View.GONE);
        if (chatType == CHATTYPE_GROUP) {
            // the title "name(count)" is set by GroupNameUpdater
            group = EMGroupManager.getInstance().getGroup(toChatId);
            groupListener = new GroupEventListener(this);
            EMGroupManager.getInstance().addGroupChangeListener(groupListener);
            // Group details are fetched on a separate thread, off the UI thread.
            new Thread(new GroupInfoLoader(this)).start();
        } else {
            // Non-group chats show the peer's name, loaded by AvatarLoader.
            AvatarLoader.loadName(this, toChatId, (TextView) findViewById(R.id.name));
            if (chatType == CHATTYPE_CHATROOM) {
                chatRoomListener = new ChatRoomChangeListener(this);
                EMChatManager.getInstance().addChatRoomChangeListener(chatRoomListener);
            }
        }

        // chatType 1, 2 and 3 follow the order of the SDK's conversation types
        conversation = EMChatManager.getInstance().getConversationByType(toChatId, EMConversation.EMConversationType.values()[chatType - 1]);
        // Opening the chat clears its unread count.
        conversation.markAllMessagesAsRead();
        // Fewer than a page in memory while the store holds more: a page of older ones is loaded.
        List<EMMessage> msgs = conversation.getAllMessages();
        // Example: with 5 messages in memory and 50 stored, 20 older than the first in memory are
        // loaded; with none in memory the start id is null.
        if (msgs.size() < conversation.getAllMsgCount() && msgs.size() < PAGE_SIZE)
            conversation.loadMoreMsgFromDB(msgs.size() > 0 ? msgs.get(0).getMsgId() : null, PAGE_SIZE);
        messageAdapter = new MessageAdapter(this, conversation, listView);
        listView.setAdapter(messageAdapter);
        listView.setOnScrollListener(new ChatScrollListener(this));
        listView.setOnTouchListener(new ChatActivityTouchListener(this));
        // Shows the list scrolled to its newest message.
        messageAdapter.refreshSelectLast();

        String forwardId = getIntent().getStringExtra("forward_msg_id");
        // A message passed for forwarding is sent as soon as the screen is built.
        if (forwardId != null)
            forwardMessage(forwardId);
    }

    // one page of the emoji panel: up to 20 of ee_1..ee_125 and the delete key
    private View createExpressionPage(int page) {
        View view = View.inflate(this, R.layout.expression_gridview, null);
        List<String> names = new ArrayList<String>();
        // Example: page 6 runs i from 121 to min(140, 125) = 125, so it holds five emoji plus the
        // delete key.
        for (int i = page * 20 + 1; i <= Math.min(page * 20 + 20, 125); i++)
            names.add("ee_" + i);
        names.add("delete_expression");
        ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, names);
        GridView gridview = (GridView) view.findViewById(R.id.gridview);
        gridview.setAdapter(expressionAdapter);
        gridview.setOnItemClickListener(new SmileItemClickListener(this, expressionAdapter));
        return view;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Events are not received between onStop and onResume, so the list is redrawn here to show
        // messages that arrived in the meantime.
        messageAdapter.refresh();
        // Only new-message, offline, delivery-ack and read-ack events reach onEvent.
        EMChatManager.getInstance().registerEventListener(this,
                new EMNotifierEvent.Event[] { EMNotifierEvent.Event.EventNewMessage, EMNotifierEvent.Event.EventOfflineMessage,
                        EMNotifierEvent.Event.EventDeliveryAck, EMNotifierEvent.Event.EventReadAck });
        ((EaseHelper) EaseManager.getInstance()).pushActivity(this);
    }

    @Override
    protected void onStop() {
        // Undoes the two registrations made in onResume.
        EMChatManager.getInstance().unregisterEventListener(this);
        ((EaseHelper) EaseManager.getInstance()).removeActivity(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared here so the static field stops holding this destroyed screen.
        instance = null;
        // These listeners exist only for the chat types that added them in onCreate.
        if (groupListener != null)
            EMGroupManager.getInstance().removeGroupChangeListener(groupListener);
        if (chatRoomListener != null)
            EMChatManager.getInstance().removeChatRoomChangeListener(chatRoomListener);
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        switch (event.getEvent()) {
            case EventNewMessage:
                EMMessage message = (EMMessage) event.getData();
                // A message of another chat only gets the usual notification.
                String chat = message.getChatType() == EMMessage.ChatType.Chat ? message.getFrom() : message.getTo();
                if (chat.equals(toChatId))
                    runOnUiThread(new ChatListLoadTask(this));
                else
                    EaseManager.getInstance().getNotifier().handleMessage(message);
                break;
            case EventDeliveryAck:
            case EventReadAck:
            case EventOfflineMessage:
                // Acks and offline messages refresh the list without the chat check, whichever
                // chat they belong to.
                runOnUiThread(new ChatListRefreshTask(this));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                // Empty text is ignored by sendText, but text of spaces alone is sent.
                sendText(inputEditText.getText().toString());
                break;
            case R.id.btn_more:
                // the panel with the picture and location buttons
                hideKeyboard();
                emojiNormalIcon.setVisibility(View.VISIBLE);
                emojiCheckedIcon.setVisibility(View.INVISIBLE);
                emojiContainer.setVisibility(View.GONE);
                // The more panel toggles, and opening it always closes the emoji panel and resets
                // its icons.
                morePanel.setVisibility(morePanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.iv_emoticons_normal:
                // Opening the emoji panel hides the keyboard and the more panel.
                hideKeyboard();
                morePanel.setVisibility(View.GONE);
                emojiNormalIcon.setVisibility(View.INVISIBLE);
                emojiCheckedIcon.setVisibility(View.VISIBLE);
                emojiContainer.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_emoticons_checked:
                emojiNormalIcon.setVisibility(View.VISIBLE);
                emojiCheckedIcon.setVisibility(View.INVISIBLE);
                emojiContainer.setVisibility(View.GONE);
                break;
            case R.id.btn_picture:
                PhotoPickerIntent intent = new PhotoPickerIntent(this);
                intent.a(1);
                // The chosen paths come back under "SELECTED_PHOTOS", and only the first is sent.
                startActivityForResult(intent, REQUEST_CODE_LOCAL);
                break;
            case R.id.btn_location:
                startActivityForResult(new Intent(this, BaiduMapActivity.class), REQUEST_CODE_MAP);
                break;
            case R.id.container_to_group:
                // Coming back from group details with RESULT_OK reloads the group info.
                startActivityForResult(new Intent(this, ChatgroupDetailsActivity.class).putExtra("groupId", toChatId), REQUEST_CODE_GROUP_DETAIL);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked before the result code because ContextMenu answers with codes 1 to 3, not
        // RESULT_OK.
        if (requestCode == REQUEST_CODE_CONTEXT_MENU) {
            // ContextMenu's result codes: 1 copy, 2 delete, 3 forward
            if (resultCode == 1) {
                // Copying requires the row to hold a text message, as the body is cast to
                // TextMessageBody.
                clipboard.setText(((TextMessageBody) messageAdapter.getItem(data.getIntExtra("position", -1)).getBody()).getMessage());
            } else if (resultCode == 2) {
                // The message is deleted from the SDK conversation and the list is redrawn.
                conversation.removeMessage(messageAdapter.getItem(data.getIntExtra("position", -1)).getMsgId());
                messageAdapter.refresh();
            } else if (resultCode == 3) {
                forwardMsgId = messageAdapter.getItem(data.getIntExtra("position", -1)).getMsgId();
                startActivityForResult(new Intent(this, GroupPickContactsActivity.class), REQUEST_CODE_FORWARD);
            }
        } else if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_LOCAL) {
                sendPicture(data.getStringArrayListExtra("SELECTED_PHOTOS").get(0));
            } else if (requestCode == REQUEST_CODE_MAP) {
                String address = data.getStringExtra("address");
                if (TextUtils.isEmpty(address)) {
                    Toast.makeText(this, "无法获取到您的位置信息！", Toast.LENGTH_SHORT).show();
                } else {
                    morePanel.setVisibility(View.GONE);
                    // Coordinates default to 0 when the reply lacks them.
                    sendLocation(address, data.getDoubleExtra("latitude", 0), data.getDoubleExtra("longitude", 0));
                }
            } else if (requestCode == REQUEST_CODE_GROUP_DETAIL) {
                new Thread(new GroupInfoLoader(this)).start();
            } else if (requestCode == REQUEST_CODE_FORWARD) {
                // the message goes to the chat with the first contact picked
                String[] members = data.getStringArrayExtra("newmembers");
                if (members.length > 0)
                    startActivity(new Intent(this, ChatActivity.class).putExtra("userId", members[0]).putExtra("forward_msg_id", forwardMsgId));
            } else {
                // a resend was confirmed (ResendClickListener): the row sends the message again
                messageAdapter.getItem(data.getIntExtra("position", -1)).status = EMMessage.Status.CREATE;
                messageAdapter.refresh();
            }
        }
    }

    // a text, picture or location message of another chat is sent again here
    private void forwardMessage(String msgId) {
        EMMessage message = EMChatManager.getInstance().getMessage(msgId);
        // Messages other than text, image and location are not forwarded.
        switch (message.getType()) {
            case TXT:
                sendText(((TextMessageBody) message.getBody()).getMessage());
                break;
            case IMAGE:
                // The copy is built from the picture's local file path.
                sendPicture(((ImageMessageBody) message.getBody()).getLocalUrl());
                break;
            case LOCATION:
                LocationMessageBody location = (LocationMessageBody) message.getBody();
                sendLocation(location.getAddress(), location.getLatitude(), location.getLongitude());
                break;
            default:
                break;
        }
    }

    private void sendText(String content) {
        if (content.length() > 0) {
            EMMessage message = EaseHelper.createMessage(EMMessage.Type.TXT);
            message.addBody(new TextMessageBody(content));
            sendMessage(message);
            // The input is cleared only when a message was sent.
            inputEditText.setText("");
        }
    }

    private void sendPicture(String filePath) {
        EMMessage message = EaseHelper.createMessage(EMMessage.Type.IMAGE);
        message.addBody(new ImageMessageBody(new File(filePath)));
        sendMessage(message);
    }

    private void sendLocation(String address, double latitude, double longitude) {
        EMMessage message = EaseHelper.createMessage(EMMessage.Type.LOCATION);
        message.addBody(new LocationMessageBody(address, latitude, longitude));
        sendMessage(message);
    }

    // The message joins the conversation; MessageAdapter sends it when its row is shown.
    private void sendMessage(EMMessage message) {
        // Example: chatType 2 gives the second ChatType value, the same index used for the
        // conversation type.
        message.setChatType(EMMessage.ChatType.values()[chatType - 1]);
        // The receiver is the peer or group id this screen was opened with.
        message.setReceipt(toChatId);
        conversation.addMessage(message);
        // The new message shows as the last row and the list scrolls to it.
        messageAdapter.refreshSelectLast();
    }

    void hideKeyboard() {
        // Without a focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (getCurrentFocus() != null)
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
