package app.login;

import java.util.concurrent.Callable;

/**
 * Loads the packages named for injection (InjectManager). No source of them is in the tree, so the
 * list stays as it stands.
 */
public class CategoryLoadTask7 implements Callable<Boolean> {
    @Override
    public Boolean call() {
        return true;
    }
}
