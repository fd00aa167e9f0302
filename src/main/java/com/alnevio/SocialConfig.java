/*
 * Mutable static feature switches; SocialManager.startForum checks SUPPORT_FORUM before it
 * launches anything.
 */
package com.alnevio;

public final class SocialConfig
{
    /** 本SDK是否支持MapView */
    public static boolean SUPPORT_MAP_VIEW = true;
    
    /** 本SDK是否支持Umeng */
	public static boolean SUPPORT_UMENG = true;
    
    
    /** 本SDK是否支持Forum */
	public static boolean SUPPORT_FORUM = true;

}
