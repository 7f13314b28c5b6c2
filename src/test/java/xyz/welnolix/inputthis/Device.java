package xyz.welnolix.inputthis;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Does for the tests what Android and other apps do around the app.
 */
final class Device {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Binds the service and connects it, as Android does once the user has enabled it. */
    static AutoInputService connect() {
        // Only create() runs here, so the connect step is called by hand.
        AutoInputService service = Robolectric.buildService(AutoInputService.class).create().get();
        service.onServiceConnected();
        return service;
    }

    static ClipboardManager clipboard() {
        return (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    static void copy(String label, String text) {
        clipboard().setPrimaryClip(ClipData.newPlainText(label, text));
        // Idling the main looper lets the clipboard listener run before copy returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<Notification> notices() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
    }

    /** The title of the notice shown, or null when none is. */
    static String noticeTitle() {
        // Reads only the first notice; the app shows one at a time.
        return notices().isEmpty() ? null : notices().get(0).extras.getString(Notification.EXTRA_TITLE);
    }

    static void tapNotice() throws Exception {
        // Sends the notice's intent as a tap would, then idles so it is handled before returning.
        notices().get(0).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
