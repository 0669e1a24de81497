package app.login.callback;

import com.garnetix.event.Event;
import com.garnetix.event.handler.EventHandler;

/**
 * The SDK's event bus: handlers are registered and each dispatched event goes to the
 * handler methods marked for its type.
 */
public interface EventManager extends TrackBase {

    void register(EventHandler handler);

    void unregister(EventHandler handler);

    <T extends Event> void dispatch(T event);
}
