/*
 * Runs as the accessibility service that fills focused text fields. When it connects, it marks
 * itself open in the record store, subscribes to the clipboard watcher and registers the notice's
 * receiver. Focus events from apps that are not ignored paste the watcher's active text into the
 * focused editable node. Content changes and notice taps keep the notice in step with the
 * watcher's status. Unbinding and destruction both run stop(), which undoes the open flag, the
 * callback and the notice.
 */
package xyz.welnolix.inputthis;

import android.accessibilityservice.AccessibilityService;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import xyz.welnolix.inputthis.prefs.RecordStore;
import xyz.welnolix.inputthis.prefs.SettingsStore;

/**
 * Types the active text into the editable field that gains focus, and keeps the notice in step
 * with it.
 */
public class AutoInputService extends AccessibilityService
        implements ChangeCallback, ClipNotifier.ActionListener {

    private ClipNotifier notifier;

    @Override protected void onServiceConnected() {
        super.onServiceConnected();

        // The settings switch reads this flag on resume, so it shows on only while the service is
        // connected.
        RecordStore.getInstance().setServerOpen(true);
        ClipboardWatcher watcher = ClipboardWatcher.getInstance();
        watcher.init(this);
        watcher.setCallback(this);

        notifier = new ClipNotifier(this);
        notifier.setListener(this);
        notifier.registerReceiver();
        // Shows a notice at once for any text the watcher already holds, such as input loaded from
        // the last start.
        onContentChanged();
    }

    @Override public void onContentChanged() {

        // The tests show status 2 when the input text is active and 3 when a clip is. Status 1,
        // with nothing to type, and any other value remove the notice.
        switch (ClipboardWatcher.getInstance().getStatus()) {
            case 2:
                notifier.showInputNotice();
                break;
            case 3:
                notifier.showClearNotice();
                break;
            default:
                notifier.cancelNotice();
        }
    }

    @Override public boolean onAction(Intent intent, int type) {

        ClipboardWatcher watcher = ClipboardWatcher.getInstance();
        if (type == 3) {
            // the clip stays on the clipboard: do not take it again when it is reread
            watcher.ignoreNextClip();
        }
        // Both notice types drop the watcher's texts, which also empties the notice through
        // onContentChanged.
        watcher.resetClipboardState();
        return true;
    }

    @Override public void onAccessibilityEvent(AccessibilityEvent event) {

        // Only focus changes matter, and events from ignored packages such as the system UI are
        // skipped before the window tree is searched.
        if (event.getEventType() != AccessibilityEvent.TYPE_VIEW_FOCUSED
                || IgnoredPackages.getInstance().getPackages().contains(String.valueOf(event.getPackageName()))) {
            return;
        }

        ClipboardWatcher watcher = ClipboardWatcher.getInstance();
        String text = watcher.getActiveText();
        AccessibilityNodeInfo field = findFocusedEditable(getRootInActiveWindow());
        if (TextUtils.isEmpty(text) || field == null) {
            return;
        }

        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The label matches the one the watcher refuses to take, so this write does not come back
        // as a new clip.
        clipboard.setPrimaryClip(ClipData.newPlainText("inputThis", text));
        field.performAction(AccessibilityNodeInfo.ACTION_PASTE);

        if (SettingsStore.getInstance().isClearClipOnDone()) {
            watcher.resetClipboardState();
        }
    }

    /**
     * Depth-first, pre-order search that returns the first node that is both focused and editable.
     * A null root or child yields null, so the loop moves on to the next sibling.
     */
    private AccessibilityNodeInfo findFocusedEditable(AccessibilityNodeInfo node) {

        if (node == null || (node.isFocused() && node.isEditable())) {
            return node;
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            AccessibilityNodeInfo found = findFocusedEditable(node.getChild(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Override public void onInterrupt() {

        // nothing
    }

    @Override public boolean onUnbind(Intent intent) {

        stop();
        return super.onUnbind(intent);
    }

    @Override public void onDestroy() {

        stop();
        super.onDestroy();
    }

    private void stop() {

        RecordStore.getInstance().setServerOpen(false);
        ClipboardWatcher.getInstance().setCallback(null);
        // The notifier is null when the service is stopped before it ever connected.
        if (notifier != null) {
            notifier.cancelNotice();
        }
    }
}
