/*
 * Holds int codes, one per platform name, in the same value range that Platform.getPlatformType
 * returns. The codes have gaps (4, 5 and 7 are unused) and are not listed in numeric order.
 */
package com.meldelia.zhaoqin.platform;

public class PlatformType {
	/**
	 * Zero is a real code, so 0 cannot serve as "no platform". AbstractPlatform uses -1 for that.
	 */
	public static final int Youai = 0;
	public static final int DangLe = 1;
	public static final int UC = 2;
	public static final int A91 = 3;
	public static final int LeDou = 6;
	public static final int ChongChong = 8;
	public static final int SSJJSY = 9;
	public static final int BaiDu = 12;
	public static final int PPTV = 13;
	public static final int SolvaRio = 14;
	public static final int WuYi = 16;
	public static final int PPS = 17;
	public static final int MaoPao = 18;
	public static final int ChangWan = 21;
	public static final int KuGou = 23;
	public static final int XiaoMi = 27;
	public static final int YiWa = 33;
	public static final int AnZhi = 34;
	public static final int Sina = 35;
	public static final int UUCun = 36;
	public static final int MM = 38;
	public static final int DK = 39;
	public static final int BaoRuan = 40;
	public static final int NuoErYou = 41;
	public static final int Gwan = 42;
	/**
	 * WuGwan shares 42 with Gwan, so the two names are interchangeable. They cannot both appear as
	 * case labels in one switch, which would not compile.
	 */
	public static final int WuGwan = 42;
	public static final int HTC = 43;
	public static final int Yingyonghui = 44;
	public static final int Sohu = 45;
	public static final int HuaWei = 46;
	public static final int QiTian = 47;
	public static final int WanDouJia = 48;
	public static final int UniWo = 49;
	public static final int YiDongJiDi = 51;
	public static final int HaiWaiHDZ = 52;
	public static final int ShiJia = 53;
	public static final int Aboluo = 54;
	public static final int ShouMeng = 55;
	public static final int MM02 = 56;
	public static final int KeNuo = 57;
	public static final int A9133 = 58;
	public static final int QNM_360 = 59;
	public static final int SMZDY_360 = 60;
	public static final int MobageType = 62;
	public static final int QiTian_360 = 63;
	public static final int A37wan = 64;
	public static final int YouAi360 = 66;
	public static final int JiFeng = 68;
	public static final int MeiZu = 70;
	public static final int AiYouXi = 71;
	public static final int Lenovo = 72;
	public static final int Sogou = 73;
	public static final int Xunlei = 74;
	public static final int SSJJ_DJ = 75;
	public static final int QiTianDianJin = 77;
	public static final int HanWen = 83;
	public static final int SSJJ_91 = 84;
	public static final int AboluoDianjin = 91;
	/**
	 * The list is out of numeric order here: 95 comes before 85, and later 100 comes before 99.
	 * Check a new code against the whole list, not just the last entry.
	 */
	public static final int B9133 = 95;
	public static final int SolvaRioLenovo = 85;
	public static final int JINGDONG = 86;
	public static final int Vivo = 87;
	public static final int XingDa_91 = 88;
	public static final int Tencent = 89;
	public static final int Rockhippo = 92;
	public static final int PiPaWang = 93;
	public static final int SolvaRioAmazon = 94;
	public static final int XingDa_360 = 96;
	/**
	 * 100 is the largest code defined. 101 follows, but it is listed after 99.
	 */
	public static final int Tencent_KaiPing = 100;
	public static final int Xingyue = 99;
	public static final int ZhongShiDai = 101;
}
