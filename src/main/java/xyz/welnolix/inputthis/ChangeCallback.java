package xyz.welnolix.inputthis;

/**
 * Told of every change of the texts that {@link ClipboardWatcher} keeps.
 */
public interface ChangeCallback {

    /**
     * Called after each change; the service refreshes its notice here.
     */
    void onContentChanged();
}
