package xyz.welnolix.inputthis;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import xyz.welnolix.inputthis.prefs.RecordStore;
import xyz.welnolix.inputthis.prefs.SettingsStore;
import xyz.welnolix.inputthis.util.Logger;

/**
 * <p>ClipboardWatcher watches the clipboard change and keeps the clip text and the input text.</p>
 * <p>This class is a singleton that must be initialized with {@link #init(Context)}.</p>
 * <p>Changes are reported to the {@link ChangeCallback} set by {@link #setCallback(ChangeCallback)},
 * if one is set.</p>
 * @see ChangeCallback
 */
public class ClipboardWatcher {

    /**
     * Created lazily by getInstance without locking, so the first call is expected to come from a
     * single thread.
     */
    private static ClipboardWatcher instance;

    private ClipboardManager clipboardManager;
    private ClipChangeListener clipListener;
    private Context appContext;

    private CharSequence clipText;
    private CharSequence appClipText;
    private String inputText;
    private ChangeCallback callback;

    /**
     * Set by ignoreNextClip(); every primary clip change resets it to false before the clip is
     * read.
     */
    private boolean ignoreNextClip = false;
    /**
     * While true, notifyCallback does nothing, so resetClipboardState can change several fields
     * and report them with one callback.
     */
    private boolean suspendUpdates = false;

    private ClipboardWatcher() {

        // load the last input value
        inputText = RecordStore.getInstance().getLastInput();
    }

    public static ClipboardWatcher getInstance() {

        if (instance == null) {
            instance = new ClipboardWatcher();
        }
        return instance;
    }


    /**
     * Does nothing while updates are suspended or when no callback is set.
     */
    private void notifyCallback() {

        if (!suspendUpdates && (callback != null)) {
            callback.onContentChanged();
        }
    }

    /**
     * Takes the application context, so the watcher never holds on to an activity.
     */
    void init(Context context) {

        // only the first call takes effect
        if (appContext == null) {
            appContext = context.getApplicationContext();

            // get the application clipboard manager
            clipboardManager = (ClipboardManager) appContext.getSystemService(Context.CLIPBOARD_SERVICE);

            // setup the clipboard listener
            clipListener = new ClipChangeListener();
            // The listener stays registered for the life of the process; nothing here removes it.
            clipboardManager.addPrimaryClipChangedListener(clipListener);

            // load initial value
            if (clipText == null) {
                // readClipboard returns null for this app's own labelled clip, so only an outside
                // clip becomes clipText here.
                clipText = readClipboard();
            }

            // invoke callback
            notifyCallback();
        }
    }

    /**
     * Set the input text field value.
     * <p>
     *     This method serves for a public interface.
     * </p>
     * @param text input text
     */
    public void setInputText(String text) {

        // Null or empty text falls back to the clipboard in getActiveText and getStatus.
        inputText = text;

        // cache last input
        RecordStore.getInstance().setLastInput(inputText);
        notifyCallback();
    }

    public void setCallback(ChangeCallback callback) {

        this.callback = callback;
    }

    public ChangeCallback getCallback() {

        return callback;
    }

    /**
     * Get the active text to be typed.
     *
     * @return The input text or the current clipboard text.
     */
    public String getActiveText() {

        // Input wins when it is not empty and either input-first is set or the clip is empty;
        // otherwise the clip is returned, which may be null.
        String input = getInputText();
        String clip = getClipText();

        // get effective text
        if (!TextUtils.isEmpty(input) && (
                SettingsStore.getInstance().isInputContentFirst()
                        || TextUtils.isEmpty(clip))) {
            return input;
        } else {
            return clip;
        }
    }

