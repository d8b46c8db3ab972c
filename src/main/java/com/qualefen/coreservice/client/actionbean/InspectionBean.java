/*
 * Collects self-check readings for four hardware groups into one status. The groups are the 821
 * board, CAN, head and navigation, and each is a nested inner object of int codes. Every reading
 * starts at a value that passes its test, so only the codes a caller sets through a group's
 * setters can fail. setResultChecked turns the readings into a single code by testing the groups
 * in a fixed order. needShowErrorUi and needReportError answer two severity levels from the same
 * private checks. The stricter "has error" checks include all of the UI checks and add more
 * readings. toJsonStr serializes the whole tree with Gson.
 */
package com.qualefen.coreservice.client.actionbean;

import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;

public class InspectionBean {
    /**
     * Starts at 1, the all-clear code, and changes only when setResultChecked runs, so a bean that
     * was never checked reports success.
     */
    private int result = 1;
    /**
     * Each group is built eagerly with passing defaults, so the getters below never return null
     * and any reading left unset counts as healthy.
     */
    private Data821 data821 = new Data821();
    private Can can = new Can();
    private Head head = new Head();
    private Navigation navigation = new Navigation();

    public InspectionBean() {
    }

    public InspectionBean.Data821 getData821() {
        return data821;
    }

    public InspectionBean.Can getCan() {
        return can;
    }

    public InspectionBean.Head getHead() {
        return head;
    }

    public InspectionBean.Navigation getNavigation() {
        return navigation;
    }

    /**
     * This is the text checkResult logs before testing; it relies on each group's own toString,
     * and Can's omits motorZeroCheck even though that reading is checked.
     */
    @Override
    public String toString() {
        return "InspectionBean{" +
                "data821=" + data821 +
                ", can=" + can +
                ", head=" + head +
                ", navigation=" + navigation +
                '}';
    }

    /**
     * Gson reads the fields by reflection, so the JSON carries result plus every reading of the
     * four groups under their field names; renaming a field changes the output keys.
     */
    public String toJsonStr() {
        Gson gson = new com.google.gson.Gson();
        return gson.toJson(this);
    }

    /**
     * Call this only after all readings are set; setters called later do not touch result until
     * this runs again.
     */
    public void setResultChecked() {
        result = checkResult();
    }

    public int getResult() {
        return result;
    }

    /**
     * The first failing group decides the code: 821 gives -1, CAN -2, head -3 and navigation -4.
     * For example, camera=0 together with head ping=0 yields -1, and the head group is never
     * examined.
     */
    private int checkResult() {
        Log.d("InspectionBean", this.toString());
        if (snapDragon821checkHasError()) {
            return -1;
        } else if (canCheckHasError()) {
            return -2;
        } else if (headCheckHasError()) {
            return -3;
        } else if (navCheckHasError()) {
            return -4;
        }
        return 1;
    }

    /**
     * The lighter tier: it uses only the UI checks. The 821 part always answers false, so camera
     * or light-sensor faults never ask for UI. A head visionBack of 0 makes this false but
     * needReportError true.
     */
    public boolean needShowErrorUi() {
        return snapDragon821checkShowErrorUi()
                || canCheckShowErrorUi()
                || headCheckShowErrorUi()
                || navCheckShowErrorUi();
    }

    /**
     * Runs the same four checks in the same order as checkResult, so it is true exactly when
     * checkResult would return something other than 1; || stops at the first failing group, so
     * later groups log nothing.
     */
    public boolean needReportError() {
        return snapDragon821checkHasError()
                || canCheckHasError()
                || headCheckHasError()
                || navCheckHasError();
    }

    /**
     * Only camera and lightSensor are tested, both needing 1 or -2; net and bindStatus never
     * affect any result.
     */
    private boolean snapDragon821checkHasError() {
        if (isStateError(data821.getCamera()) ||
                isStateError(data821.getLightSensor())) {
            Log.d("InspectionBean", "snapDragon821checkHasError true");
            return true;
        }
        return false;
    }

    private boolean snapDragon821checkShowErrorUi() {
        return false;
    }

