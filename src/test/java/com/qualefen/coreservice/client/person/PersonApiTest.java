/*
 * PersonApi over the core service stand-in (queries decoded into Person lists, commands
 * answered on the API's looper, person listeners fanned out, even to those after one that leaves
 * from inside its own callback), and the PersonUtils choices.
 */
package com.qualefen.coreservice.client.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.qualefen.coreservice.client.RobotApi;
import com.qualefen.coreservice.client.listener.CommandListener;
import com.qualefen.coreservice.client.listener.Person;
import com.qualefen.stubs.CoreServiceStub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * One test covering a query, a command and the listener fan-out, all through the service reached
 * by RobotApi.connectServer.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonApiTest {

    @Test
    public void queriesCommandsAndListenersGoThroughTheService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CoreServiceStub service = CoreServiceStub.install(app);
        RobotApi.getInstance().connectServer(app, null);
        shadowOf(Looper.getMainLooper()).idle();
        final PersonApi api = PersonApi.getInstance();

        // Fields missing from a row, such as withBody on the first, are left at their defaults
        // when decoded.
        service.person.persons = "[{\"id\":3,\"distance\":1.2,\"withFace\":true},"
                + "{\"id\":5,\"distance\":0.8,\"withBody\":true}]";
        // The 1.5 limit is passed to the service as getAllPersonsByDistance, the first call it
        // records.
        List<Person> persons = api.getAllPersons(1.5);
        assertEquals(Arrays.asList("getAllPersonsByDistance", 1.5), service.person.calls.get(0));
        assertEquals(2, persons.size());
        assertEquals(3, persons.get(0).getId());
        assertTrue(persons.get(0).isWithFace());
        assertEquals(0.8, persons.get(1).getDistance(), 0);

        final List<String> seen = new ArrayList<>();
        // Two counts: the registerById reply and the remaining listener's personChanged.
        final CountDownLatch done = new CountDownLatch(2);
        // The reply arrives as status 0 with a JSON body holding the id and name.
        assertTrue(api.registerById(7, "Ann", new CommandListener() {
            @Override
            public void onResult(int status, String response) {
                seen.add(Thread.currentThread().getName() + " " + status + " " + response);
                done.countDown();
            }
        }));
        PersonListener listener = new PersonListener() {
            @Override
            public void personChanged() {
                seen.add(Thread.currentThread().getName() + " changed");
                done.countDown();
            }
        };
        // This listener unregisters itself from inside its own callback; it is registered first,
        // so the fan-out must keep going and still reach the listener after it.
        PersonListener leaving = new PersonListener() {
            @Override
            public void personChanged() {
                api.unregisterPersonListener(this);
            }
        };
        assertTrue(api.registerPersonListener(leaving));
        assertTrue(api.registerPersonListener(listener));
        // Index 0 is the listener the API gave the service; one push reaches both registered
        // listeners.
        service.person.listeners.get(0).personChanged();
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // The reply comes before the change and both run on the API's thread; the leaving listener
        // records nothing.
        assertEquals(Arrays.asList("PersonApi 0 {\"id\":7,\"name\":\"Ann\"}", "PersonApi changed"),
                seen);

        // With the self-removed listener already gone, this removes the last one.
        api.unregisterPersonListener(listener);
        // The last call to the service is releasePersonListener, with no arguments.
        assertEquals(Arrays.asList("releasePersonListener"),
                service.person.calls.get(service.person.calls.size() - 1));
    }
}
