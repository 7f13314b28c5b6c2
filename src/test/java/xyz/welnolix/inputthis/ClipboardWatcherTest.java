/*
 * Checks how the watcher picks the active text and status from its two settings,
 * "input_content_first" and "watch_clip", stored in the "its_setting" preferences.
 */
package xyz.welnolix.inputthis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClipboardWatcherTest {

    @Test public void choosesTheTextToTypeBySettings() {
        SharedPreferences settings = Device.app().getSharedPreferences("its_setting", Context.MODE_PRIVATE);
        ClipboardWatcher watcher = ClipboardWatcher.getInstance();
        watcher.init(Device.app());
        // With nothing held, the status is 1.
        assertEquals(1, watcher.getStatus());

        // A clip under the service's own paste label is not taken.
        Device.copy("inputThis", "own");
        assertNull(watcher.getActiveText());
        assertEquals(1, watcher.getStatus());

        Device.copy("notes", "clip");
        watcher.setInputText("input");
        assertEquals("input", watcher.getActiveText());
        assertEquals(2, watcher.getStatus());

        // Turning input-first off makes the clip win: "clip" becomes active with status 3.
        settings.edit().putBoolean("input_content_first", false).apply();
        assertEquals("clip", watcher.getActiveText());
        assertEquals(3, watcher.getStatus());

        // Once watching is off, the new copy is not taken and the earlier clip is no longer
        // offered, so the input is active again with status 2.
        settings.edit().putBoolean("watch_clip", false).apply();
        Device.copy("notes", "not taken");
        assertEquals("input", watcher.getActiveText());
        assertEquals(2, watcher.getStatus());
    }
}
