/*
 * Thread that waits about one second and then connects the given token-login request, unless that
 * request has been interrupted meanwhile, as SwitchUserClickListener does.
 */
package app.login.callback;

import app.request.LoginWithTokenRequest;
import com.garnetix.engine.manager.AbstractUserManager;

public class DelayedConnectThread extends Thread {

    public final AbstractUserManager userManager;

    public final LoginWithTokenRequest connection;

    public DelayedConnectThread(AbstractUserManager userActionManager, LoginWithTokenRequest connection) {
        super();

        this.userManager = userActionManager;
        this.connection = connection;
    }

    @Override
    public void run() {
        try {
            // Interrupting this thread only cuts the wait short; whether to connect depends solely
            // on the request's own interrupted flag.
            sleep(1000);
        } catch (InterruptedException e) {
        }

        if (!connection.isInterrupted()) {
            connection.connect();
        }
    }
}
