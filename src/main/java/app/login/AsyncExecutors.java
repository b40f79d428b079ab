package app.login;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Пул потоков для асинхронных операций.
 */
public interface AsyncExecutors {

    /**
     * Interface fields are implicitly static and final, so this single cached pool is shared
     * app-wide and grows threads on demand.
     */
    ExecutorService executor = Executors.newCachedThreadPool();
}
