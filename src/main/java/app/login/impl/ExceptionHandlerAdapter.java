/*
 * Uncaught-exception handler that passes each failing thread and its throwable straight to the
 * exception manager's notifyException.
 */
package app.login.impl;

import com.garnetix.engine.manager.impl.ExceptionManagerImpl;

public class ExceptionHandlerAdapter implements Thread.UncaughtExceptionHandler {

	public final ExceptionManagerImpl exceptionManager;

	public ExceptionHandlerAdapter(ExceptionManagerImpl exceptionManager) {
		this.exceptionManager = exceptionManager;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		this.exceptionManager.notifyException(thread, ex);
	}
}
