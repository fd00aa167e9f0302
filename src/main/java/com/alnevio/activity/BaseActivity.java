/*
 * Base FragmentActivity that tracks every instance in Global's shared activity list and reacts to
 * ConnectManager events. onCreate adds the activity and registers it as a re-login and connecting
 * listener; onDestroy undoes both, so subclasses must call through to these super methods. The
 * static exit helpers walk the same list, finishing matches and removing them through the
 * iterator. onReLogin shows a dialog whose confirm button restarts the connection, and
 * onConnecting hides it again.
 */
package com.alnevio.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.Toast;

import com.alnevio.online.extendlib.correspondence.ConnectManager;
import com.alnevio.online.fragment.BaseFragment;
import com.alnevio.online.global.Global;
import com.alnevio.online.interfaces.OnConnectingListener;
import com.alnevio.online.interfaces.OnReLoginListener;
import com.alnevio.online.utils.ImageCacheUtil;
import com.alnevio.online.utils.StatisticsUtils;
import com.alnevio.online.utils.StringPropertiesUtil;
import com.alnevio.online.utils.SystemUtil;

import java.util.Iterator;
import java.util.List;

/**
 * 基础Activity
 */
public class BaseActivity extends FragmentActivity implements OnReLoginListener, OnConnectingListener
{
    private ConnectManager mConnectManager;
    
    private Toast mToast;

    /** 重新连接，或重新登录时，所提示的弹出框 */
    private AlertDialog reLoginDialog;
    
    /** 是否已经销毁 */
    private boolean isDestroy = false;

    /** 主线程Handler，用以与UI交互 */
    protected Handler mHandler = new Handler();
    
    /**
     * 在Activity中统一添加
     * @param mActivity
     */
    protected static synchronized void addActivity(Activity mActivity)
    {
        // Null is ignored and an activity already in the list is not added a second time, so it
        // keeps a single entry.
        if(mActivity != null)
        {
            List<Activity> list = Global.getInstance().getActivityList();
            if(!list.contains(mActivity))
            {
                list.add(mActivity);
            }
        }
    }

    /**
     * 退出所有的Activity
     */
    public static void exitAllAcitivty()
    {
        List<Activity> list = Global.getInstance().getActivityList();
        Activity currentActivity = null;
        // Every entry is removed, nulls and finishing activities included, but only live ones get
        // finish(), so the list ends empty.
        for (Iterator ite = list.iterator(); ite.hasNext();)
        {
            currentActivity = (Activity) ite.next();
            if (currentActivity != null && !currentActivity.isFinishing())
            {
                currentActivity.finish();
            }
            // Iterator.remove is used because removing through the list inside this loop fails for
            // the standard java.util lists.
            ite.remove();
        }
    }

    /**
     * 退出所有的Activity<br>
     * 但不包括notExit<br>
     * 
     * @param notExit 不退出的Activity
     */
    public static void exitAllAcitivty(Activity notExit)
    {
        List<Activity> list = Global.getInstance().getActivityList();
        Activity currentActivity = null;
        for (Iterator ite = list.iterator(); ite.hasNext();)
        {
            currentActivity = (Activity) ite.next();
            // notExit is matched by reference and stays listed; every other entry is removed
            // whether or not it was live.
            if (currentActivity != notExit)
            {
                if (currentActivity != null && !currentActivity.isFinishing())
                {
                    currentActivity.finish();
                }
                ite.remove();
            }
        }
    }

