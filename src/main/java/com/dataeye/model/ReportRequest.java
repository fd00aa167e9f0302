/*
 * The upload payload for analytics: device and account fields plus lists of typed records,
 * serialized by tag number through the struct codec. writeTo emits tags 0 to 24 in ascending order
 * and skips null references on the optional tags. readFrom decodes the same tags, and on first use
 * it builds static one-element template lists that give each list tag its element class. equals
 * compares every field, and display dumps them all under their names.
 */
package com.dataeye.model;

import java.util.ArrayList;

import com.dataeye.codec.HexUtils;
import com.dataeye.codec.StructDisplayer;
import com.dataeye.codec.StructReader;
import com.dataeye.codec.StructWriter;
import com.dataeye.codec.Struct;

/**
 * 数据上传接口
 * 
 */
public final class ReportRequest extends Struct
    implements Cloneable
{

    /**
     * ver is tag 0. It is read as required and written as a byte.
     */
    public byte ver = 1;

    /**
     * appId, channelId and uid are required tags 1 to 3. writeTo passes them on without a null
     * check, unlike the optional string tags.
     */
    public String appId = "";

    public String channelId = "";

    public String uid = "";

    /**
     * accountId is tag 4, the first optional tag. From here on, strings, userInfo and lists are
     * written only when they are non-null.
     */
    public String accountId = "";

    /**
     * accountType, gender, age and netType are ints, so they are written on every call, even when
     * they are 0.
     */
    public int accountType = 0;

    public int gender = 0;

    public int age = 0;

    public String gameServer = "";

    public String resolution = "";

    public String operSystem = "";

    public String brand = "";

    public int netType = 0;

    /**
     * Tag 13. It stays null until it is set or decoded, and while null it is left out of the
     * stream.
     */
    public ResultInfo userInfo = null;

    /**
     * Raw ArrayLists for tags 14 to 20, 22 and 24. They start null, and their element classes come
     * only from the templates built in readFrom; for example, onlineList holds StatusInfo.
     */
    public ArrayList onlineList = null;

    public ArrayList paymentList = null;

    public ArrayList rewardList = null;

    public ArrayList spendingList = null;

    public ArrayList destroyList = null;

    public ArrayList taskList = null;

    public ArrayList ossList = null;

    /**
     * appVersion is tag 21 and ssid is tag 23. Both are optional strings placed between the list
     * tags.
     */
    public String appVersion = "";

    public ArrayList eventList = null;

    public String ssid = "";

    public ArrayList errorReportList = null;

    /**
     * Passes each field's initial value through its setter. The setters only assign, so a new
     * request holds exactly the declared defaults, with null for userInfo and for every list.
     */
    public ReportRequest() {
        this.setVer(this.ver);
        this.setAppId(this.appId);
        this.setChannelId(this.channelId);
        this.setUid(this.uid);
        this.setAccountId(this.accountId);
        this.setAccountType(this.accountType);
        this.setGender(this.gender);
        this.setAge(this.age);
        this.setGameServer(this.gameServer);
        this.setResolution(this.resolution);
        this.setOperSystem(this.operSystem);
        this.setBrand(this.brand);
        this.setNetType(this.netType);
        this.setUserInfo(this.userInfo);
        this.setOnlineList(this.onlineList);
        this.setPaymentList(this.paymentList);
        this.setRewardList(this.rewardList);
        this.setSpendingList(this.spendingList);
        this.setDestroyList(this.destroyList);
        this.setTaskList(this.taskList);
        this.setOssList(this.ossList);
        this.setAppVersion(this.appVersion);
        this.setEventList(this.eventList);
        this.setSsid(this.ssid);
        this.setErrorReportList(this.errorReportList);
    }

    public ResultInfo getUserInfo() {
        return userInfo;
    }

    public void setVer(byte byte0) {
        ver = byte0;
    }

    public void setAccountType(int i) {
        accountType = i;
    }

    public void setUserInfo(ResultInfo resultinfo) {
        userInfo = resultinfo;
    }

    @Override
    public void readFrom(StructReader jis) {
        // Each field is read in writeTo's tag order. Tags 0 to 3 are read as required and tags 4
        // to 24 as optional.
        this.setVer(jis.read(this.ver, 0, true));
        this.setAppId(jis.read(1, true));
        this.setChannelId(jis.read(2, true));
        this.setUid(jis.read(3, true));
        this.setAccountId(jis.read(4, false));
        this.setAccountType(jis.read(this.accountType, 5, false));
        this.setGender(jis.read(this.gender, 6, false));
        this.setAge(jis.read(this.age, 7, false));
        this.setGameServer(jis.read(8, false));
        this.setResolution(jis.read(9, false));
        this.setOperSystem(jis.read(10, false));
        this.setBrand(jis.read(11, false));
        this.setNetType(jis.read(this.netType, 12, false));
        // Each template is created once, on the first decode that reaches it, and kept in a static
        // field, so later decodes pass the same instance to the reader.
        if (null == ReportRequest.defaultUserInfo) {
            ReportRequest.defaultUserInfo = new ResultInfo();
        }
        // The cast relies on the reader returning a ResultInfo for tag 13.
        this.setUserInfo((ResultInfo)jis.read(ReportRequest.defaultUserInfo, 13,
            false));
        if (null == ReportRequest.defaultOnlineList) {
            ReportRequest.defaultOnlineList = new ArrayList();
            // Each list template holds a single new element of the record class expected for that
            // tag; here tag 14 gets a StatusInfo.
            StatusInfo temp = new StatusInfo();
            ReportRequest.defaultOnlineList.add(temp);
        }
        this.setOnlineList((ArrayList)jis.read(ReportRequest.defaultOnlineList, 14,
            false));
        if (null == ReportRequest.defaultPaymentList) {
            ReportRequest.defaultPaymentList = new ArrayList();
            PaymentRecord temp = new PaymentRecord();
            ReportRequest.defaultPaymentList.add(temp);
        }
        this.setPaymentList((ArrayList)jis.read(ReportRequest.defaultPaymentList,
            15, false));
        if (null == ReportRequest.defaultRewardList) {
            ReportRequest.defaultRewardList = new ArrayList();
            ScoreRecord temp = new ScoreRecord();
            ReportRequest.defaultRewardList.add(temp);
        }
        this.setRewardList((ArrayList)jis.read(ReportRequest.defaultRewardList, 16,
            false));
        if (null == ReportRequest.defaultSpendingList) {
            ReportRequest.defaultSpendingList = new ArrayList();
            SampleRecord temp = new SampleRecord();
            ReportRequest.defaultSpendingList.add(temp);
        }
        this.setSpendingList((ArrayList)jis.read(ReportRequest.defaultSpendingList,
            17, false));
        if (null == ReportRequest.defaultDestroyList) {
            // Tag 18, the destroy list, uses an EventRecord as its template element, while tag 22
            // uses EventRecord2.
            ReportRequest.defaultDestroyList = new ArrayList();
            EventRecord temp = new EventRecord();
            ReportRequest.defaultDestroyList.add(temp);
        }
        this.setDestroyList((ArrayList)jis.read(ReportRequest.defaultDestroyList,
            18, false));
        if (null == ReportRequest.defaultTaskList) {
            ReportRequest.defaultTaskList = new ArrayList();
            TaskConfig temp = new TaskConfig();
            ReportRequest.defaultTaskList.add(temp);
        }
        this.setTaskList((ArrayList)jis.read(ReportRequest.defaultTaskList, 19,
            false));
        if (null == ReportRequest.defaultOssList) {
            ReportRequest.defaultOssList = new ArrayList();
            SessionInfo temp = new SessionInfo();
            ReportRequest.defaultOssList.add(temp);
        }
        this.setOssList((ArrayList)jis.read(ReportRequest.defaultOssList, 20,
            false));
        // appVersion is read here, between list tags 20 and 22, which keeps the same order as
        // writeTo.
        this.setAppVersion(jis.read(21, false));
        if (null == ReportRequest.defaultEventList) {
            ReportRequest.defaultEventList = new ArrayList();
            EventRecord2 temp = new EventRecord2();
            ReportRequest.defaultEventList.add(temp);
        }
        this
            .setEventList((ArrayList)jis.read(ReportRequest.defaultEventList, 22,
                false));
        // ssid comes between eventList and errorReportList, following the same tag order as
        // writeTo.
        this.setSsid(jis.read(23, false));
        if (null == ReportRequest.defaultErrorReportList) {
            ReportRequest.defaultErrorReportList = new ArrayList();
            ErrorReport temp = new ErrorReport();
            ReportRequest.defaultErrorReportList.add(temp);
        }
        this.setErrorReportList((ArrayList)jis.read(
            ReportRequest.defaultErrorReportList, 24, false));
    }

    @Override
    public void writeTo(StructWriter jos) {
        // Tags 0 to 3 are written unconditionally; every later reference field is guarded so that
        // a null is omitted instead of written.
        jos.write(this.ver, 0);
        jos.write(this.appId, 1);
        jos.write(this.channelId, 2);
        jos.write(this.uid, 3);
        // With accountId null, tag 4 is absent from the stream, and readFrom accepts that because
        // the tag is optional.
        if (null != this.accountId) {
            jos.write(this.accountId, 4);
        }
        jos.write(this.accountType, 5);
        jos.write(this.gender, 6);
        jos.write(this.age, 7);
        if (null != this.gameServer) {
            jos.write(this.gameServer, 8);
        }
        if (null != this.resolution) {
            jos.write(this.resolution, 9);
        }
        if (null != this.operSystem) {
            jos.write(this.operSystem, 10);
        }
        if (null != this.brand) {
            jos.write(this.brand, 11);
        }
        jos.write(this.netType, 12);
        // A null userInfo leaves out the whole nested struct for tag 13.
        if (null != this.userInfo) {
            jos.write(this.userInfo, 13);
        }
        // Each list tag is written only when its list exists; an empty but non-null list is still
        // written.
        if (null != this.onlineList) {
            jos.write(this.onlineList, 14);
        }
        if (null != this.paymentList) {
            jos.write(this.paymentList, 15);
        }
        if (null != this.rewardList) {
            jos.write(this.rewardList, 16);
        }
        if (null != this.spendingList) {
            jos.write(this.spendingList, 17);
        }
        if (null != this.destroyList) {
            jos.write(this.destroyList, 18);
        }
        if (null != this.taskList) {
            jos.write(this.taskList, 19);
        }
        if (null != this.ossList) {
            jos.write(this.ossList, 20);
        }
        if (null != this.appVersion) {
            jos.write(this.appVersion, 21);
        }
        if (null != this.eventList) {
            jos.write(this.eventList, 22);
        }
        if (null != this.ssid) {
            jos.write(this.ssid, 23);
        }
        if (null != this.errorReportList) {
            jos.write(this.errorReportList, 24);
        }
    }

    public void setAppId(String s) {
        this.appId = s;
    }

    @Override
    public void display(StringBuilder sb, int level) {
        // One StructDisplayer, built on the caller's builder and indent level, prints every field
        // in tag order under its field name.
        StructDisplayer jd = new StructDisplayer(sb, level);
        jd.display(this.ver, "ver");
        jd.display(this.appId, "appId");
        jd.display(this.channelId, "channelId");
        jd.display(this.uid, "uid");
        jd.display(this.accountId, "accountId");
        jd.display(this.accountType, "accountType");
        jd.display(this.gender, "gender");
        jd.display(this.age, "age");
        jd.display(this.gameServer, "gameServer");
        jd.display(this.resolution, "resolution");
        jd.display(this.operSystem, "operSystem");
        jd.display(this.brand, "brand");
        jd.display(this.netType, "netType");
        jd.display(this.userInfo, "userInfo");
        jd.display(this.onlineList, "onlineList");
        jd.display(this.paymentList, "paymentList");
        jd.display(this.rewardList, "rewardList");
        jd.display(this.spendingList, "spendingList");
        jd.display(this.destroyList, "destroyList");
        jd.display(this.taskList, "taskList");
        jd.display(this.ossList, "ossList");
        jd.display(this.appVersion, "appVersion");
        jd.display(this.eventList, "eventList");
        jd.display(this.ssid, "ssid");
        jd.display(this.errorReportList, "errorReportList");
    }

    public void setOnlineList(ArrayList paramArrayList) {
        onlineList = paramArrayList;
    }

    public ArrayList getRewardList() {
        return rewardList;
    }

    public void setPaymentList(ArrayList paramArrayList) {
        paymentList = paramArrayList;
    }

    public void setChannelId(String s) {
        channelId = s;
    }

    public void setGender(int i) {
        gender = i;
    }

    public ArrayList getSpendingList() {
        return spendingList;
    }

    public void setRewardList(ArrayList paramArrayList) {
        rewardList = paramArrayList;
    }

    public void setUid(String s) {
        uid = s;
    }

    public void setAge(int i) {
        age = i;
    }

    public ArrayList getDestroyList() {
        return destroyList;
    }

    public void setSpendingList(ArrayList paramArrayList) {
        spendingList = paramArrayList;
    }

    public void setAccountId(String s) {
        accountId = s;
    }

    public void setNetType(int i) {
        netType = i;
    }

    public void setDestroyList(ArrayList paramArrayList) {
        destroyList = paramArrayList;
    }

    public void setGameServer(String s) {
        gameServer = s;
    }

    public void setTaskList(ArrayList paramArrayList) {
        taskList = paramArrayList;
    }

    public void setResolution(String s) {
        resolution = s;
    }

    public void setOssList(ArrayList paramArrayList) {
        ossList = paramArrayList;
    }

    public void setOperSystem(String s) {
        operSystem = s;
    }

    public void setEventList(ArrayList paramArrayList) {
        eventList = paramArrayList;
    }

    public void setBrand(String s) {
        brand = s;
    }

    public void setErrorReportList(ArrayList paramArrayList) {
        errorReportList = paramArrayList;
    }

    public void setAppVersion(String s) {
        appVersion = s;
    }

    public void setSsid(String s) {
        ssid = s;
    }

    /**
     * 克隆函数
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            // Object.clone makes a shallow copy, so the clone shares userInfo and every list with
            // the original; adding a record to a list through one shows up in the other.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;  //不应该出现任何错误
        }
        return o;
    }

    @Override
    public boolean equals(Object myClass) {
        if (myClass == null) {
            return false;
        }
        ReportRequest other = (ReportRequest) myClass;
        // Compares all 25 fields through HexUtils. For example, two requests that differ only in
        // ssid are unequal.
        return (HexUtils.equalsByte(this.ver, other.ver))
            && (HexUtils.equalsObject(this.appId, other.appId))
            && (HexUtils.equalsObject(this.channelId, other.channelId))
            && (HexUtils.equalsObject(this.uid, other.uid))
            && (HexUtils.equalsObject(this.accountId, other.accountId))
            && (HexUtils.equalsInt(this.accountType, other.accountType))
            && (HexUtils.equalsInt(this.gender, other.gender))
            && (HexUtils.equalsInt(this.age, other.age))
            && (HexUtils.equalsObject(this.gameServer, other.gameServer))
            && (HexUtils.equalsObject(this.resolution, other.resolution))
            && (HexUtils.equalsObject(this.operSystem, other.operSystem))
            && (HexUtils.equalsObject(this.brand, other.brand))
            && (HexUtils.equalsInt(this.netType, other.netType))
            && (HexUtils.equalsObject(this.userInfo, other.userInfo))
            && (HexUtils.equalsObject(this.onlineList, other.onlineList))
            && (HexUtils.equalsObject(this.paymentList, other.paymentList))
            && (HexUtils.equalsObject(this.rewardList, other.rewardList))
            && (HexUtils.equalsObject(this.spendingList, other.spendingList))
            && (HexUtils.equalsObject(this.destroyList, other.destroyList))
            && (HexUtils.equalsObject(this.taskList, other.taskList))
            && (HexUtils.equalsObject(this.ossList, other.ossList))
            && (HexUtils.equalsObject(this.appVersion, other.appVersion))
            && (HexUtils.equalsObject(this.eventList, other.eventList))
            && (HexUtils.equalsObject(this.ssid, other.ssid))
            && (HexUtils.equalsObject(this.errorReportList, other.errorReportList));
    }

    /**
     * 需要自己定义hashCode
     */
    @Override
    public int hashCode() {
        // Every call prints a stack trace and returns 0, so all requests share one hash code,
        // which stays consistent with equals.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * These package-visible templates are shared by all ReportRequest instances. readFrom builds
     * them once and nothing here resets them.
     */
    static ArrayList defaultOnlineList; //引用内容是StatusInfo

    static ArrayList defaultPaymentList; //引用内容是PaymentRecord

    static ArrayList defaultRewardList; //引用内容是ScoreRecord

    static ArrayList defaultSpendingList; //引用内容是SampleRecord

    static ArrayList defaultDestroyList; //引用内容是EventRecord

    static ResultInfo defaultUserInfo;

    static ArrayList defaultTaskList; //引用内容是TaskConfig

    static ArrayList defaultOssList; //引用内容是SessionInfo

    static ArrayList defaultEventList; //引用内容是EventRecord2

    static ArrayList defaultErrorReportList; //引用内容是ErrorReport
}
