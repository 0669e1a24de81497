package app.login.callback;

import com.garnetix.engine.GarnetixRunConfig;

/**
 * Lifecycle of an SDK manager: set up from the run config, released with the platform.
 */
public interface TrackBase {

    void init(GarnetixRunConfig config);

    void release();
}
