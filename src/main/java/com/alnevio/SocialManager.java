/*
 * Static entry point the host calls to drive the social SDK; all state lives in the Global
 * singleton. onCreate and onResume record the current activity there and onPause clears it, so the
 * host should call them from its own lifecycle. The int startSocial and startSocialService
 * overloads pick the user: a positive id that differs from the stored one resets Global, stops
 * SocialService and stores a new SdkUser, otherwise the stored id is reused, and if neither is
 * positive only a toast appears. The String overloads parse the id, and the projectId overloads
 * set the project id before delegating.
 */
package com.alnevio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.alnevio.activity.HomeActivity;
import com.alnevio.activity.SocialExceptionHandler;
import com.alnevio.interfaces.CallBack;
import com.alnevio.online.constant.PublicConstant;
import com.alnevio.online.domain.SdkUser;
import com.alnevio.online.extendlib.correspondence.ConnectManager;
import com.alnevio.online.fragment.BaseFragment;
import com.alnevio.online.fragment.InitForumFragment;
import com.alnevio.online.fragment.InitFragment;
import com.alnevio.online.global.Global;
import com.alnevio.online.utils.ConnectionUtil;
import com.alnevio.online.utils.LogUtil;
import com.alnevio.online.utils.StringPropertiesUtil;
import com.alnevio.online.utils.SystemUtil;
import com.alnevio.service.SocialService;

/**
 * 角色社区SDK管理类
 */
public class SocialManager
{
    /**
     * 释放Social
     * 
     * @param mActivity 当前Context
     */
    public static void destroy(Context mActivity)
    {
        LogUtil.d("SocialManager调用destroy(Context mActivity)");
        // Delegates all cleanup to SystemUtil.exitSystem; nothing in this class is reset directly.
        SystemUtil.exitSystem(mActivity, true);
    }

    /**
     * 获取当前登录的用户ID
     * 
     * @return 当前登录ID ,如果没有登录或没有加载完用户信息，值为0
     */
    public static int getLoginUserId()
    {
        LogUtil.d("SocialManager调用getLoginUserId()");
        Global mGlobal = Global.getInstance();
        SdkUser sdkUser = mGlobal.getSdkUser();
        // Reports the id only while the chat manager exists and an SdkUser is stored, and
        // otherwise 0; a stored id of 0 or less is returned as it is.
        if (ConnectManager.getInstance().getChatManager() != null && sdkUser != null)
        {
            return sdkUser.getSdkUserId();
        }
        return 0;
    }

    /**
     * 判断社区是否启用
     * 
     * @return true代表启用
     */
    public static boolean isEnabled()
    {
        // Returns the ConnectionUtil.isProductShield result unchanged, and the log prints that
        // same value.
        boolean productShield = ConnectionUtil.isProductShield();
        LogUtil.d("是否启用社区:" + productShield);
        return productShield;
    }

    /**
     * 设置当前Activity
     * 
     * @param activity
     */
    public static void onCreate(Activity activity)
    {
        Global.getInstance().setCurActivity(activity);
    }

    /**
     * 清除当前Activity
     * 
     * @param activity
     */
    public static void onPause(Activity activity)
    {
        // Clears rather than sets, so Global holds no current activity from onPause until the next
        // onResume; the argument is ignored.
        Global.getInstance().setCurActivity(null);
    }

    /**
     * 设置当前Activity
     * 
     * @param activity
     */
    public static void onResume(Activity activity)
    {
        // Same as onCreate, so a paused host becomes the current activity again.
        Global.getInstance().setCurActivity(activity);
    }

    /**
     * 设置游戏名称
     * 
     * @param nickName
     */
    public static void setGameNickName(String nickName)
    {
        Global.getInstance().setGameNickName(nickName);
    }

    /**
     * 设置兑换回调
     * 
     * @param callBack
     */
    public static void setOnExChangeCallBackCallBack(CallBack callBack)
    {
        LogUtil.d("SocialManager调用setOnExChangeCallBackCallBack(CallBack callBack)");
        Global.getInstance().setExChangeCallBack(callBack);
    }

    /**
     * 设置支付回调
     * 
     * @param callBack
     */
    public static void setOnPayCallBack(CallBack callBack)
    {
        LogUtil.d("SocialManager调用setOnPayCallBack(CallBack callBack)");
        Global.getInstance().setPayCallBack(callBack);
    }

