/*
 * Turns incoming chat messages into user-facing alerts; subclasses decide in handleMessage whether
 * to call showNotification and alertUser. All notifications share one id, so each new one replaces
 * the last. notificationNum counts messages until reset, which also cancels the notification and
 * restarts the count. EaseManager.onStart supplies appContext and presenter, which the methods
 * here use.
 */
package com.elvirio.teamgo.utils.easemod;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

import java.util.List;

/**
 * Tells the user of new chat messages: a status-bar notification, a vibration and a tone.
 */
public abstract class MessageDispatcherBase {

    /**
     * Used both as the notification id and as the PendingIntent request code.
     */
    static final int NOTIFY_ID = 341;

    protected Context appContext;
    MessagePresenter presenter;
    int notificationNum = 0;
    long lastAlertTime = 0;

    /**
     * A new message arrived: notify unless it is to be kept quiet.
     */
    public abstract void handleMessage(EMMessage message);

    public synchronized void handleMessages(List messages) {
        for (Object message : messages)
            handleMessage((EMMessage) message);
    }

    public void reset() {
        notificationNum = 0;
        ((NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFY_ID);
    }

    protected void showNotification(EMMessage message) {
        // Counted before building, so the first message after a reset shows a count of 1 in the
        // content text.
        notificationNum++;
        // With the same request code and FLAG_UPDATE_CURRENT, the intent for the newest message
        // replaces the extras of the earlier one.
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext, NOTIFY_ID,
                presenter.createIntent(message), PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new Notification.Builder(appContext)
                .setSmallIcon(appContext.getApplicationInfo().icon)
                .setContentTitle(appContext.getPackageManager().getApplicationLabel(appContext.getApplicationInfo()))
                .setTicker(presenter.formatSummary(message))
                .setContentText(presenter.formatSummary(message, notificationNum))
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build();
        ((NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFY_ID, notification);
    }

    /**
     * Vibrates and plays the notification tone, at most once a second and not in silent mode.
     */
    public void alertUser(EMMessage message) {
        // Throttle example: an alert at 10000 ms blocks one at 10500 ms, while one at 11000 ms
        // passes because the gap is no longer under 1000.
        if (EMChatManager.getInstance().isSlientMessage(message) || System.currentTimeMillis() - lastAlertTime < 1000)
            return;
        // Stamped before the ringer check, so an alert dropped in silent mode still starts a new
        // one-second window.
        lastAlertTime = System.currentTimeMillis();
        try {
            AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT)
                return;
            ((Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(new long[] { 0, 180, 80, 120 }, -1);
            Ringtone ringtone = RingtoneManager.getRingtone(appContext,
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (ringtone != null)
                ringtone.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
