/*
 * Checks that the logger writes under its tag only while enabled.
 */
package xyz.welnolix.inputthis;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import xyz.welnolix.inputthis.util.Logger;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    @Test public void logsUnderItsTagOnlyWhileEnabled() {
        // Logging is already on when the test starts, so "on" is written and the warning after
        // disabling is dropped.
        Logger.getInstance().logInfo("on");
        Logger.configure(false, "inputThis");
        Logger.getInstance().logWarn("off");

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("inputThis");
        assertEquals(1, logs.size());
        assertEquals("on", logs.get(0).msg);
    }
}
