/*
 * Application subclass that adds nothing to android.app.Application.
 */
package com.meldelia.zhaoqin.zjxsm.cmge;

import android.app.Application;

public class MainApplication extends Application {
	
}
