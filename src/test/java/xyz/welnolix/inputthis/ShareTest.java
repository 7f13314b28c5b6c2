/*
 * Checks sharing text: the shared text becomes the active input over an existing clip, shows the
 * input notice, survives a process restart, and is cleared by a notice tap.
 */
package xyz.welnolix.inputthis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.lang.reflect.Constructor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test public void sharedTextShowsInputNoticeAndIsLoadedAtNextStart() throws Exception {
        Device.connect();
        Device.copy("notes", "clip");
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "shared");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, share).setup().get();

        assertTrue(activity.isFinishing());
        assertNull(activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
        assertEquals("shared", ClipboardWatcher.getInstance().getActiveText());
        assertEquals(Device.app().getString(R.string.notice_title_input), Device.noticeTitle());

        // a new process makes a new watcher, which loads the last input
        Constructor<ClipboardWatcher> nextStart = ClipboardWatcher.class.getDeclaredConstructor();
        nextStart.setAccessible(true);
        assertEquals("shared", nextStart.newInstance().getInputText());

        // The tap drops the input but leaves the clip, so "clip" becomes active again and no
        // stored input remains for the next start.
        Device.tapNotice();
        assertEquals("clip", ClipboardWatcher.getInstance().getActiveText());
        assertEquals(Device.app().getString(R.string.notice_title_clip), Device.noticeTitle());
        assertNull(nextStart.newInstance().getInputText());
    }
}
