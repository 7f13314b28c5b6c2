/*
 * Checks the paste path end to end by feeding focus events with hand-built node trees to a
 * connected service.
 */
package xyz.welnolix.inputthis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasteTest {

    /**
     * Every node is focused, so editability alone decides which node the service's search returns.
     */
    private static AccessibilityNodeInfo node(boolean editable, AccessibilityNodeInfo child) {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        node.setFocused(true);
        node.setEditable(editable);
        if (child != null) {
            shadowOf(node).addChild(child);
        }
        return node;
    }

    private static void focus(AutoInputService service, String app, AccessibilityNodeInfo root) {
        shadowOf(service).setRootInActiveWindow(root);
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        event.setPackageName(app);
        service.onAccessibilityEvent(event);
    }

    @Test public void focusedFieldInAnotherAppGetsTheActiveText() {
        AutoInputService service = Device.connect();
        AccessibilityNodeInfo field = node(true, null);
        AccessibilityNodeInfo window = node(false, node(false, field));

        // Three focus events that must not paste. The first comes before any clip exists, the
        // second comes from the ignored system UI package, and the third carries a tree with no
        // editable node.
        focus(service, "com.example.notes", window);
        Device.copy("notes", "hello");
        focus(service, "com.android.systemui", window);
        focus(service, "com.example.notes", node(false, node(false, null)));
        assertTrue(shadowOf(field).getPerformedActions().isEmpty());

        // Under default settings a paste also clears the watcher. The clipboard is left empty, the
        // active text is null and the notice is gone.
        focus(service, "com.example.notes", window);
        assertEquals(AccessibilityNodeInfo.ACTION_PASTE, (int) shadowOf(field).getPerformedActions().get(0));
        assertEquals("", Device.clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        assertNull(ClipboardWatcher.getInstance().getActiveText());
        assertNull(Device.noticeTitle());
    }
}
