package com.alnevio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Shows one BaseFragment, named with its arguments and theme in the starting intent (see
 * BaseFragment.startBaseFragment).
 */
public class SocialActivity extends BaseActivity
{
    public static final String EXTRA_CLASS_NAME = "className";

    public static final String EXTRA_THEME = "theme";

    public static final String EXTRA_ARGS = "args";

    /** Class name of the fragment shown, matched by BaseActivity's exit methods */
    public String className;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        Intent intent = getIntent();
        className = intent.getStringExtra(EXTRA_CLASS_NAME);
        super.onCreate(savedInstanceState);
        setTheme(intent.getIntExtra(EXTRA_THEME, android.R.style.Theme_NoTitleBar));
        // After a restart the fragment manager brings the fragment back itself.
        if (savedInstanceState == null)
        {
            Fragment fragment = Fragment.instantiate(this, className, intent.getBundleExtra(EXTRA_ARGS));
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
