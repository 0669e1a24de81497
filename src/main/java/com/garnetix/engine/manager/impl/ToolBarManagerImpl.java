/*
 * The floating tool bar's window state, which its touch and snap helpers move. Nothing in this
 * program shows the tool bar, so nothing starts it.
 */
package com.garnetix.engine.manager.impl;

import android.view.View;
import android.view.WindowManager;

public class ToolBarManagerImpl {

    public WindowManager.LayoutParams mParams;
    public WindowManager mWindowManager;
    public View mToolBar;
    public boolean listShow;
    public int screenWidth;
    public int screenHeight;
}
