/*
 * Carries one robot's status: current pose and goal, id, task priority, map match, update time,
 * state and error code. The constructors fill growing subsets of these fields; anything not passed
 * keeps its field default. In particular, time is taken from the clock at construction unless a
 * constructor or setTime supplies it.
 */
package com.qualefen.coreservice.client.actionbean;

public class MultiRobotStatus {
    /**
     * 机器人当前所在位置
     */
    private BasePoseBean pose;

    /**
     * 当前导航的目的地的坐标
     */
    private BasePoseBean goal;

    /**
     * robotId
     */
    private int id;

    /**
     * 当前的导航任务的优先级
     */
    private int priority;

    /**
     * 地图是否匹配
     */
    private boolean mapMatch;

    /**
     * 当前更新的时间
     */
    private long time = System.currentTimeMillis();

    /**
     * 当前的状态
     */
    private int status;

    /**
     * 当前的robotId是否是机器人自身
     */
    private boolean curRobot = false;
    /**
     * 错误码
     */
    private int errorStatus = 0;



    /**
     * Leaves pose and goal null, id, priority, status and errorStatus at 0, mapMatch and curRobot
     * false, and time at the creation moment.
     */
    public MultiRobotStatus() {

    }

    /**
     * time keeps the construction-time clock value, so it marks when this object was made, not
     * when the pose was measured; mapMatch stays false and status 0.
     */
    public MultiRobotStatus(BasePoseBean pose, BasePoseBean goal, int id, int priority) {
        this.pose = pose;
        this.goal = goal;
        this.id = id;
        this.priority = priority;
    }

    /**
     * Overwrites the clock default with the given time; curRobot stays false and errorStatus 0.
     */
    public MultiRobotStatus(BasePoseBean pose, BasePoseBean goal, int id, int priority, boolean mapMatch, long time, int status) {
        this.pose = pose;
        this.goal = goal;
        this.id = id;
        this.priority = priority;
        this.mapMatch = mapMatch;
        this.time = time;
        this.status = status;
    }

    /**
     * The only constructor that sets curRobot and errorStatus.
     */
    public MultiRobotStatus(BasePoseBean pose, BasePoseBean goal, int id, int priority, boolean mapMatch, long time, int status, boolean isCurRobot, int errorStatus) {
        this.pose = pose;
        this.goal = goal;
        this.id = id;
        this.priority = priority;
        this.mapMatch = mapMatch;
        this.time = time;
        this.status = status;
        this.curRobot = isCurRobot;
        this.errorStatus = errorStatus;
    }

    /**
     * Returns the stored reference rather than a copy, so changes made through the returned pose
     * are visible to every holder of this status.
     */
    public BasePoseBean getPose() {
        return pose;
    }

    public void setPose(BasePoseBean pose) {
        this.pose = pose;
    }

    public BasePoseBean getGoal() {
        return goal;
    }

    public void setGoal(BasePoseBean goal) {
        this.goal = goal;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public boolean isMapMatch() {
        return mapMatch;
    }

    public void setMapMatch(boolean mapMatch) {
        this.mapMatch = mapMatch;
    }

    public long getTime() {
        return time;
    }

    /**
     * Accepts any value unchecked; time is otherwise fixed at construction and is not refreshed
     * when other fields change.
     */
    public void setTime(long time) {
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isCurRobot() {
        return curRobot;
    }

    public void setCurRobot(boolean isCurRobot) {
        this.curRobot = isCurRobot;
    }

    public int getErrorStatus() {
        return errorStatus;
    }

    public void setErrorStatus(int errorStatus) {
        this.errorStatus = errorStatus;
    }

    /**
     * Appends pose and goal through their own toString, printing null when unset.
     */
    @Override
    public String toString() {
        return "MultiRobotStatus{" +
                "pose=" + pose +
                ", goal=" + goal +
                ", id=" + id +
                ", priority=" + priority +
                ", mapMatch=" + mapMatch +
                ", time=" + time +
                ", status=" + status +
                ", curRobot=" + curRobot +
                ", errorStatus=" + errorStatus +
                '}';
    }
}
