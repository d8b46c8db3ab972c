/*
 * Tests the action beans that carry rules: PlaceBean's JSON read back in its org.json and Gson
 * forms, InspectionBean's result code and its two severity tiers, and LoraConfigBean's partial
 * comparison.
 */
package com.qualefen.coreservice.client.actionbean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Plain bean rules with no service connection; the Robolectric runner supplies Android's org.json.
 */
@RunWith(RobolectricTestRunner.class)
public class BeanRulesTest {

    @Test
    public void placeJsonReadsBackAndInspectionAndLoraRulesHold() throws Exception {
        // Built through setters only; getJson then writes it out and both parsing constructors
        // read it back.
        PlaceBean place = new PlaceBean();
        place.setPlaceId("p-1");
        place.setPlaceType(PlaceBean.PLACE_TYPE_CHARGING_PILE);
        place.setPointX(1.5f);
        place.setPointY(-2f);
        // The alias is itself a JSON string, so the loop checks it by parsing it again rather than
        // comparing text.
        place.setAlias("{\"short\":\"Dock\"}");
        // One name per locale key; getPlaceName must return each by its key after the round trip.
        place.addPlaceName("en_US", "Charging dock");
        place.addPlaceName("zh_CN", "充电桩");
        String json = place.getJson().toString();
        // The same text is read once through the org.json constructor and once through the Gson
        // one; the map name is never set on the original, so "floor-1" must come from the second
        // argument.
        for (PlaceBean back : new PlaceBean[]{new PlaceBean(new JSONObject(json), "floor-1"),
                new PlaceBean(JsonParser.parseString(json).getAsJsonObject(), "floor-1")}) {
            assertEquals("p-1", back.getPlaceId());
            assertEquals(PlaceBean.PLACE_TYPE_CHARGING_PILE, back.getPlaceType());
            // A delta of 0 requires the floats to survive the JSON round trip exactly.
            assertEquals(1.5f, back.getPointX(), 0f);
            assertEquals(-2f, back.getPointY(), 0f);
            assertEquals("Dock", new JSONObject(back.getAlias()).getString("short"));
            assertEquals("充电桩", back.getPlaceName("zh_CN"));
            assertEquals("Charging dock", back.getPlaceName("en_US"));
            assertEquals("floor-1", back.getMapName());
        }

        InspectionBean visionFault = new InspectionBean();
        // Only the head's vision value is set to 0; setResultChecked then turns the fields into a
        // result code.
        visionFault.getHead().setVisionBack(0);
        visionFault.setResultChecked();
        // A lone vision fault gives -3, which is reported but does not show the error UI.
        assertEquals(-3, visionFault.getResult());
        assertTrue(visionFault.needReportError());
        assertFalse(visionFault.needShowErrorUi());
        InspectionBean cameraAndLaserFault = new InspectionBean();
        // Camera and laser both at 0 give the stronger code -1, which does show the error UI.
        cameraAndLaserFault.getData821().setCamera(0);
        cameraAndLaserFault.getNavigation().setLaser(0);
        cameraAndLaserFault.setResultChecked();
        assertEquals(-1, cameraAndLaserFault.getResult());
        assertTrue(cameraAndLaserFault.needShowErrorUi());

        // Partial equality ignores the first and last arguments (true vs false, 0 vs 9 still
        // match) but not the fifth (5 vs 6 fails), and any non-LoraConfigBean such as the String
        // "7" compares unequal.
        LoraConfigBean lora = new LoraConfigBean(true, 7, 3, 100, 5, 20, 0);
        assertTrue(lora.equalsPartialConfig(new LoraConfigBean(false, 7, 3, 100, 5, 20, 9)));
        assertFalse(lora.equalsPartialConfig(new LoraConfigBean(true, 7, 3, 100, 6, 20, 0)));
        assertFalse(lora.equalsPartialConfig("7"));
    }
}
