/*
 * Keeps a game ID in a static field that initConfig sets and getDouGameID reads, and passes login
 * details on to the platform object held by GameManager.
 */
package cn.solvario.bwzqsdk;

import android.content.Context;

import com.meldelia.zhaoqin.platform.GameManager;
import com.meldelia.zhaoqin.zjxsm.cmge.platform.SolvaRioPlatform;

public class SolvaRioConfig {
    /**
     * Starts as "" and is shared by all instances, so getDouGameID returns "" until initConfig has
     * run.
     */
    private static String Dou_Game_ID = "";

    public String getDouGameID(Context context) {
        return Dou_Game_ID;
    }

    public static void initConfig(String douGameId) {
        Dou_Game_ID = douGameId;
    }

    public static void updateSolvaRioLoginInfo(String loginName, String sdkUserId, String access_token, String sdkId) {
        // The cast throws ClassCastException unless the current platform is a SolvaRioPlatform.
        SolvaRioPlatform solvaRioPlatform = (SolvaRioPlatform) GameManager.getPlatform();
        solvaRioPlatform.updateSolvaRioLoginInfo(loginName, sdkUserId, access_token, sdkId);
    }
}
