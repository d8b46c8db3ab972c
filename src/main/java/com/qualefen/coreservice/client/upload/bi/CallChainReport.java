/*
 * Builds one call-chain analytics row. The constructors preset every standard column to an empty
 * string, then fluent setters fill in business name, source, package, method and node details, and
 * reportD stamps the current time and sends the row as a call-chain report. Setters write through
 * addData, so calling one twice keeps only the last value; the preset helpers write fixed values
 * into the source, package name and method type columns. Because initData always fills the map,
 * the base class's empty-map check never stops one of these reports.
 */
package com.qualefen.coreservice.client.upload.bi;

public class CallChainReport extends BaseBiReport {

    public CallChainReport(String businessName) {
        // Uses the default call-chain table name.
        this(TABLE_NAME, businessName);
    }

    public CallChainReport(String tableName, String businessName) {
        super(tableName);
        // The presets run before the business name is set, so the empty business_name from
        // initData is replaced by the caller's value.
        initData();
        addBusinessName(businessName);
    }

    /**
     * Called from the constructor, so a subclass override runs before that subclass's own field
     * initializers. node_class_name and node_note are not preset and appear only when their
     * setters are called.
     */
    protected void initData() {
        addBusinessName("");
        addSource("");
        addPackageName("");
        addNodeMethodType("");
        addNodeMethodName("");
        addNodeMethodAnnotation("");
        addNodeParamsAnnotation("");
        addNodeParams("");
        addNodeResult("");
        addNodeEntrance("");
        addNodeMiddle("");
        addNodeExport("");
        addStatus("");
        addResult("");
        // Presetting keeps each column present in the encoded row even when the caller never sets
        // it.
        addWakeupId("");
    }

    public CallChainReport addBusinessName(String value) {
        addData(BUSINESS_NAME, value);
        // Returning this lets setters be chained, for example new
        // CallChainReport("nav").addSourceRom().addNodeMethodTypeApiCall().reportD().
        return this;
    }

    public CallChainReport addSource(String value) {
        addData(SOURCE, value);
        return this;
    }

    public CallChainReport addPackageName(String value) {
        addData(PACKAGE_NAME, value);
        return this;
    }

    public CallChainReport addClassName(String value) {
        addData(NODE_CLASS_NAME, value);
        return this;
    }

    public CallChainReport addNodeMethodType(String value) {
        addData(NODE_METHOD_TYPE, value);
        return this;
    }

    public CallChainReport addNodeMethodName(String value) {
        addData(NODE_METHOD_NAME, value);
        return this;
    }

    public CallChainReport addNodeMethodAnnotation(String value) {
        addData(NODE_METHOD_NOTE, value);
        return this;
    }

    public CallChainReport addNodeParamsAnnotation(String value) {
        addData(NODE_PARAMS_NOTE, value);
        return this;
    }

    public CallChainReport addNodeParams(String value) {
        addData(NODE_PARAMS, value);
        return this;
    }

    public CallChainReport addNodeResult(String value) {
        addData(NODE_RESULT, value);
        return this;
    }

    public CallChainReport addNodeNote(String value) {
        addData(NODE_NOTE, value);
        return this;
    }

    public CallChainReport addNodeEntrance(String value) {
        addData(NODE_ENTRANCE, value);
        return this;
    }

    public CallChainReport addNodeMiddle(String value) {
        addData(NODE_MIDDLE, value);
        return this;
    }

    public CallChainReport addNodeExport(String value) {
        addData(NODE_EXPORT, value);
        return this;
    }

    public CallChainReport addStatus(String value) {
        addData(STATUS, value);
        return this;
    }

    public CallChainReport addResult(String value) {
        addData(RESULT, value);
        return this;
    }

    public CallChainReport addWakeupId(String value) {
        addData(WAKEUP_ID, value);
        return this;
    }


