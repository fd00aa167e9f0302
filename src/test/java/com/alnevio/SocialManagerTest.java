/*
 * Robolectric tests for SocialManager's entry points, each driving it with the test application as
 * context and then checking the intents, toasts and singleton state it leaves behind. setUp clears
 * the static instance field of Global and ConnectManager by reflection, so no user, connection or
 * activity list carries over from an earlier test. The open helper takes the next activity intent
 * SocialManager started, checks its target class and the new-task flag, and builds that activity
 * through full setup so its fragment and views exist for the assertions.
 */
package com.alnevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevio.activity.HomeActivity;
import com.alnevio.activity.SocialActivity;
import com.alnevio.online.extendlib.correspondence.ConnectManager;
import com.alnevio.online.fragment.InitForumFragment;
import com.alnevio.online.fragment.InitFragment;
import com.alnevio.online.global.Global;
import com.alnevio.online.utils.StringPropertiesUtil;
import com.alnevio.service.SocialService;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SocialManagerTest
{
    private Application app;

    private ShadowApplication shadowApp;

    @Before
    public void setUp() throws Exception
    {
        // Reflection reaches the static instance field; nulling it drops the object an earlier
        // test left behind.
        for (Class<?> c : new Class<?>[] { Global.class, ConnectManager.class })
        {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
    }

    private <T extends Activity> T open(Class<T> type)
    {
        Intent intent = shadowApp.getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Starting an activity from the application context, not from an activity, requires the
        // new-task flag.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // setup runs create, start, postCreate, resume and visible, so the fragment's views exist
        // by the time they are looked up.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void startSocialServiceConnectsTheUser()
    {
        SocialManager.startSocialService(app, 7);
        Intent started = shadowApp.getNextStartedService();
        assertEquals(SocialService.class.getName(), started.getComponent().getClassName());
        assertEquals(7, Global.getInstance().getUserInfo().getUserId());
        // No id until the service has connected.
        assertEquals(0, SocialManager.getLoginUserId());
        // Running the service's start command is what connects; before it the stored user id alone
        // does not count as logged in.
        Robolectric.buildService(SocialService.class, started).create().startCommand(0, 1);
        assertEquals(7, SocialManager.getLoginUserId());
    }

    @Test
    public void startSocialOpensInitFragmentForTheUser()
    {
        SocialManager.setGameNickName("Bob");
        SocialManager.startSocial(app, 7, "p1");
        // isEnabled turns true once a start with a user succeeds; the failing start in the next
        // test leaves it false.
        assertTrue(SocialManager.isEnabled());
        SocialActivity activity = open(SocialActivity.class);
        InitFragment fragment = (InitFragment) activity.getSupportFragmentManager()
                                                       .findFragmentById(android.R.id.content);
        TextView title = (TextView) fragment.getView().findViewById(android.R.id.text1);
        assertEquals(StringPropertiesUtil.getString("social_title"), title.getText().toString());
        String text = ((TextView) fragment.getView().findViewById(android.R.id.text2)).getText().toString();
        // The message must contain both the id, as ": 7", and the nickname set before the start.
        assertTrue(text, text.contains(": 7") && text.contains("Bob"));

        // Pausing clears the current activity, resuming sets it.
        SocialManager.onPause(activity);
        assertNull(Global.getInstance().getCurActivity());
        SocialManager.onResume(activity);
        assertSame(activity, Global.getInstance().getCurActivity());

        // Id 0 reopens the last user.
        SocialManager.startSocial(app, 0);
        // Id 0 reuses the id 7 stored by the earlier start; only the intent's arguments bundle is
        // checked, the activity is not built.
        assertEquals(7, shadowApp.getNextStartedActivity().getBundleExtra(SocialActivity.EXTRA_ARGS).getInt("userId"));
    }

    @Test
    public void startSocialWithoutUserShowsErrorAndOpensNothing()
    {
        // No user is stored yet, so id 0 has nothing to reopen.
        SocialManager.startSocial(app, 0);
        assertEquals(StringPropertiesUtil.getString("init_socia_data_err"), ShadowToast.getTextOfLatestToast());
        assertNull(shadowApp.getNextStartedActivity());
        assertFalse(SocialManager.isEnabled());
        try
        {
            // A string id is parsed as a number, so a non-numeric one throws
            // NumberFormatException.
            SocialManager.startSocial(app, "x");
            fail();
        }
        catch (NumberFormatException expected)
        {
        }
        // A stored user without a connection is not enough for startSocial(Context).
        SocialManager.startSocial(app, 7);
        // Discards the activity this start queued, so the next check sees only what
        // startSocial(Context) does.
        shadowApp.getNextStartedActivity();
        // Counting toasts before the call proves exactly one more appears, instead of relying on
        // the latest toast's text.
        int toasts = ShadowToast.shownToastCount();
        SocialManager.startSocial(app);
        assertNull(shadowApp.getNextStartedActivity());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void startSocialHomeShowsUserAndExtras()
    {
        SocialManager.startSocial(app, 7);
        shadowApp.getNextStartedActivity();
        Bundle data = new Bundle();
        data.putString("from", "game");
        SocialManager.startSocialHome(app, data);
        HomeActivity home = open(HomeActivity.class);
        // The home screen's text is the first child of its content view; the extras appear in it
        // as "key: value".
        String text = ((TextView) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0)).getText()
                                                                                                  .toString();
        assertTrue(text, text.contains(": 7") && text.contains("from: game"));
    }

    @Test
    public void startForumOpensForumOrThrowsWhenOff()
    {
        SocialManager.startForum(app);
        SocialActivity forum = open(SocialActivity.class);
        // className tells which fragment the screen was started for.
        assertEquals(InitForumFragment.class.getName(), forum.className);
        assertTrue(forum.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof InitForumFragment);
        // SUPPORT_FORUM is a static switch; the finally restores it so later tests see the forum
        // enabled.
        SocialConfig.SUPPORT_FORUM = false;
        try
        {
            SocialManager.startForum(app);
            fail();
        }
        catch (IllegalStateException expected)
        {
        }
        finally
        {
            SocialConfig.SUPPORT_FORUM = true;
        }
    }

    @Test
    public void destroyFinishesEveryScreenAndStopsTheService()
    {
        SocialManager.startSocial(app, 7);
        Activity social = open(SocialActivity.class);
        SocialManager.startSocialHome(app);
        Activity home = open(HomeActivity.class);
        // Connects first so that destroy has a chat manager to clear.
        ConnectManager.getInstance().startConnect();
        // Drains the stop records made so far, so the one read after destroy must come from
        // destroy itself.
        while (shadowApp.getNextStoppedService() != null)
        {
        }
        SocialManager.destroy(app);
        assertTrue(social.isFinishing() && home.isFinishing());
        assertTrue(Global.getInstance().getActivityList().isEmpty());
        assertEquals(SocialService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
        assertNull(ConnectManager.getInstance().getChatManager());
    }
}