    /**
     * 退出所有的符合实例父类的Activity<br>
     * 但不包括notExit<br>
     * @param base 实例父类的SocialActivity.className
     */
    public static void exitAllActivity(Activity notExit, Class<? extends BaseFragment> base)
    {
        // Only live SocialActivity entries whose className equals base.getName() are finished and
        // removed; other live entries stay listed, and finishing ones are pruned without another
        // finish().
        List<Activity> list = Global.getInstance().getActivityList();
        Activity currentActivity = null;
        for (Iterator ite = list.iterator(); ite.hasNext();)
        {
            currentActivity = (Activity) ite.next();
            if (currentActivity != notExit)
            {
                if (currentActivity != null && !currentActivity.isFinishing())
                {
                    if (currentActivity instanceof SocialActivity)
                    {
                        // className is compared with the fragment class's fully qualified name,
                        // e.g. com.alnevio.online.fragment.InitFragment for InitFragment.class.
                        String className = ((SocialActivity) currentActivity).className;
                        if (className.equals(base.getName()))
                        {
                            currentActivity.finish();
                            ite.remove();
                        }
                    }
                }
                else if (currentActivity != null && currentActivity.isFinishing())
                {
                    // With base InitFragment, a finishing activity of any type is dropped here,
                    // while a live activity that is not a SocialActivity stays.
                    ite.remove();
                }
            }
        }
    }

    /**
     * 退出所有的符合实例父类的Activity<br>
     * @param base 实例父类的SocialActivity.className
     */
    public static void exitAllActivity(Class<? extends BaseFragment> base)
    {
        // Same matching as the two-argument version with no exclusion; null and already finishing
        // entries are left in the list.
        List<Activity> list = Global.getInstance().getActivityList();
        Activity currentActivity = null;
        for (Iterator ite = list.iterator(); ite.hasNext();)
        {
            currentActivity = (Activity) ite.next();
            if (currentActivity != null && !currentActivity.isFinishing())
            {
                if (currentActivity instanceof SocialActivity)
                {
                    String className = ((SocialActivity) currentActivity).className;
                    if (className.equals(base.getName()))
                    {
                        currentActivity.finish();
                        ite.remove();
                    }
                }
            }
        }
    }

    /**
     * 退出所有不符合实例父类的SocialActivity<br>
     * @param base 需保留的SocialActivity.className
     */
    public static void exitAllSaveActivity(Class<? extends BaseFragment> base)
    {
        // Inverse of exitAllActivity(Class): live SocialActivity entries whose className differs
        // from base are finished, while matching ones and any non-SocialActivity stay.
        List<Activity> list = Global.getInstance().getActivityList();
        Activity currentActivity = null;
        for (Iterator ite = list.iterator(); ite.hasNext();)
        {
            currentActivity = (Activity) ite.next();
            if (currentActivity != null && !currentActivity.isFinishing())
            {
                if (currentActivity instanceof SocialActivity)
                {
                    String className = ((SocialActivity) currentActivity).className;
                    if (!className.equals(base.getName()))
                    {
                        currentActivity.finish();
                        ite.remove();
                    }
                }
            }
        }
    }

    /**
     * 退出所有的符合实例父类的Activity<br>
     * @param base 实例父类的SocialActivity.className
     */
    public static void exitBaseFragment(Class<? extends BaseFragment> base)
    {
        List<Activity> list = Global.getInstance().getActivityList();
        Activity currentActivity = null;
        for (Iterator ite = list.iterator(); ite.hasNext();)
        {
            currentActivity = (Activity) ite.next();
            if (currentActivity != null && !currentActivity.isFinishing())
            {
                if (currentActivity instanceof SocialActivity)
                {
                    String className = ((SocialActivity)currentActivity).className;
                    if (className.equals(base.getName()))
                    {
                        currentActivity.finish();
                        ite.remove();
                    }
                }
            }
        }
    }
    
    /**
     * 在返回或销毁Activity时剔除出来
     * @param mActivity
     */
    protected static synchronized void removeActivity(Activity mActivity)
    {
        if(mActivity != null)
        {
            List<Activity> list = Global.getInstance().getActivityList();
            if(list.contains(mActivity))
            {
                list.remove(mActivity);
            }
        }
    }
    
    /**
     * 全部清空 Activity的容器，此方法谨慎执行！
     */
    protected static synchronized void removeAllAcitivity()
    {
        // Only empties the list; no activity is finished, so live activities keep running
        // untracked.
        Global.getInstance().getActivityList().clear();
    }

    @Override
    public void finish()
    {
        // The soft input is hidden after super.finish() on every finish, including the one
        // onCreate may trigger.
        super.finish();
        SystemUtil.hideSoftInputMethod(this);
    }

