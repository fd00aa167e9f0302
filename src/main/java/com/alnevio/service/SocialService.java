package com.alnevio.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alnevio.online.extendlib.correspondence.ConnectManager;

/**
 * Keeps the connection to the social server: each start connects, the end drops it.
 */
public class SocialService extends Service
{
    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        ConnectManager.getInstance().startConnect();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        ConnectManager.getInstance().resetChatManager();
    }
}
