/*
 * Drag handler for the floating toolbar. While the list is closed, the bar follows the finger,
 * with x and y measured from the screen centre. Lifting the finger snaps the bar to the nearer
 * side edge through ToolBarSnapRunnable.
 */
package app.login.impl;

import android.view.MotionEvent;
import android.view.View;

import com.garnetix.engine.manager.impl.ToolBarManagerImpl;

public class ToolBarTouchListener implements View.OnTouchListener {

	public final ToolBarManagerImpl toolBarManager;

	public ToolBarTouchListener(ToolBarManagerImpl toolBarManagerImpl) {
		this.toolBarManager = toolBarManagerImpl;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		float rawX = event.getRawX();
		float rawY = event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			// 如果列表开着，不允许移动
			if (!toolBarManager.listShow) {
				// 更新浮动窗口位置参数
				toolBarManager.mParams.x = (int) (rawX - toolBarManager.screenWidth / 2.0F); // 相对于中心点X坐标
				// Example: on a screen 1080 wide, a finger at raw x 900 puts the bar at x 360,
				// right of centre.
				toolBarManager.mParams.y = (int) (rawY - toolBarManager.screenHeight / 2.0F); // 相对于中心点Y坐标
				toolBarManager.mWindowManager.updateViewLayout(toolBarManager.mToolBar, toolBarManager.mParams); // 刷新
			}
			break;
		case MotionEvent.ACTION_UP:
			// 如果列表开着，不允许跑到屏幕边缘
			if (!toolBarManager.listShow) {
				// The target is half the screen width to the left or right because x is measured
				// from the centre. A bar at exactly x 0 goes right.
				float targetX;
				// 如果悬浮窗在左半边,则达到最左
				if (toolBarManager.mParams.x < 0) // 是否在左半边
					targetX = -toolBarManager.screenWidth / 2;
				else
					targetX = toolBarManager.screenWidth / 2;
				// 保证往边缘慢慢移动
				toolBarManager.mToolBar.post(new ToolBarSnapRunnable(this, targetX, v));
			}
			break;
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// receives it.
		return false;
	}

}