    /**
     * Shorthand setters write fixed strings into source, each replacing whatever source held
     * before.
     */
    public CallChainReport addSourceRom(){
        addSource("rom");
        return this;
    }
    public CallChainReport addSourceRobotOs(){
        addSource("robot_os");
        return this;
    }
    public CallChainReport addSourceVisionSdk(){
        addSource("vision_sdk");
        return this;
    }
    public CallChainReport addSourceRoverService(){
        addSource("rover_service");
        return this;
    }

    /**
     * Fixed package name values; as with every setter, the last call wins.
     */
    public CallChainReport addPackageNamePlatform(){
        addPackageName("com.qualefen.platform");
        return this;
    }
    public CallChainReport addPackageNameCoreService(){
        addPackageName("com.qualefen.coreservice");
        return this;
    }
    public CallChainReport addPackageNameNavigationService(){
        addPackageName("com.qualefen.navigationservice");
        return this;
    }
    public CallChainReport addPackageNameHeadService(){
        addPackageName("com.qualefen.headservice");
        return this;
    }
    /**
     * Fixed node method type values matching the five kinds listed for that column.
     */
    public CallChainReport addNodeMethodTypeApiCall(){
        addNodeMethodType("api_call");
        return this;
    }
    public CallChainReport addNodeMethodTypeApiCallback(){
        addNodeMethodType("api_callback");
        return this;
    }
    public CallChainReport addNodeMethodTypeEvent(){
        addNodeMethodType("event");
        return this;
    }
    public CallChainReport addNodeMethodTypeLifecycle(){
        addNodeMethodType("lifecycle");
        return this;
    }
    public CallChainReport addNodeMethodTypeFunction(){
        addNodeMethodType("function");
        return this;
    }

    @Override
    public void report() {
        reportV();
    }

    public void reportV() {
        // ctime is epoch milliseconds, stored by addData as its decimal string.
        addData("ctime", System.currentTimeMillis());
        super.reportCallChainV();
    }

    public void reportD() {
        // The timestamp is taken at send time and overwrites any earlier ctime, so resending the
        // same object carries a fresh time.
        addData("ctime", System.currentTimeMillis());
        // Sends with type bi_type_call_chain, level 1 and notForce true, through BiReport to the
        // socket client.
        super.reportCallChainD();
    }

    /**
     * Table used by the one-argument constructor.
     */
    private static final String TABLE_NAME = "mini_robot_gb_call_chain";
    // 业务名称
    private static final String BUSINESS_NAME = "business_name";
    // 来源(rom/robot_os/vision_sdk/rover_service)
    private static final String SOURCE = "source";
    // java层包名
    private static final String PACKAGE_NAME = "package_name";
    // java层class名
    private static final String NODE_CLASS_NAME = "node_class_name";
    // (接口调用/接口回调/事件/生命周期/函数)
    private static final String NODE_METHOD_TYPE = "node_method_type";
    // 函数名
    private static final String NODE_METHOD_NAME = "node_method_name";
    // 函数注释说明，等同于函数的作用
    private static final String NODE_METHOD_NOTE = "node_method_note";
    // 参数注释说明，等同于请求参数的含义或解析的来源
    private static final String NODE_PARAMS_NOTE = "node_params_note";
    // 请求参数,如果有多个请转为JsonString
    private static final String NODE_PARAMS = "node_params";
    // 结果,如果有多个请转为JsonString
    private static final String NODE_RESULT = "node_result";
    // 节点说明
    private static final String NODE_NOTE = "node_note";
    // (entrance入口/export出口/middle 节点)
    private static final String NODE_ENTRANCE = "node_entrance";
    // (entrance入口/export出口/middle 节点)
    private static final String NODE_MIDDLE = "node_middle";
    // (entrance入口/export出口/middle 节点)
    private static final String NODE_EXPORT = "node_export";
    // 节点处理状态
    private static final String STATUS = "status";
    // 处理结果
    private static final String RESULT = "result";
    // 唤醒ID
    private static final String WAKEUP_ID = "wakeup_id";

}
