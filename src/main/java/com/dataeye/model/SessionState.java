/*
 * Holds the app's current account and session values in memory: account id, name and type, gender,
 * age, level, game server, an app status and two time values. There is no logic beyond the getters
 * and setters. The constructor sets the starting state: empty strings, zeros, and status 1.
 */
package com.dataeye.model;

/**
 * app运行时的状态实例，包含用户信息，app信息,上传模式状态等信息
 * 
 */
public final class SessionState{
    
    private String accountId; // 账号ID
    private String accountName; // 账号名称
    private int accountType; // 账号类型
    private int gender; // 性别
    private int age; // 年龄
    private int level; // 等级
    private String gameServer; // 区服
    private int status; // app的状态，默认为1
    /**
     * No setter checks range, so any value is kept as given.
     */
    private int regTime; // 注册时间，默认为0
    /**
     * Starts at 0 and changes only through setSyncTime; nothing here updates it on its own.
     */
    private int syncTime; // 上传后保存的时间，默认为0

    public SessionState() {
        super();
        // Strings start as "" rather than null, so the getters return non-null text until a setter
        // stores null.
        accountId = "";
        accountName = "";
        accountType = 0;
        gender = 0;
        age = 0;
        level = 0;
        gameServer = "";
        // status is the only field that does not start at zero or "".
        status = 1;
        regTime = 0;
        syncTime = 0;
    }
    
    public String getAccountId() {
        return accountId;
    }
    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
    public String getAccountName() {
        return accountName;
    }
    public void setGender(int gender) {
        this.gender = gender;
    }
    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }
    public int getAccountType() {
        return accountType;
    }
    public void setAge(int age) {
        this.age = age;
    }
    public void setGameServer(String gameServer) {
        this.gameServer = gameServer;
    }
    public int getGender() {
        return gender;
    }
    public void setLevel(int level) {
        this.level = level;
    }
    public int getAge() {
        return age;
    }
    public void setRegTime(int regTime) {
        this.regTime = regTime;
    }
    public int getLevel() {
        return level;
    }
    public void setSyncTime(int syncTime) {
        this.syncTime = syncTime;
    }
    public String getGameServer() {
        return gameServer;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public int getRegTime() {
        return regTime;
    }
    public int getSyncTime() {
        return syncTime;
    }
    public int getStatus() {
        return status;
    }
    
}
