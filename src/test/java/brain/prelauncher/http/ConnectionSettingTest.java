package brain.prelauncher.http;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ConnectionSettingTest {

    @Test
    public void activeSetsThenClearsAndNextEnds() {
        ConnectionSetting setting = ConnectionSetting.COMPATIBLE;
        setting.active();
        assertEquals("TLSv1.2", System.getProperty("https.protocols"));

        setting = setting.next();
        setting.active();
        assertNull(System.getProperty("https.protocols"));
        assertNull(System.getProperty("https.cipherSuites"));
        assertNull(setting.next());
    }
}