    /**
     * Mixes allow-lists and block-lists. link and motorZeroCheck must be 1 or -2, and the two
     * motors may be 0, 1, 2 or -2. Wheels and the power panel fail only on 3 or -1, and the
     * charging panel on 255 or -1. The battery fails only on -1, while charge and scramStatus are
     * never read.
     */
    private boolean canCheckShowErrorUi() {
        if (isStateError(can.getLink()) ||
                isCanStateError(can.getMotorHorizontal()) ||
                isCanStateError(can.getMotorVertical()) ||
                isWheelError(can.getWheelLeft()) ||
                isWheelError(can.getWheelRight()) ||
                isStateError(can.getMotorZeroCheck()) ||
                isPowerPanelError(can.getPowerPanel()) ||
                isBMSError(can.getBattery()) ||
                isChargingPanelerror(can.getChargingPanel())) {
            Log.d("InspectionBean", "canCheckShowErrorUi true");
            return true;
        }
        return false;
    }

    /**
     * Same test as the UI check, so for CAN the two tiers coincide: any CAN fault both asks for UI
     * and is reported as -2.
     */
    private boolean canCheckHasError() {
        if (canCheckShowErrorUi()) {
            Log.d("InspectionBean", "canCheckHasError true");
            return true;
        }
        return false;
    }

    /**
     * ping and wideFont must be 1 or -2, and socket must be 2 or -2; these three are the head
     * readings that need UI.
     */
    private boolean headCheckShowErrorUi() {
        if (isStateError(head.getPing()) ||
                isSocketStateError(head.getSocket()) ||
                isStateError(head.getWideFont())) {
            Log.d("InspectionBean", "headCheckShowErrorUi true");
            return true;
        }
        return false;
    }

    /**
     * Adds wideBack, visionBack and visionFont on top of the UI readings, so those three cause a
     * -3 result without asking for UI.
     */
    private boolean headCheckHasError() {
        if (headCheckShowErrorUi()
                || isStateError(head.getWideBack())
                || isStateError(head.getVisionBack())
                || isStateError(head.getVisionFont())) {
            Log.d("InspectionBean", "headCheckHasError true");
            return true;
        }
        return false;
    }

    /**
     * Every reading here except socket uses the 1 / -2 allow-list; socket uses the 2 / -2 one.
     */
    private boolean navCheckShowErrorUi() {
        if (isStateError(navigation.getPing()) ||
                isSocketStateError(navigation.getSocket()) ||
                isStateError(navigation.getServiceOk()) ||
                isStateError(navigation.getSelfCheckResponse()) ||
                isStateError(navigation.getLaser()) ||
                isStateError(navigation.getLaserAvailable()) ||
                isStateError(navigation.getInfrared()) ||
                isStateError(navigation.getSpeedometer()) ||
                isStateError(navigation.getCanControlReady())) {
            Log.d("InspectionBean", "navCheckShowErrorUi true");
            return true;
        }
        return false;
    }

    /**
     * Adds resetCamera, rgbd, calibrationReady and hardDiskSpaceEnough to the UI readings;
     * canControlReady fails both tiers.
     */
    private boolean navCheckHasError() {
        if (navCheckShowErrorUi()
                || isStateError(navigation.getResetCamera())
                || isStateError(navigation.getRgbd())
                || isStateError(navigation.getCalibrationReady())
                || isStateError(navigation.getHardDiskSpaceEnough())
                || isStateError(navigation.getCanControlReady())) {
            Log.d("InspectionBean", "navCheckHasError true");
            return true;
        }
        return false;
    }

    /**
     * Builds the allowed set on every call as an anonymous ArrayList; contains boxes the int and
     * compares with equals. Any value outside {0, 1, 2, -2}, such as 3 or -1, is an error.
     */
    private boolean isCanStateError(int value) {
        ArrayList<Integer> normalList = new ArrayList<Integer>() {
            {
                add(0);
                add(1);
                add(2);
                add(-2);
            }
        };
        return !normalList.contains(value);
    }

    /**
     * Only 2 and -2 pass, so 1, which is healthy for isStateError, fails here; that is why both
     * socket fields default to 2.
     */
    private boolean isSocketStateError(int value) {
        ArrayList<Integer> normalList = new ArrayList<Integer>() {
            {
                add(2);
                add(-2);
            }
        };
        return !normalList.contains(value);
    }

    /**
     * The general test: 1 and -2 pass, and anything else, including 0, fails. -2 is accepted by
     * all three allow-lists.
     */
    private boolean isStateError(int value) {
        ArrayList<Integer> normalList = new ArrayList<Integer>() {
            {
                add(1);
                add(-2);
            }
        };
        return !normalList.contains(value);
    }

    /**
     * A block-list rather than an allow-list: only 3 and -1 fail, so the default 1 and values such
     * as 0 or 2 pass.
     */
    private boolean isWheelError(int value) {
        return value == 3 || value == -1;
    }

