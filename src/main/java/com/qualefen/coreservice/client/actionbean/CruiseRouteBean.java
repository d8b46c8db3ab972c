/*
 * The stored cruise route, as decoded by Gson from RobotApi.getNaviCruiseRoute: the route's keys
 * as CruiseParams sends them.
 */
package com.qualefen.coreservice.client.actionbean;

import java.util.List;

public class CruiseRouteBean {
    private List<Pose> route;
    private int startPoint;
    private List<Integer> dockingPoints;

    public List<Pose> getRoute() {
        return route;
    }

    public int getStartPoint() {
        return startPoint;
    }

    public List<Integer> getDockingPoints() {
        return dockingPoints;
    }
}
