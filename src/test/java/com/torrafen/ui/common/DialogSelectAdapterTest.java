/*
 * Checks DialogSelectAdapter inside a RecyclerView on a real activity. Each PickerData row should
 * show its text in tv_title. Tapping a row should hand the listener the adapter's own list and
 * that row's position.
 */
package com.torrafen.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrafen.base.models.PickerData;
import com.torrafen.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogSelectAdapterTest {

    /**
     * PickerData is built from a lambda, so each item returns only the text it was given.
     */
    private static PickerData item(String text) {
        return () -> text;
    }

    @Test
    public void rowsShowTextAndTapReachesListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<PickerData> items = Arrays.asList(item("Lobby"), item("Kitchen"), item("Dock"));
        DialogSelectAdapter adapter = new DialogSelectAdapter(items);
        List<Object[]> taps = new ArrayList<>();
        adapter.setOnClickListener((selects, position) -> taps.add(new Object[]{selects, position}));

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Idling lets layout run, so the three rows exist as children.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, list.getChildCount());
        for (int i = 0; i < items.size(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            assertEquals(items.get(i).getPickerViewText(), title.getText().toString());
        }

        list.getChildAt(1).performClick();
        assertEquals(1, taps.size());
        // The listener receives the adapter's own list object and the tapped position, 1 for
        // Kitchen.
        assertSame(items, taps.get(0)[0]);
        assertEquals(1, taps.get(0)[1]);
    }
}
