/*
 * Tests that ServiceConfig, read from the service's JSON keys, and SceneEntity cross a Parcel as
 * the binder carries them.
 */
package com.qualefen.coreservice.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConfigParcelTest {

    @Test
    public void serviceConfigAndSceneCrossAParcel() {
        // Gson reads the service's JSON keys, including the non-English ones, into ServiceConfig.
        // The two nested values are JSON objects, and publicConfig is absent.
        ServiceConfig config = new Gson().fromJson("{\"serviceName\":\"lidar\",\"是否启用\":true,"
                + "\"service\":\"com.example.lidar\",\"配置项\":{\"rate\":10},\"自检项\":{\"spin\":1}}",
                ServiceConfig.class);
        ServiceConfig copy = roundTrip(config, ServiceConfig.CREATOR);
        assertEquals("lidar", copy.getServiceName());
        assertTrue(copy.isEnable());
        assertEquals("com.example.lidar", copy.getService());
        assertEquals(JsonParser.parseString("{\"rate\":10}"), copy.getConfig());
        // Both flags come through the Parcel as true, and the missing publicConfig stays null.
        assertTrue(copy.isInspection());
        assertNull(copy.getPublicConfig());

        SceneEntity scene = new SceneEntity();
        scene.setScenes(List.of("reception", "guide"));
        assertEquals(List.of("reception", "guide"), roundTrip(scene, SceneEntity.CREATOR).getScenes());
    }

    /**
     * Writes the value and reads it back through its CREATOR, the way the binder copies it. The
     * parcel is recycled even when reading throws.
     */
    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            // Rewinds to the start. Without this, the creator would read from the end of the
            // written data.
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}
