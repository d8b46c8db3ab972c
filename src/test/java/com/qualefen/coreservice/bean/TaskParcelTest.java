/*
 * Tests that Task (with its sub-task events), TaskEvent and Command cross a Parcel as the binder
 * carries them, that Task and TaskEvent render the JSON the service reads, and that a task's id
 * tells it apart from an otherwise equal one.
 */
package com.qualefen.coreservice.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskParcelTest {

    /**
     * Builds a finished background task that has two sub-task events and a current event, then
     * copies it through a Parcel and reads the copy back as JSON, so both the Parcelable form and
     * toJson are checked together.
     */
    @Test
    public void taskEventsAndCommandsCrossAParcel() throws Exception {
        TaskEvent arrived = event("arrive", "{\"place\":\"Lobby\"}");
        // The first sub-task's flag is set to 0 here so that the parcelled sub-task JSON can be
        // checked for is_create_on_start equal to 0.
        arrived.setIsCreateOnStart(0);
        Task task = new Task();
        task.setTaskId("t-1");
        task.setName("deliver");
        task.setType("delivery");
        task.setStatus(Task.TASK_STATUS_FINISH);
        task.setMode(Task.TASK_MODE_BACKGROUND);
        task.setSubTaskList(new TaskEvent[]{arrived, event("leave", "{}")});
        // The current event is the same object as the first sub-task, yet the copy must come back
        // without it: only the sub-task list crosses the Parcel.
        task.setTaskEvent(arrived);

        Task copy = roundTrip(task, Task.CREATOR);
        assertNull(copy.getTaskEvent());
        JSONObject json = new JSONObject(copy.toJson());
        assertEquals("t-1", json.getString("task_id"));
        assertEquals("deliver", json.getString("task_name"));
        assertEquals("delivery", json.getString("task_type"));
        assertEquals("task_status_finish", json.getString("task_status"));
        assertEquals("mode_background", json.getString("task_mode"));
        // With no current event after the round trip, event_info renders as an empty string rather
        // than being left out.
        assertEquals("", json.getString("event_info"));
        JSONArray subTasks = json.getJSONArray("sub_task_list");
        assertEquals(2, subTasks.length());
        // Each sub-task sits in the array as a JSON string, not a nested object, so it is parsed a
        // second time.
        JSONObject first = new JSONObject(subTasks.getString(0));
        assertEquals("t-1", first.getString("task_id"));
        assertEquals("arrive", first.getString("event_type"));
        // event_data stays the raw text it was given; it is not expanded into an object.
        assertEquals("{\"place\":\"Lobby\"}", first.getString("event_data"));
        assertEquals(0, first.getInt("is_create_on_start"));
        assertEquals("leave", new JSONObject(subTasks.getString(1)).getString("event_type"));

        // The command is given a timeout of 3000 and is made synchronous, so the type, the timeout
        // and the async flag are each checked after the copy.
        Command command = new Command("move", 3000);
        command.setAsync(false);
        Command commandCopy = roundTrip(command, Command.CREATOR);
        assertEquals("move", commandCopy.getType());
        assertEquals(3000, commandCopy.getTimeout());
        assertFalse(commandCopy.isAsync());
    }

    @Test
    public void tasksThatDifferOnlyInIdAreDifferentTasks() {
        List<Task> tasks = new ArrayList<>();
        for (String id : new String[]{"t-1", "t-2"}) {
            Task task = new Task();
            task.setTaskId(id);
            task.setName("deliver");
            tasks.add(task);
        }
        assertTrue(tasks.remove(roundTrip(tasks.get(1), Task.CREATOR)));
        assertEquals(1, tasks.size());
        assertEquals("t-1", tasks.get(0).getTaskId());
    }

    /**
     * Every event made here carries task id t-1 and type delivery; only the event type and data
     * change between calls.
     */
    private static TaskEvent event(String type, String data) {
        TaskEvent event = new TaskEvent();
        event.setTaskId("t-1");
        event.setTaskType("delivery");
        event.setEventType(type);
        event.setEventData(data);
        return event;
    }

    /**
     * Writes the value into a pooled Parcel and reads a new object back through its creator; the
     * finally block recycles the Parcel even if reading throws.
     */
    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            // Rewinds to the start of the data before reading; otherwise the creator would begin
            // reading where writing ended.
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}
