/*
 * Checks that log.d tags the captured Log entry with the calling file and method, and checks three
 * conversions of hex and byte text.
 */
package melratro.vison.com.gps.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LogTest {

    @Test
    public void tagsWithTheCallerAndConvertsBytes() {
        log.d("hello");
        ShadowLog.LogItem item = ShadowLog.getLogs().get(ShadowLog.getLogs().size() - 1);
        // Passing the tag as the message shows the actual tag on failure; only its two ends are
        // pinned, not the middle field.
        assertTrue(item.tag, item.tag.startsWith("[LogTest.java | ") && item.tag.endsWith(" | tagsWithTheCallerAndConvertsBytes()]"));
        assertEquals("hello", item.msg);
        assertEquals("AB", log.AsciiStringToString("41424"));
        // Hex 1f is 1*16 + 15 = 31.
        assertEquals(31, log.hexStringToAlgorism("1f"));
        assertEquals("Hi", log.bytetoString(new byte[]{'H', 'i'}));
    }
}
