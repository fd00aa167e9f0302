/*
 * Robolectric tests for behaviour shared by every BaseActivity: the re-login dialog shown when the
 * connection drops, and exitAllActivity closing screens by fragment class. Like the other tests it
 * clears the Global and ConnectManager singletons first, then starts screens through SocialManager
 * and builds each from the next started intent.
 */
package com.alnevio.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;

import com.alnevio.SocialManager;
import com.alnevio.online.extendlib.correspondence.ConnectManager;
import com.alnevio.online.fragment.InitFragment;
import com.alnevio.online.global.Global;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest
{
    private Application app;

    @Before
    public void setUp() throws Exception
    {
        for (Class<?> c : new Class<?>[] { Global.class, ConnectManager.class })
        {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        app = RuntimeEnvironment.getApplication();
    }

    private BaseActivity open(Class<? extends BaseActivity> type)
    {
        return Robolectric.buildActivity(type, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void lostConnectionShowsReLoginDialogUntilConnected()
    {
        SocialManager.startSocial(app, 7);
        open(SocialActivity.class);
        ConnectManager connectManager = ConnectManager.getInstance();
        connectManager.connectionLost();
        // Idling the main looper runs the work queued on it, so the dialog is checked only after
        // that.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Connected again (as the service would): the dialog goes.
        connectManager.startConnect();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());

        connectManager.connectionLost();
        ShadowLooper.idleMainLooper();
        // A second loss reuses the same dialog rather than building a new one.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(dialog.isShowing());
        assertNull(connectManager.getChatManager());
        // The positive button reconnects, which gives the connection manager a chat manager again
        // and closes the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(connectManager.getChatManager());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void exitAllActivityFinishesOnlyScreensOfThatFragment()
    {
        SocialManager.startSocial(app, 7);
        BaseActivity init = open(SocialActivity.class);
        SocialManager.startForum(app);
        BaseActivity forum = open(SocialActivity.class);
        SocialManager.startSocialHome(app);
        BaseActivity home = open(HomeActivity.class);

        // Only the screen started for InitFragment finishes; the forum screen is also a
        // SocialActivity but hosts another fragment, so the activity class alone does not decide.
        BaseActivity.exitAllActivity(InitFragment.class);
        assertTrue(init.isFinishing());
        assertFalse(forum.isFinishing());
        assertFalse(home.isFinishing());
        // A finished screen is also taken out of Global's activity list.
        assertFalse(Global.getInstance().getActivityList().contains(init));
        assertTrue(Global.getInstance().getActivityList().contains(forum));
    }
}
