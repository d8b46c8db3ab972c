/*
 * The README example: an app's use of RobotApi, run under Robolectric with the core-service
 * stand-in. It does the host's part (serves the stand-in to bindService), connects RobotApi with
 * an ApiListener, starts a navigation to a named place and prints what reaches the
 * ActionListener, prints getCurrentPose(), and disconnects. Its name keeps it out of `mvn test`;
 * run it with
 *   mvn -B -ntp test -Dtest=NavigationExample -Dsurefire.failIfNoSpecifiedTests=false
 */
package com.qualefen.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.qualefen.coreservice.client.ApiListener;
import com.qualefen.coreservice.client.RobotApi;
import com.qualefen.coreservice.client.actionbean.Pose;
import com.qualefen.coreservice.client.listener.ActionListener;
import com.qualefen.stubs.CoreServiceStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NavigationExample {

    @Test
    public void navigateToReception() {
        // The host's part: the stand-in answers the bind of the core service.
        Application app = RuntimeEnvironment.getApplication();
        CoreServiceStub coreService = CoreServiceStub.install(app);
        coreService.registry.replies.put(14, "{\"place\":\"reception\",\"arrived\":true}");
        coreService.registry.robotInfo.put(112, "{\"x\":1.25,\"y\":-0.5,\"theta\":1.57}");

        RobotApi api = RobotApi.getInstance();
        api.connectServer(app, new ApiListener() {
            @Override
            public void onApiConnected() {
                System.out.println("RobotApi connected");
            }

            @Override
            public void onApiDisconnected() {
                System.out.println("RobotApi disconnected");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        int code = api.startNavigation(1, "reception", 0.2, 30000, new ActionListener() {
            @Override
            public void onResult(int status, String response, String extraData) {
                System.out.println("navigation result " + status + ": " + response);
            }

            @Override
            public void onError(int errorCode, String errorString, String extraData) {
                System.out.println("navigation error " + errorCode + ": " + errorString);
            }

            @Override
            public void onStatusUpdate(int status, String data, String extraData) {
                System.out.println("navigation status " + status + ": " + data);
            }
        });
        System.out.println("startNavigation returned " + code);
        shadowOf(Looper.getMainLooper()).idle();

        Pose pose = api.getCurrentPose();
        System.out.println("current pose x=" + pose.getX() + " y=" + pose.getY()
                + " theta=" + pose.getTheta());

        api.disconnectApi();
    }
}
