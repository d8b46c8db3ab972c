/*
 * Tests RobotSettings and ProductInfo: system properties with their defaults, Settings.Global, and
 * the robot-settings provider stand-in read, written, typed and watched; then the errors for an
 * empty key, a missing row and text that is no number.
 */
package com.qualefen.coreservice.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.qualefen.coreservice.client.exception.InvalidArgumentException;
import com.qualefen.coreservice.client.exception.NoSuchKeyException;
import com.qualefen.coreservice.client.exception.ValueFormatException;
import com.qualefen.coreservice.client.robotsetting.RobotSettingListener;
import com.qualefen.stubs.RobotSettingsProviderStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RobotSettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private RobotSettingsProviderStub provider;

    @Before
    public void setUp() {
        provider = RobotSettingsProviderStub.install();
    }

    @Test
    public void propertiesGlobalSettingsAndProviderSettingsAreReadWrittenAndWatched() throws Exception {
        // The brand is read from the overridden property. getVersion gives "1.100.0" with no
        // property set, and the product checks are made against the overridden model.
        ShadowSystemProperties.override("ro.product.brand", "Acme");
        ShadowSystemProperties.override("ro.product.model", "OS-R-DR01");
        assertEquals("Acme", RobotSettings.getBrand());
        assertEquals("1.100.0", RobotSettings.getVersion());
        assertTrue(ProductInfo.isOverSea());
        assertTrue(ProductInfo.isDeliveryProduct());
        assertFalse(ProductInfo.isMiniProduct());

        // putRobotUUID writes to Settings.Global, so these two permissions are granted before it
        // is called.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SETTINGS,
                Manifest.permission.WRITE_SECURE_SETTINGS);
        RobotSettings.putRobotUUID(app, "uuid-7");
        assertEquals("uuid-7", RobotSettings.getRobotUUID(app));
        // A Settings.Global key that was never written returns the default passed in.
        assertEquals("none", RobotSettings.getGlobalSettings(app, "absent_key", "none"));

        // Both rows are created before writing, because a write to a missing row fails.
        provider.rows.put("speed", "5");
        provider.rows.put("ratio", "0.5");
        List<String> changed = new ArrayList<>();
        RobotSettingListener listener = new RobotSettingListener() {
            @Override
            public void onRobotSettingChanged(String key) {
                changed.add(key);
            }
        };
        // Only "speed" is watched, so the write to "ratio" below adds nothing to changed.
        RobotSettings.registerRobotSettingListener(app, listener, "speed");

        assertTrue(RobotSettings.setRobotInt(app, "speed", 7));
        assertTrue(RobotSettings.setRobotFloat(app, "ratio", 0.75f));
        assertEquals(7, RobotSettings.getRobotInt(app, "speed"));
        assertEquals(0.75f, RobotSettings.getRobotFloat(app, "ratio"), 0f);
        // The int is stored as text, so the string read gives "7".
        assertEquals("7", RobotSettings.getRobotString(app, "speed"));
        assertEquals(List.of("speed"), changed);

        // After unregistering, a write is still stored as "8" but is no longer reported.
        RobotSettings.unRegisterRobotSettingListener(app, listener);
        RobotSettings.setRobotInt(app, "speed", 8);
        assertEquals(List.of("speed"), changed);
        assertEquals("8", provider.rows.get("speed"));
    }

    @Test
    public void emptyKeyIsRejected() {
        // An empty key is refused for a read and for a write alike.
        assertThrows(InvalidArgumentException.class, () -> RobotSettings.getRobotString(app, ""));
        assertThrows(InvalidArgumentException.class, () -> RobotSettings.setRobotString(app, "", "1"));
    }

    @Test
    public void missingRowIsNeitherReadNorCreated() throws Exception {
        // A missing row makes a read throw; a write returns false and does not create the row.
        assertThrows(NoSuchKeyException.class, () -> RobotSettings.getRobotString(app, "volume"));
        assertFalse(RobotSettings.setRobotString(app, "volume", "3"));
        assertFalse(provider.rows.containsKey("volume"));
    }

    @Test
    public void textThatIsNoNumberFailsTheTypedReads() throws Exception {
        // "fast" fails the float read, and the exception message is the raw text. "1.5" fails the
        // int read, so decimal text is not taken as an int.
        provider.rows.put("speed", "fast");
        provider.rows.put("ratio", "1.5");
        ValueFormatException e = assertThrows(ValueFormatException.class,
                () -> RobotSettings.getRobotFloat(app, "speed"));
        assertEquals("fast", e.getMessage());
        assertThrows(ValueFormatException.class, () -> RobotSettings.getRobotInt(app, "ratio"));
    }
}
