package app.login;

import java.util.concurrent.Callable;

/**
 * Loads the extra categories (SpecialCategories). No source of them is in the tree, so the list
 * stays as it stands.
 */
public class CategoryLoadTask3 implements Callable<Boolean> {
    @Override
    public Boolean call() {
        return true;
    }
}
