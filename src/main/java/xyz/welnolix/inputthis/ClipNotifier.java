/*
 * Shows one low-priority notification at a time under id 26402, in either an "input" or a "clip"
 * variant, both built on CHANNEL_ID. Tapping it broadcasts a CLEAR_CONTENT intent whose
 * "contentType" extra names the variant. Once registerReceiver() has been called, ClearReceiver
 * passes that type to the ActionListener. noticeType records which variant is posted so repeated
 * show calls post nothing new, and cancelNotice() resets it.
 */
package xyz.welnolix.inputthis;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

/**
 * ClipNotifier is a util to show the notifications.
 */
public class ClipNotifier {

    /** Notification channel id. */
    public static final String CHANNEL_ID = String.valueOf(26402);

    /**
     * Application context taken in the constructor, used for strings, system services, receiver
     * registration and posting notifications.
     */
    private Context context;


    /**
     * 1 means nothing posted by this object, 2 the input notice and 3 the clear notice. Each show
     * method returns early when this already equals its own value.
     */
    private int noticeType = 1;

    /** Tell if we have created our own notification channel. */
    private boolean channelCreated = false;

    /**
     * May be null, in which case ClearReceiver drops every broadcast.
     */
    private ActionListener listener;
    private ClearReceiver receiver;


    public ClipNotifier(Context context) {
        this.context = context.getApplicationContext();
        receiver = new ClearReceiver();
    }


    /** Create the notification channel if required. */
    private void createChannel() {

        if (channelCreated) {
            return;
        }

        // Below API 26 there are no channels, so only the flag is set.
        if (Build.VERSION.SDK_INT >= 26) {
            if (!channelCreated) {
                synchronized (ClipNotifier.this) {
                    String desc = context.getString(R.string.app_name);
                    // The id must match the one passed to both NotificationCompat.Builder calls,
                    // or the notices would target a channel that doesn't exist.
                    NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "AutoInput", NotificationManager.IMPORTANCE_LOW);

                    channel.setDescription(desc);
                    channel.setSound(null, null);// eliminate all sound

                    NotificationManager nm = context.getSystemService(NotificationManager.class);
                    if (nm != null) {
                        nm.createNotificationChannel(channel);
                    }
                    // Set even when no NotificationManager was returned, so creation is not
                    // retried.
                    channelCreated = true;
                }
            }
        } else {
            channelCreated = true;
        }
    }


    public void registerReceiver() {

        IntentFilter intentFilter = new IntentFilter("xyz.welnolix.inputthis.CLEAR_CONTENT");
        context.registerReceiver(receiver, intentFilter);
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Both variants share id 26402, so this removes whichever is shown. Resetting to 1 lets the
     * next show call post again.
     */
    public void cancelNotice() {

        NotificationManagerCompat.from(context).cancel(26402);
        noticeType = 1;
    }

    public void showClearNotice() {

        createChannel();

        // Calling this twice in a row posts once. After showInputNotice() the type is 2, so this
        // replaces that notice under the same id.
        if (noticeType == 3) {
            return;
        }

        noticeType = 3;

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        builder.setContentTitle(context.getString(R.string.notice_title_clip));
        builder.setContentText(context.getString(R.string.notice_content_to_cancel));
        builder.setSmallIcon(R.mipmap.ic_notification);
        builder.setPriority(Notification.PRIORITY_LOW);

        Intent noticeIntent = new Intent("xyz.welnolix.inputthis.CLEAR_CONTENT");
        noticeIntent.putExtra("contentType", 3);
        // Both variants use the same action and request code, so they resolve to one
        // PendingIntent. FLAG_UPDATE_CURRENT makes it carry the latest contentType extra.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 26402, noticeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        // Tapping dismisses the notice, but noticeType keeps its value.
        builder.setAutoCancel(true);

        Notification notification = builder.build();

        NotificationManagerCompat.from(context).notify(26402, notification);
    }

    public void showInputNotice() {

        createChannel();

        if (noticeType == 2) {
            return;
        }

        noticeType = 2;

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        builder.setContentTitle(context.getString(R.string.notice_title_input));
        builder.setContentText(context.getString(R.string.notice_content_to_cancel));
        builder.setSmallIcon(R.mipmap.ic_notification);
        builder.setPriority(Notification.PRIORITY_LOW);

        Intent noticeIntent = new Intent("xyz.welnolix.inputthis.CLEAR_CONTENT");
        // The receiver hands this value to the listener as its type.
        noticeIntent.putExtra("contentType", 2);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 26402, noticeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);

        Notification notification = builder.build();

        NotificationManagerCompat.from(context).notify(26402, notification);
    }


    /**
     * A simple listener interface to listen the clear action of the notice.
     */
    public interface ActionListener {

        /**
         * ClearReceiver ignores the returned value.
         */
        boolean onAction(Intent intent, int type);
    }


    public class ClearReceiver extends BroadcastReceiver {

        @Override public void onReceive(Context context, Intent intent) {

            // A missing extra defaults to 1, which the check below skips.
            int type = intent.getIntExtra("contentType", 1);

            if (type != 1 && listener != null) {
                listener.onAction(intent, type);
            }
        }
    }
}