    /**
     * 是否已经销毁，提供给子类可以查询
     * @return
     */
    public boolean isDestroy()
    {
        // Becomes true at the start of this class's onDestroy and never returns to false.
        return isDestroy;
    }

    /**
     * 连接服务器成功，关闭重连Dialog
     */
    public void onConnecting()
    {
        // Dismisses only when the dialog was built and is showing, and skips finishing activities.
        if (!isFinishing() && null != reLoginDialog && reLoginDialog.isShowing())
        {
            reLoginDialog.dismiss();
        }
    }

    /**
     * 在所有Activity的基类中进行如下初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        Global.getInstance().setApplicationContext(getApplicationContext());
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before any content view exists, so subclasses should call
        // setContentView only after this super.onCreate returns.
        setTheme(android.R.style.Theme_NoTitleBar);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The activity is listed before the null check, so one that finishes at once stays listed
        // until onDestroy removes it.
        addActivity(this);
        mConnectManager = ConnectManager.getInstance();
        if(mConnectManager == null)
        {
            finish();
        }
        else
        {
            // Both registrations are undone in onDestroy with the same this reference.
            mConnectManager.registerOnReLoginListener(this);
            mConnectManager.registerOnConnectingListener(this);
            StatisticsUtils.init(this);
        }
    }

    @Override
    protected void onDestroy()
    {
        // Set before super.onDestroy and the cleanup, so queries during the rest of teardown
        // already see true.
        isDestroy = true;
        super.onDestroy();
        ImageCacheUtil.getInstance().evictAllToSoft();
        removeActivity(this);
        if (mConnectManager != null)
        {
            mConnectManager.unRegisterOnReLoginListener(this);
            mConnectManager.unRegisterOnConnectingListener(this);
        }
        if(mToast != null)
        {
            mToast.cancel();
        }
        // A showing dialog is dismissed so it is not left attached to a destroyed window.
        if (reLoginDialog != null && reLoginDialog.isShowing())
        {
            reLoginDialog.dismiss();
        }

    }
    @Override
    protected void onPause()
    {
        super.onPause();
        StatisticsUtils.onPause(this);
    }

    /**
     * 当连接中断之后，弹出重新登录的提示框
     */
    public void onReLogin()
    {
        // A finishing activity shows nothing; the dialog is built on first use and reused, so
        // repeated disconnects show the same instance.
        if (!isFinishing())
        {
            if (reLoginDialog == null)
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(StringPropertiesUtil.getString("relogin"));
                builder.setPositiveButton(StringPropertiesUtil.getString("confirm"),
                                          new DialogInterface.OnClickListener()
                                          {
                                              public void onClick(DialogInterface dialog, int which)
                                              {
                                                  if(mConnectManager != null)
                                                  {
                                                      // The handler only resets and restarts the
                                                      // connection; the click dismisses the dialog itself,
                                                      // and onConnecting dismisses it again if it is still
                                                      // showing.
                                                      mConnectManager.resetChatManager();
                                                      mConnectManager.startConnect();
                                                  }
                                              }

                                          });
                reLoginDialog = builder.create();
            }
            reLoginDialog.show();
        }
    }
    @Override
    protected void onResume()
    {
        super.onResume();
        Global.getInstance().setApplicationContext(getApplicationContext());
        // Makes this Global's current activity; this class does not clear it on pause, unlike
        // SocialManager.onPause.
        Global.getInstance().setCurActivity(this);
        StatisticsUtils.onResume(this);
    }
    
    public void showToast(final CharSequence text, final int duration)
    {
        // The previous toast is cancelled on the calling thread at once; the new one is created
        // later on the handler's thread.
        if (mToast != null)
        {
            mToast.cancel();
        }
        
        
        // mHandler is built with the activity, so it posts to that thread, the main thread for
        // system-created activities, letting showToast be called from any thread.
        mHandler.post(new Runnable()
        {
            public void run()
            {
                mToast = Toast.makeText(BaseActivity.this, text, duration);
                mToast.show();
            }
        });
    }
}
