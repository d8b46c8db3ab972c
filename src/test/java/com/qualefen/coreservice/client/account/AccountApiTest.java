/*
 * AccountApi over the core service stand-in (member lists decoded into beans, recent
 * member, token, faces, the account listener on the API's looper, re-register by picture), then
 * its single relay listener.
 */
package com.qualefen.coreservice.client.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.qualefen.coreservice.client.RobotApi;
import com.qualefen.coreservice.client.listener.CommandListener;
import com.qualefen.coreservice.client.person.FaceBean;
import com.qualefen.coreservice.listener.IAccountListener;
import com.qualefen.stubs.AccountApiStub;
import com.qualefen.stubs.CoreServiceStub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each test shares the process-wide AccountApi instance. Each recorded callback is prefixed with
 * the name of the thread it ran on, so the expected "AccountApi ..." entries show that replies and
 * member updates arrive on the API's own thread rather than the test thread.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountApiTest {
    /**
     * Replaced before every test by connect(), so each test starts with a freshly installed
     * account service and empty calls and listeners lists.
     */
    private AccountApiStub service;
    private final AccountApi api = AccountApi.getInstance();
    /**
     * Synchronized because callbacks add to it from the API's thread while the test thread reads
     * it after the latch is released.
     */
    private final List<String> heard = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void connect() {
        Application app = RuntimeEnvironment.getApplication();
        // The service must be installed before connectServer so that the connection binds to it
        // and not to nothing.
        service = CoreServiceStub.install(app).account;
        RobotApi.getInstance().connectServer(app, null);
        // Runs what the connection posted to the main looper, so the API is connected before any
        // test body calls it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each call to memberUpdate records the thread name and the given tag, then counts down the
     * shared latch; tests size the latch to the number of callbacks they expect.
     */
    private AccountListener listener(final String name, final CountDownLatch done) {
        return new AccountListener() {
            @Override
            public void memberUpdate() {
                heard.add(Thread.currentThread().getName() + " " + name);
                done.countDown();
            }
        };
    }

    @Test
    public void membersTokenFacesListenerAndReRegisterGoThroughTheService() throws Exception {
        // The API reads these JSON strings from the service and decodes them into MemberBean and
        // FaceBean lists, as the getters below check field by field.
        service.memberList = "[{\"user_id\":\"u1\",\"full_name\":\"Ann\"},"
                + "{\"user_id\":\"u2\",\"full_name\":\"Bob\"}]";
        service.recentMember = "{\"user_id\":\"u2\",\"full_name\":\"Bob\"}";
        service.token = "tok-42";
        service.faceList = "[{\"id\":5,\"user_id\":\"u1\"}]";
        List<MemberBean> members = api.getMemberList();
        assertEquals(2, members.size());
        assertEquals("Ann", members.get(0).getFullName());
        assertEquals("u2", api.getWholeMemberList().get(1).getUserId());
        assertEquals("Bob", api.getRecentMember().getFullName());
        assertEquals("tok-42", api.getSystemToken());
        List<FaceBean> faces = api.getRegisteredFaceList();
        assertEquals(1, faces.size());
        assertEquals(5, faces.get(0).getId());
        assertEquals("u1", faces.get(0).getUserId());

        // Two counts: one for the re-register reply and one for listener A's member update.
        final CountDownLatch done = new CountDownLatch(2);
        AccountListener a = listener("A", done);
        api.registerAccountListener(a);
        // True only says the request was sent; the reply comes later through onResult on the API's
        // thread.
        assertTrue(api.reRegisterWithUserIdByPic("/sdcard/face.jpg", "u9", new CommandListener() {
            @Override
            public void onResult(int status, String response) {
                heard.add(Thread.currentThread().getName() + " " + response);
                done.countDown();
            }
        }));
        // Index 0 is the single relay listener the API registered with the service on the first
        // registerAccountListener; calling it here plays the service pushing a member change.
        service.listeners.get(0).memberUpdate();
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // The reply arrives before A's update, and its response is the request JSON with the
        // path's slashes written as \/.
        assertEquals(Arrays.asList(
                "AccountApi {\"userId\":\"u9\",\"picPath\":\"\\/sdcard\\/face.jpg\"}",
                "AccountApi A"), heard);
        // The service receives userId before picPath, the reverse of the order the client method
        // takes them.
        assertEquals(Arrays.asList("reRegisterWithUserIdByPic", "u9", "/sdcard/face.jpg"),
                service.calls.get(service.calls.size() - 1));
        // With its last listener gone the API removes the relay from the service, leaving the list
        // empty.
        api.unregisterAccountListener(a);
        assertTrue(service.listeners.isEmpty());
    }

    @Test
    public void oneRelayServesEveryListenerAndLeavesWithTheLast() throws Exception {
        CountDownLatch done = new CountDownLatch(2);
        AccountListener a = listener("A", done);
        AccountListener b = listener("B", done);
        api.registerAccountListener(a);
        api.registerAccountListener(b);
        // Registering A a second time adds nothing: below A hears one update, not two.
        api.registerAccountListener(a);
        // However many listeners register, the service holds one relay.
        assertEquals(1, service.listeners.size());
        IAccountListener relay = service.listeners.get(0);
        relay.memberUpdate();
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // One push from the relay reaches A then B, in registration order.
        assertEquals(Arrays.asList("AccountApi A", "AccountApi B"), heard);

        // Snapshot of the call count, so that any service call made by the next unregister would
        // show up as a change.
        int calls = service.calls.size();
        api.unregisterAccountListener(a);
        // B is still registered, so removing A makes no service call.
        assertEquals(calls, service.calls.size());
        api.unregisterAccountListener(b);
        // Only the last unregister reaches the service, passing the same relay object it
        // registered.
        assertEquals(Arrays.asList("unregisterAccountListener", relay),
                service.calls.get(calls));
        assertTrue(service.listeners.isEmpty());
    }
}
