package app.login;

import java.util.concurrent.Callable;

/**
 * Loads the recent category (RecentCategory). Nothing in the tree records recent channels, so its
 * items stay as they stand.
 */
public class CategoryLoadTask5 implements Callable<Boolean> {
    @Override
    public Boolean call() {
        return true;
    }
}
