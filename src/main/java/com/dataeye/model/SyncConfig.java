/*
 * Sync settings carried by the struct codec: sync intervals, a retry value, upload times for
 * mobile and wifi, and four lists of address strings. readFrom reads every field as required,
 * under tags 0 to 5 and 7 to 11, and no field uses tag 6. writeTo writes the same tags in the same
 * order, and equals compares every field. The four list tags are decoded against static
 * one-element string lists that readFrom builds on first use.
 */
package com.dataeye.model;

import java.util.ArrayList;

import com.dataeye.codec.HexUtils;
import com.dataeye.codec.StructDisplayer;
import com.dataeye.codec.StructReader;
import com.dataeye.codec.StructWriter;
import com.dataeye.codec.Struct;

/**
 * 同步配置
 * 
 */
public final class SyncConfig extends Struct
    implements Cloneable
{
    
    /**
     * syncInterval and minSyncInterval are tags 0 and 1; both start at 0 until they are set or
     * decoded.
     */
    public int syncInterval = 0;
    
    public int minSyncInterval = 0;
    
    /**
     * ipList and ipList1 to ipList3 start null and are filled only by a setter or by readFrom.
     */
    public ArrayList ipList = null;
    
    public int retryTime = 0;
    
    public int hisFilePassway = 0;
    
    /**
     * A new instance keeps 1500 for mobile and 500 for wifi until a decode or a setter replaces
     * them.
     */
    public int defaultUploadTimeMobile = 1500;
    
    public int defaultUploadTimeWifi = 500;
    
    public ArrayList ipList1 = null;
    
    public ArrayList ipList2 = null;
    
    public ArrayList ipList3 = null;
    
    /**
     * Tag 11, the last tag; it starts at 0.
     */
    public int syncIntervalFirst3Mins = 0;
    
    /**
     * Runs each initial value through its setter. The setters only assign, so the declared
     * defaults, including 1500 and 500, are kept.
     */
    public SyncConfig() {
        this.setSyncInterval(this.syncInterval);
        this.setMinSyncInterval(this.minSyncInterval);
        this.setIpList(this.ipList);
        this.setRetryTime(this.retryTime);
        this.setHisFilePassway(this.hisFilePassway);
        this.setDefaultUploadTimeMobile(this.defaultUploadTimeMobile);
        this.setDefaultUploadTimeWifi(this.defaultUploadTimeWifi);
        this.setIpList1(this.ipList1);
        this.setIpList2(this.ipList2);
        this.setIpList3(this.ipList3);
        this.setSyncIntervalFirst3Mins(this.syncIntervalFirst3Mins);
    }
    
    public int getSyncInterval() {
        return syncInterval;
    }
    
    public void setSyncInterval(int i) {
        syncInterval = i;
    }
    
    @Override
    public void display(StringBuilder sb, int level) {
        StructDisplayer jd = new StructDisplayer(sb, level);
        // The labels differ from the field names, for example syncIntval for syncInterval and
        // defaultUploadTimeMoblie for the mobile upload time. Dump text must therefore be matched
        // by these labels.
        jd.display(this.syncInterval, "syncIntval");
        jd.display(this.minSyncInterval, "minSyncIntval");
        jd.display(this.ipList, "ipList");
        jd.display(this.retryTime, "retryTime");
        jd.display(this.hisFilePassway, "hisFilePassway");
        jd.display(this.defaultUploadTimeMobile, "defaultUploadTimeMoblie");
        jd.display(this.defaultUploadTimeWifi, "defaultUploadTimeWIFI");
        jd.display(this.ipList1, "ipList1");
        jd.display(this.ipList2, "ipList2");
        jd.display(this.ipList3, "ipList3");
        jd.display(this.syncIntervalFirst3Mins, "syncIntvalFirst3Mins");
    }
    
    @Override
    public void readFrom(StructReader jis) {
        // The required flag is true for every tag here, unlike ReportRequest, where the optional
        // tags start at 4.
        this.setSyncInterval(jis.read(this.syncInterval, 0, true));
        this.setMinSyncInterval(jis.read(this.minSyncInterval, 1, true));
        // The template is built once and stored in a static field. It holds a single "" element,
        // so the list tag is decoded as a list of strings.
        if (null == SyncConfig.defaultIpList) {
            SyncConfig.defaultIpList = new ArrayList();
            SyncConfig.defaultIpList.add("");
        }
        this.setIpList((ArrayList)jis.read((Object)SyncConfig.defaultIpList, 2, true));
        this.setRetryTime(jis.read(this.retryTime, 3, true));
        this.setHisFilePassway(jis.read(this.hisFilePassway, 4, true));
        // The mobile upload time takes tag 5 and the wifi one tag 7, so tag 6 is skipped in both
        // read and write.
        this.setDefaultUploadTimeMobile(jis.read(this.defaultUploadTimeMobile, 5,
            true));
        this.setDefaultUploadTimeWifi(jis.read(this.defaultUploadTimeWifi, 7,
            true));
        if (null == SyncConfig.defaultIpList1) {
            SyncConfig.defaultIpList1 = new ArrayList();
            SyncConfig.defaultIpList1.add("");
        }
        this.setIpList1((ArrayList)jis.read((Object)SyncConfig.defaultIpList1, 8, true));
        if (null == SyncConfig.defaultIpList2) {
            SyncConfig.defaultIpList2 = new ArrayList();
            SyncConfig.defaultIpList2.add("");
        }
        this.setIpList2((ArrayList)jis.read((Object)SyncConfig.defaultIpList2, 9, true));
        if (null == SyncConfig.defaultIpList3) {
            SyncConfig.defaultIpList3 = new ArrayList();
            SyncConfig.defaultIpList3.add("");
        }
        this.setIpList3((ArrayList)jis.read((Object)SyncConfig.defaultIpList3, 10, true));
        this.setSyncIntervalFirst3Mins(jis.read(this.syncIntervalFirst3Mins, 11,
            true));
    }
    
    @Override
    public void writeTo(StructWriter jos) {
        // No field is null-checked, since all tags are read as required. Each list is written as
        // it stands, including a list left null.
        jos.write(this.syncInterval, 0);
        jos.write(this.minSyncInterval, 1);
        jos.write(this.ipList, 2);
        jos.write(this.retryTime, 3);
        jos.write(this.hisFilePassway, 4);
        jos.write(this.defaultUploadTimeMobile, 5);
        jos.write(this.defaultUploadTimeWifi, 7);
        jos.write(this.ipList1, 8);
        jos.write(this.ipList2, 9);
        jos.write(this.ipList3, 10);
        jos.write(this.syncIntervalFirst3Mins, 11);
    }
    
    public void setIpList(ArrayList paramArrayList) {
        ipList = paramArrayList;
    }
    
    public int getMinSyncInterval() {
        return minSyncInterval;
    }
    
    public void setMinSyncInterval(int i) {
        minSyncInterval = i;
    }
    
    public void setIpList1(ArrayList paramArrayList) {
        ipList1 = paramArrayList;
    }
    
    public int getRetryTime() {
        return retryTime;
    }
    
    public void setRetryTime(int i) {
        retryTime = i;
    }
    
    public void setIpList2(ArrayList paramArrayList) {
        ipList2 = paramArrayList;
    }
    
    /**
     * 克隆函数
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            // Object.clone makes a shallow copy, so the clone shares the four address lists with
            // the original.
            o = super.clone();
        }
        catch (CloneNotSupportedException ex) {
            assert false; // 不应该出现任何错误
        }
        return o;
    }
    
    public int getDefaultUploadTimeMobile() {
        return defaultUploadTimeMobile;
    }
    
    public void setHisFilePassway(int i) {
        hisFilePassway = i;
    }
    
    public void setIpList3(ArrayList paramArrayList) {
        ipList3 = paramArrayList;
    }
    
    public int getDefaultUploadTimeWifi() {
        return defaultUploadTimeWifi;
    }
    
    public void setDefaultUploadTimeMobile(int i) {
        defaultUploadTimeMobile = i;
    }
    
    @Override
    public boolean equals(Object myClass) {
        if (myClass == null) {
            return false;
        }
        SyncConfig other = (SyncConfig)myClass;
        // Compares all eleven fields through HexUtils. For example, two configs that differ only
        // in retryTime are unequal.
        return (HexUtils.equalsInt(this.syncInterval, other.syncInterval))
            && (HexUtils.equalsInt(this.minSyncInterval, other.minSyncInterval))
            && (HexUtils.equalsObject(this.ipList, other.ipList))
            && (HexUtils.equalsInt(this.retryTime, other.retryTime))
            && (HexUtils.equalsInt(this.hisFilePassway, other.hisFilePassway))
            && (HexUtils.equalsInt(this.defaultUploadTimeMobile,
                other.defaultUploadTimeMobile))
            && (HexUtils.equalsInt(this.defaultUploadTimeWifi,
                other.defaultUploadTimeWifi))
            && (HexUtils.equalsObject(this.ipList1, other.ipList1))
            && (HexUtils.equalsObject(this.ipList2, other.ipList2))
            && (HexUtils.equalsObject(this.ipList3, other.ipList3))
            && (HexUtils.equalsInt(this.syncIntervalFirst3Mins,
                other.syncIntervalFirst3Mins));
    }
    
    public ArrayList getIpList1() {
        return ipList1;
    }
    
    public void setDefaultUploadTimeWifi(int i) {
        defaultUploadTimeWifi = i;
    }
    
    public ArrayList getIpList2() {
        return ipList2;
    }
    
    public void setSyncIntervalFirst3Mins(int i) {
        syncIntervalFirst3Mins = i;
    }
    
    public ArrayList getIpList3() {
        return ipList3;
    }
    
    /** 
     * 需要自己定义hashCode
     */
    @Override
    public int hashCode() {
        // Every call prints a stack trace and returns 0, so all configs share one hash code, which
        // stays consistent with equals.
        try {
            throw new Exception("Need define key first!");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    
    /**
     * Package-visible templates shared by all SyncConfig instances. Each is created on the first
     * readFrom and reused afterwards.
     */
    static ArrayList defaultIpList; // 引用内容是String
    
    static ArrayList defaultIpList1; // 引用内容是String
    
    static ArrayList defaultIpList2; // 引用内容是String
    
    static ArrayList defaultIpList3; // 引用内容是String
    
    public int getSyncIntervalFirst3Mins() {
        return syncIntervalFirst3Mins;
    }
    
}