    private boolean isPowerPanelError(int value) {
        return value == 3 || value == -1;
    }

    /**
     * Only 255 and -1 fail; every other value, including the default 1, passes.
     */
    private boolean isChargingPanelerror(int value) {
        return value == 255 || value == -1;
    }

    /**
     * Only -1 fails, so the battery field's default of 0 passes.
     */
    private boolean isBMSError(int value) {
        return value == -1;
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing InspectionBean; the
     * defaults of 1 pass isStateError.
     */
    public class Data821 {
        private int net = 1;
        private int camera = 1;
        private int bindStatus = 1;
        private int lightSensor = 1;

        public int getLightSensor() {
            return lightSensor;
        }

        public void setLightSensor(int lightSensor) {
            this.lightSensor = lightSensor;
        }

        public int getNet() {
            return net;
        }

        public void setNet(int net) {
            this.net = net;
        }

        public int getCamera() {
            return camera;
        }

        public void setCamera(int camera) {
            this.camera = camera;
        }

        public int getBindStatus() {
            return bindStatus;
        }

        public void setBindStatus(int bindStatus) {
            this.bindStatus = bindStatus;
        }

        @Override
        public String toString() {
            return "Data821{" +
                    "net=" + net +
                    ", camera=" + camera +
                    ", bindStatus=" + bindStatus +
                    ", lightSensor=" + lightSensor +
                    '}';
        }
    }

    /**
     * Fields defaulting to 1 pass their tests; battery, charge and scramStatus default to 0, and 0
     * also passes the battery test.
     */
    public class Can {
        private int link = 1;
        private int motorHorizontal = 1;
        private int motorVertical = 1;
        private int powerPanel = 1;
        private int chargingPanel = 1;
        private int wheelLeft = 1;
        private int wheelRight = 1;
        private int motorZeroCheck = 1;
        private int battery;
        private int charge;
        private int scramStatus;

        public int getMotorZeroCheck() {
            return motorZeroCheck;
        }

        public void setMotorZeroCheck(int motorZeroCheck) {
            this.motorZeroCheck = motorZeroCheck;
        }

        public int getLink() {
            return link;
        }

        public void setLink(int link) {
            this.link = link;
        }

        public int getMotorHorizontal() {
            return motorHorizontal;
        }

        public void setMotorHorizontal(int motorHorizontal) {
            this.motorHorizontal = motorHorizontal;
        }

        public int getMotorVertical() {
            return motorVertical;
        }

        public void setMotorVertical(int motorVertical) {
            this.motorVertical = motorVertical;
        }

        public int getBattery() {
            return battery;
        }

        public void setBattery(int battery) {
            this.battery = battery;
        }

        public int getCharge() {
            return charge;
        }

        public void setCharge(int charge) {
            this.charge = charge;
        }

        public int getPowerPanel() {
            return powerPanel;
        }

        public void setPowerPanel(int powerPanel) {
            this.powerPanel = powerPanel;
        }

        public int getChargingPanel() {
            return chargingPanel;
        }

        public void setChargingPanel(int chargingPanel) {
            this.chargingPanel = chargingPanel;
        }

        public int getScramStatus() {
            return scramStatus;
        }

        public void setScramStatus(int scramStatus) {
            this.scramStatus = scramStatus;
        }

        public int getWheelLeft() {
            return wheelLeft;
        }

        public void setWheelLeft(int wheelLeft) {
            this.wheelLeft = wheelLeft;
        }

        public int getWheelRight() {
            return wheelRight;
        }

        public void setWheelRight(int wheelRight) {
            this.wheelRight = wheelRight;
        }

        @Override
        public String toString() {
            return "Can{" +
                    "link=" + link +
                    ", motorHorizontal=" + motorHorizontal +
                    ", motorVertical=" + motorVertical +
                    ", battery=" + battery +
                    ", charge=" + charge +
                    ", powerPanel=" + powerPanel +
                    ", chargingPanel=" + chargingPanel +
                    ", scramStatus=" + scramStatus +
                    ", wheelLeft=" + wheelLeft +
                    ", wheelRight=" + wheelRight +
                    '}';
        }
    }

    /**
     * socket defaults to 2 rather than 1 because it is judged by the socket allow-list, which
     * rejects 1.
     */
    public class Head {
        private int ping = 1;

        public int getPing() {
            return ping;
        }

        public void setPing(int ping) {
            this.ping = ping;
        }

        public int getSocket() {
            return socket;
        }

        public void setSocket(int socket) {
            this.socket = socket;
        }

        public int getVisionFont() {
            return visionFont;
        }

        public void setVisionFont(int visionFont) {
            this.visionFont = visionFont;
        }

        public int getVisionBack() {
            return visionBack;
        }

        public void setVisionBack(int visionBack) {
            this.visionBack = visionBack;
        }

        public int getWideFont() {
            return wideFont;
        }

        public void setWideFont(int wideFont) {
            this.wideFont = wideFont;
        }

        public int getWideBack() {
            return wideBack;
        }

        public void setWideBack(int wideBack) {
            this.wideBack = wideBack;
        }

        /**
         * Although declared after the accessors, these initializers still run at construction, so
         * the getters above always see these defaults first.
         */
        private int socket = 2;
        private int visionFont = 1;
        private int visionBack = 1;
        private int wideFont = 1;
        private int wideBack = 1;

        @Override
        public String toString() {
            return "Head{" +
                    "ping=" + ping +
                    ", socket=" + socket +
                    ", visionFont=" + visionFont +
                    ", visionBack=" + visionBack +
                    ", wideFont=" + wideFont +
                    ", wideBack=" + wideBack +
                    '}';
        }
    }

    /**
     * All defaults pass: socket is 2 for the socket allow-list and the rest are 1 for
     * isStateError.
     */
    public class Navigation {
        private int ping = 1;
        private int socket = 2;
        private int resetCamera = 1;
        private int rgbd = 1;
        private int laser = 1;
        private int infrared = 1;
        private int speedometer = 1;
        private int laserAvailable = 1;
        private int calibrationReady = 1;
        private int hardDiskSpaceEnough = 1;
        private int canControlReady = 1;
        private int serviceOk = 1;
        private int selfCheckResponse = 1;

        public int getServiceOk() {
            return serviceOk;
        }

        public void setServiceOk(int serviceOk) {
            this.serviceOk = serviceOk;
        }

        public int getSelfCheckResponse() {
            return selfCheckResponse;
        }

        public void setSelfCheckResponse(int selfCheckResponse) {
            this.selfCheckResponse = selfCheckResponse;
        }

        public int getLaserAvailable() {
            return laserAvailable;
        }

        public void setLaserAvailable(int laserAvailable) {
            this.laserAvailable = laserAvailable;
        }

        public int getCalibrationReady() {
            return calibrationReady;
        }

        public void setCalibrationReady(int calibrationReady) {
            this.calibrationReady = calibrationReady;
        }

        public int getHardDiskSpaceEnough() {
            return hardDiskSpaceEnough;
        }

        public void setHardDiskSpaceEnough(int hardDiskSpaceEnough) {
            this.hardDiskSpaceEnough = hardDiskSpaceEnough;
        }

        public int getPing() {
            return ping;
        }

        public void setPing(int ping) {
            this.ping = ping;
        }

        public int getSocket() {
            return socket;
        }

        public void setSocket(int socket) {
            this.socket = socket;
        }

        public int getResetCamera() {
            return resetCamera;
        }

        public void setResetCamera(int resetCamera) {
            this.resetCamera = resetCamera;
        }

        public int getRgbd() {
            return rgbd;
        }

        public void setRgbd(int rgbd) {
            this.rgbd = rgbd;
        }

        public int getLaser() {
            return laser;
        }

        public void setLaser(int laser) {
            this.laser = laser;
        }

        public int getInfrared() {
            return infrared;
        }

        public void setInfrared(int infrared) {
            this.infrared = infrared;
        }

        public int getSpeedometer() {
            return speedometer;
        }

        public void setSpeedometer(int speedometer) {
            this.speedometer = speedometer;
        }

        public int getCanControlReady() {
            return canControlReady;
        }

        public void setCanControlReady(int canControlReady) {
            this.canControlReady = canControlReady;
        }

        @Override
        public String toString() {
            return "Navigation{" +
                    "ping=" + ping +
                    ", socket=" + socket +
                    ", resetCamera=" + resetCamera +
                    ", rgbd=" + rgbd +
                    ", laser=" + laser +
                    ", infrared=" + infrared +
                    ", speedometer=" + speedometer +
                    ", laserAvailable = " + laserAvailable +
                    ", calibrationReady = " + calibrationReady +
                    ", hardDiskSpaceEnough = " + hardDiskSpaceEnough +
                    ", canControlReady = " + canControlReady +
                    ", serviceOK = " + serviceOk +
                    ", selfCheckResponse" + selfCheckResponse +
                    '}';
        }
    }
}
