/*
 * Checks the life of a copied clip: it raises the clip notice, a tap on the notice clears both the
 * notice and the active text, and a later copy is taken again.
 */
package xyz.welnolix.inputthis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClipNoticeTest {

    @Test public void copiedClipShowsNoticeWhoseTapClearsIt() throws Exception {
        Device.connect();
        assertNull(Device.noticeTitle());

        Device.copy("notes", "hello");
        assertEquals(Device.app().getString(R.string.notice_title_clip), Device.noticeTitle());

        Device.tapNotice();
        assertNull(Device.noticeTitle());
        assertNull(ClipboardWatcher.getInstance().getActiveText());

        // A new text is copied after the tap, which shows that clearing does not stop the watcher
        // from taking later clips.
        Device.copy("notes", "again");
        assertEquals("again", ClipboardWatcher.getInstance().getActiveText());
        assertEquals(Device.app().getString(R.string.notice_title_clip), Device.noticeTitle());
    }
}
