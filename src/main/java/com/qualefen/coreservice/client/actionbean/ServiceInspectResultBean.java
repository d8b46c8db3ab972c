/*
 * Carries the outcome of an inspection: a result code, a step number, an OTA flag, and two lists
 * naming the checks that passed and the checks that failed. The nested PassBean holds only a name.
 * The nested FailBean adds a code, a message, an ignore flag and a per-language message map. The
 * outer toString includes both lists, which print through the nested toString methods.
 */
package com.qualefen.coreservice.client.actionbean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceInspectResultBean {

    private int result;
    private int step;
    /**
     * Starts true. Only the five-argument constructor and setOtaResult change it, so the
     * four-argument constructor leaves it true.
     */
    private boolean otaResult = true;
    /**
     * Both lists start empty when the no-argument constructor is used. The other constructors and
     * the setters replace them with the caller's list reference, which is not copied and may be
     * null, so later changes the caller makes to that list show through getPass and getFail.
     */
    private List<PassBean> pass = new ArrayList<>();
    private List<FailBean> fail = new ArrayList<>();

    public ServiceInspectResultBean() {
    }

    public ServiceInspectResultBean(int result, int step, List<PassBean> pass,
            List<FailBean> fail) {
        this.result = result;
        this.step = step;
        this.pass = pass;
        this.fail = fail;
    }

    public ServiceInspectResultBean(int result, int step, boolean otaResult, List<PassBean> pass,
            List<FailBean> fail) {
        this.result = result;
        this.step = step;
        this.otaResult = otaResult;
        this.pass = pass;
        this.fail = fail;
    }

    public boolean isOtaResult() {
        return otaResult;
    }

    public void setOtaResult(boolean otaResult) {
        this.otaResult = otaResult;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public List<PassBean> getPass() {
        return pass;
    }

    public void setPass(List<PassBean> pass) {
        this.pass = pass;
    }

    public List<FailBean> getFail() {
        return fail;
    }

    public void setFail(List<FailBean> fail) {
        this.fail = fail;
    }

    @Override
    public String toString() {
        return "ServiceInspectResultBean{" +
                "result=" + result +
                ", step=" + step +
                ", otaResult=" + otaResult +
                ", pass=" + pass +
                ", fail=" + fail +
                '}';
    }

    public static class PassBean {
        public PassBean() {
        }

        public PassBean(String name) {
            this.name = name;
        }

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "PassBean{" +
                    "name='" + name + '\'' +
                    '}';
        }
    }

    public static class FailBean {

        public FailBean() {

        }

        public FailBean(String name, int code, String errorMsg) {
            this.name = name;
            this.code = code;
            this.errorMsg = errorMsg;
        }

        public FailBean(String name, int code, String errorMsg, boolean isIgnore) {
            this.name = name;
            this.code = code;
            this.errorMsg = errorMsg;
            this.isIgnore = isIgnore;
        }

        private String name;

        private int code;

        private String errorMsg;

        private boolean isIgnore;

        /**
         * Starts empty and is never null, because setErrorMsg(Map) replaces a null argument with a
         * new empty map.
         */
        private Map<String, String> langErrorMsg = new HashMap<>();

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public boolean isIgnore() {
            return isIgnore;
        }

        public void setIgnore(boolean ignore) {
            isIgnore = ignore;
        }

        /**
         * This overload sets the single message string. The Map overload below sets langErrorMsg
         * instead, and neither overload touches the other's field.
         */
        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public void setErrorMsg(Map<String, String> errors){
            langErrorMsg = errors != null ? errors : new HashMap<String, String>();
        }

        /**
         * Returns the map itself, so changes made to it change this bean.
         */
        public Map<String , String> getAllErrorMsg() {
            return langErrorMsg;
        }

        /**
         * Adding a message for a language that is already present overwrites the earlier message.
         */
        public void addErrorMsg(String language, String errorMsg) {
            langErrorMsg.put(language, errorMsg);
        }

        /**
         * Leaves langErrorMsg out of the text; only the single errorMsg appears.
         */
        @Override
        public String toString() {
            return "FailBean{" +
                    "name='" + name + '\'' +
                    ", code=" + code +
                    ", errorMsg='" + errorMsg + '\'' +
                    ", isIgnore=" + isIgnore +
                    '}';
        }
    }
}
