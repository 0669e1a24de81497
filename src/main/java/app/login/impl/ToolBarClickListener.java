/*
 * Click listener for the floating toolbar that keeps a reference to its toolbar manager; onClick
 * takes no action.
 */
package app.login.impl;

import android.view.View;

import com.garnetix.engine.manager.impl.ToolBarManagerImpl;

public class ToolBarClickListener implements View.OnClickListener {

	public final ToolBarManagerImpl toolBarManager;

	public ToolBarClickListener(ToolBarManagerImpl toolBarManagerImpl) {
		this.toolBarManager = toolBarManagerImpl;
	}

	@Override
	public void onClick(View v) {

	}
}