    /**
     * Returns 1 when both texts are empty, 2 when the input text is active and 3 when the
     * clipboard text is active, using the same rule as getActiveText.
     */
    public int getStatus() {

        String input = getInputText();
        String clip = getClipText();

        if (TextUtils.isEmpty(input) && TextUtils.isEmpty(clip)) {
            // nothing to type
            return 1;
        } else if (!TextUtils.isEmpty(input) && (
                SettingsStore.getInstance().isInputContentFirst()
                        || TextUtils.isEmpty(clip))) {

            // the input text is active
            return 2;
        }

        // the clipboard text is active
        return 3;
    }

    /**
     * Get the input text.
     * @return The input text string.
     */
    public String getInputText() {

        return inputText;
    }

    /**
     * Get the clipboard text.
     * @return String of the clipboard text.
     */
    public String getClipText() {

        // Empty text is reported as null, so callers only need one check.
        if (!TextUtils.isEmpty(clipText)) {
            return clipText.toString();
        } else {
            return null;
        }
    }

    /**
     * Get the current app clip text.
     * <p>
     *     WARNING: readClipboard() should be called before to get current clip text.
     * </p>
     * @return Text of the last clip labelled by this app.
     */
    public CharSequence getAppClipText() {
        return appClipText;
    }

    /**
     * Clears both cached fields first, so a failed or empty read leaves them null. Returns the
     * text only for an outside clip while watching is on and no ignore is pending. Otherwise it
     * returns null and sets appClipText only for a clip labelled "inputThis".
     */
    public synchronized String readClipboard() {

        if (clipboardManager != null) {
            appClipText = null;
            this.clipText = null;
            String clipText = null;
            ClipData clipData = clipboardManager.getPrimaryClip();

            if (clipData != null && clipData.getItemCount() > 0) {
                ClipDescription desc = clipData.getDescription();

                ClipData.Item item = clipData.getItemAt(0);
                CharSequence clip = item.getText();

                if (!TextUtils.isEmpty(clip)) {
                    clipText = clip.toString();
                }

                // A clip with this label is not returned, so callers never see the app's own clip
                // as clipboard text.
                if (desc != null && "inputThis".equals(desc.getLabel())) {
                    // the app's clip
                    appClipText = clipText;
                } else if (SettingsStore.getInstance().isWatchClip()) {

                    if ((!ignoreNextClip)) {
                        // return system clipboard text
                        return clipText;
                    } else if (Logger.isEnabled()) {
                        // this clip is ignored once
                        Logger.getInstance().logDebug("ignore clip once. " + clipText);
                    }
                }
            }
        }

        return null;
    }

    /**
     * Clears the input and either empties this app's own clip or rereads the clipboard. The
     * clipboard manager must already be set by init.
     */
    public void resetClipboardState() {

        suspendUpdates = true;
        setInputText(null);

        ClipData clipData = clipboardManager.getPrimaryClip();
        if (clipData != null && clipData.getItemCount() > 0) {
            ClipDescription desc = clipData.getDescription();

            if (desc != null && "inputThis".equals(desc.getLabel())) {
                // auto clean
                suspendUpdates = false;// MUST clear the flag first, or this won't work(clipChanged won't invoke the change callback)
                clearClipboard();
                return;
            }
        }

        clipText = readClipboard();
        suspendUpdates = false;
        notifyCallback();
    }

    public void ignoreNextClip() {

        ignoreNextClip = true;
    }

    /**
     * Replaces the primary clip with an empty plain-text clip instead of removing it, and returns
     * false if that throws.
     */
    public boolean clearClipboard() {

        try {
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, ""));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private class ClipChangeListener implements ClipboardManager.OnPrimaryClipChangedListener {

        @Override public void onPrimaryClipChanged() {

            // Any new clip cancels a pending ignore before it is read, so the flag never outlives
            // the next clip change.
            ignoreNextClip = false;
            clipText = readClipboard();

            if (Logger.isEnabled()) {
                Logger.getInstance().logDebug("clipChanged ct:" + String.valueOf(clipText) +
                        ", pct:" + String.valueOf(appClipText));
            }

            notifyCallback();
        }
    }
}
