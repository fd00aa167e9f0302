package com.dataeye.model;

/**
 * app运行时的状态实例，包含用户信息，app信息,上传模式状态等信息
 * 
 */
public final class SessionState{
    
    private String appId; // app的唯一标识
    private String userId; // 账号ID
    private int sdkType; // SDK类型
    private int platform; // 平台类型
    private int netType; // 网络类型
    private int osType; // 操作系统类型
    private String deviceModel; // 手机型号
    private int status; // app的状态，默认为1
    /**
     * No setter checks range, so a negative count or an unknown mode is kept as given.
     */
    private int retryCount; // 存储上传时，已经重试的次数，默认为0
    private int uploadMode; // 存储上传的模式，默认为0

    /**
     * String fields start empty rather than null, so getters return "" before any setter runs.
     */
    public SessionState() {
        super();
        appId = "";
        userId = "";
        sdkType = 0;
        platform = 0;
        netType = 0;
        osType = 0;
        deviceModel = "";
        // Status starts at 1 while the other ints start at 0. A new state is therefore not all
        // zero.
        status = 1;
        retryCount = 0;
        uploadMode = 0;
    }
    
    public String getAppId() {
        return appId;
    }
    public void setSdkType(int sdkType) {
        this.sdkType = sdkType;
    }
    public void setAppId(String appId) {
        this.appId = appId;
    }
    public String getUserId() {
        return userId;
    }
    public void setPlatform(int platform) {
        this.platform = platform;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public int getSdkType() {
        return sdkType;
    }
    public void setNetType(int netType) {
        this.netType = netType;
    }
    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }
    public int getPlatform() {
        return platform;
    }
    public void setOsType(int osType) {
        this.osType = osType;
    }
    public int getNetType() {
        return netType;
    }
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
    public int getOsType() {
        return osType;
    }
    public void setUploadMode(int uploadMode) {
        this.uploadMode = uploadMode;
    }
    public String getDeviceModel() {
        return deviceModel;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public int getRetryCount() {
        return retryCount;
    }
    public int getUploadMode() {
        return uploadMode;
    }
    public int getStatus() {
        return status;
    }
    
}