    /**
     * 设置是否开启DEBUG模式<br>
     * 
     * @param isDebug true表示打印LOG
     */
    public static void setDebugLog(boolean isDebug)
    {
        // Writes a static flag shared by the whole process; it keeps its value until set again.
        PublicConstant.LOG_DEBUG = isDebug;
    }

    /**
     * 启动论坛<br>
     * 注意：其判断标志为Config中的SUPPORT_FORUM
     * 
     * @param context
     */
    public static void startForum(Context context)
    {
        // SUPPORT_FORUM is a mutable static, so its value at call time decides; false throws
        // instead of silently doing nothing.
        if (!SocialConfig.SUPPORT_FORUM)
        {
            throw new IllegalStateException("SocialConfig.SUPPORT_FORUM is false!!!");
        }
        LogUtil.d("SocialManager调用startForum(Context context)");
        BaseFragment.startBaseFragment(context,
                                       InitForumFragment.class,
                                       android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    /**
     * Uses only the stored user: it needs the chat manager, a stored SdkUser and an id above 0,
     * and it neither sets the application context nor installs the exception handler.
     */
    public static void startSocial(Context context)
    {
        LogUtil.d("SocialManager调用startSocial(Context context)");
        Global mGlobal = Global.getInstance();
        SdkUser sdkUser = mGlobal.getSdkUser();
        if (ConnectManager.getInstance().getChatManager() == null || sdkUser == null
            || (sdkUser.getSdkUserId() <= 0))
        {
            // Any missing piece gives this same toast; nothing is launched and nothing is thrown.
            Toast.makeText(context, StringPropertiesUtil.getString("init_socia_data_err"), Toast.LENGTH_SHORT)
                 .show();
        }
        else
        {
            Bundle mBundle = new Bundle();
            // InitFragment gets the id under the key userId, the same key the int overload uses.
            mBundle.putInt("userId", sdkUser.getSdkUserId());
            BaseFragment.startBaseFragment(context,
                                           InitFragment.class,
                                           android.R.style.Theme_Translucent_NoTitleBar_Fullscreen,
                                           mBundle);
        }
    }

    /**
     * 启动社区BaseFragment
     * 
     * @param context
     * @param userId 指定用户ID<br>
     *            userId<=0则代表用上次的用户ID<br>
     *            若上次用户ID为空，则提示不能启动
     */
    public static void startSocial(Context context, int userId)
    {
        LogUtil.d("SocialManager调用startSocial(Context context, int userId)");
        Global mGlobal = Global.getInstance();
        // The application context is stored rather than the caller's, so Global does not hold on
        // to a given Activity.
        Context applicationContext = context.getApplicationContext();
        mGlobal.setApplicationContext(applicationContext);
        // Each call replaces the process-wide default uncaught exception handler with a new
        // SocialExceptionHandler, displacing any handler the host set earlier.
        Thread.setDefaultUncaughtExceptionHandler(new SocialExceptionHandler(applicationContext));

        SdkUser sdu = mGlobal.getSdkUser();
        int lastLoginUserId = 0;
        if (sdu != null)
        {
            lastLoginUserId = sdu.getSdkUserId();
        }
        boolean isErr = false;
        // Worked cases: userId 0 with 42 stored goes on with 42; userId -1 with nothing stored (0)
        // reaches the toast below.
        if (userId <= 0 && lastLoginUserId <= 0)
        {
            isErr = true;
        }
        if (!isErr)
        {
            // Switch case, e.g. userId 7 while 42 is stored: Global's user data is dropped and
            // SocialService stopped before a new SdkUser holding 7 is stored.
            if (userId > 0 && lastLoginUserId != userId)
            {
                mGlobal.setUserInfo(null);
                mGlobal.clear();
                context.stopService(new Intent(context, SocialService.class));
                sdu = new SdkUser();
                sdu.setSdkUserId(userId);
                mGlobal.setSdkUser(sdu);
            }
            else
            {
                // Covers userId 0 or below and userId equal to the stored one, e.g. 42 with 42
                // stored; Global is left untouched.
                userId = lastLoginUserId;
            }
            Bundle mBundle = new Bundle();
            mBundle.putInt("userId", userId);
            BaseFragment.startBaseFragment(context,
                                           InitFragment.class,
                                           android.R.style.Theme_Translucent_NoTitleBar_Fullscreen,
                                           mBundle);
        }
        else
        {
            Toast.makeText(context, StringPropertiesUtil.getString("init_socia_data_err"), Toast.LENGTH_SHORT)
                 .show();
        }
    }

    /**
     * 启动社区BaseFragment
     * 
     * @param context
     * @param userId 指定用户ID<br>
     *            userId<=0则代表用上次的用户ID<br>
     *            若上次用户ID为空，则提示不能启动
     * @param projectId 项目ID，若为空(null)则不设置
     */
    public static void startSocial(Context context, int userId, String projectId)
    {
        // Null keeps whatever project id Global already holds; any non-null value, even an empty
        // one, overwrites it.
        if (projectId != null)
        {
            Global.getInstance().setProjectId(projectId);
        }
        startSocial(context, userId);
    }

    public static void startSocial(Context context, String userId)
    {
        // Integer.parseInt throws NumberFormatException for null or non-numeric text, so no
        // fallback happens then; "0" does fall back to the stored user.
        startSocial(context, Integer.parseInt(userId));
    }

    /**
     * @param projectId 项目ID，若为空(null)则不设置
     */
    public static void startSocial(Context context, String userId, String projectId)
    {
        // The id is parsed before the project id is set, so an unparsable id leaves the project id
        // unchanged.
        startSocial(context, Integer.parseInt(userId), projectId);
    }

    /**
     * 显示社区Activity
     * 
     * @param context
     */
    public static void startSocialHome(Context context)
    {
        startSocialHome(context, null);
    }

    /**
     * 启动社区Activity
     * 
     * @param context
     * @param data 捆绑数据，若为空(null)，则代表不带参数
     */
    public static void startSocialHome(Context context, Bundle data)
    {
        LogUtil.d("SocialManager调用startSocialHome(Context context, Bundle data)");
        Intent mIntent = new Intent();
        if (data != null)
        {
            mIntent.putExtras(data);
        }
        mIntent.setClass(context, HomeActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as an application context.
        if (!(context instanceof Activity))
        {
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(mIntent);
    }

    /**
     * 启动服务，并且判断用户ID
     * 
     * @param context
     * @param userId 指定用户ID<br>
     *            userId<=0则代表用上次的用户ID
     */
    public static void startSocialService(Context context, int userId)
    {
        LogUtil.d("SocialManager调用startSocialService(Context context, int userId)");

        Global mGlobal = Global.getInstance();
        // Same setup and user choice as startSocial(Context, int); only the last step differs,
        // starting SocialService instead of opening InitFragment.
        Context applicationContext = context.getApplicationContext();
        mGlobal.setApplicationContext(applicationContext);
        Thread.setDefaultUncaughtExceptionHandler(new SocialExceptionHandler(applicationContext));

        SdkUser sdu = mGlobal.getSdkUser();
        int lastLoginUserId = 0;
        if (sdu != null)
        {
            lastLoginUserId = sdu.getSdkUserId();
        }
        boolean isErr = false;
        if (userId <= 0 && lastLoginUserId <= 0)
        {
            isErr = true;
        }
        if (!isErr)
        {
            if (userId > 0 && lastLoginUserId != userId)
            {
                mGlobal.setUserInfo(null);
                mGlobal.clear();
                context.stopService(new Intent(context, SocialService.class));
                sdu = new SdkUser();
                sdu.setSdkUserId(userId);
                mGlobal.setSdkUser(sdu);
                // User info for the new id is loaded before the service, stopped just above, is
                // started again.
                InitFragment.loadUserInfo(userId);
                context.startService(new Intent(context, SocialService.class));
            }
            else
            {
                // With the id reused the service is only started; Android passes a repeat start to
                // an already running service rather than creating a second one.
                context.startService(new Intent(context, SocialService.class));
            }
        }
        else
        {
            Toast.makeText(context, StringPropertiesUtil.getString("init_socia_data_err"), Toast.LENGTH_SHORT)
                 .show();
        }
    }

    /**
     * 启动服务，并且判断用户ID
     * 
     * @param context
     * @param userId userId<=0则代表用上次的用户ID
     * @param projectId 项目ID，若为空(null)则不设置
     */
    public static void startSocialService(Context context, int userId, String projectId)
    {
        if (projectId != null)
        {
            Global.getInstance().setProjectId(projectId);
        }
        startSocialService(context, userId);
    }

    public static void startSocialService(Context context, String userId)
    {
        // A non-numeric id throws NumberFormatException before any service work happens.
        startSocialService(context, Integer.parseInt(userId));
    }

    /**
     * @param userId userId<=0则代表用上次的用户ID
     * @param projectId 项目ID，若为空(null)则不设置
     */
    public static void startSocialService(Context context, String userId, String projectId)
    {
        startSocialService(context, Integer.parseInt(userId), projectId);
    }
}
