/*
 * Holds one shared cached thread pool. send queues a request's perform call on it and returns at
 * once, so the reply is handled on a worker thread. Idle threads are reused and new ones are
 * created as needed, with no limit on concurrent requests.
 */
package app.request;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Sends requests on worker threads; the context holder's request queue is this one instance.
 */
public class NetworkManager {

    private static final NetworkManager INSTANCE = new NetworkManager();

    private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "garnetix-network");
            // Daemon threads do not keep the process alive for requests still in flight.
            thread.setDaemon(true);
            return thread;
        }
    });

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    public void send(final HttpRequest request) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                request.perform();
            }
        });
    }
}
