/*
 * Builds a plain text screen in code, with no layout: the SDK user's id, then each extra of the
 * starting intent as "key: value" on its own line.
 */
package com.alnevio.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.alnevio.online.domain.SdkUser;
import com.alnevio.online.global.Global;
import com.alnevio.online.utils.StringPropertiesUtil;

/**
 * The social home: shows the current user and the extras it was started with.
 */
public class HomeActivity extends BaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        SdkUser sdkUser = Global.getInstance().getSdkUser();
        StringBuilder text = new StringBuilder();
        text.append(StringPropertiesUtil.getString("user_id")).append(": ");
        // With no SDK user in Global the id shows as 0, the same as a user whose id is 0.
        text.append(sdkUser == null ? 0 : sdkUser.getSdkUserId());
        Bundle extras = getIntent().getExtras();
        // getExtras is null when the intent carries no extras, so only the id line is shown.
        if (extras != null)
        {
            for (String key : extras.keySet())
            {
                text.append('\n').append(key).append(": ").append(extras.get(key));
            }
        }
        TextView textView = new TextView(this);
        textView.setText(text);
        setContentView(textView);
    }
}
