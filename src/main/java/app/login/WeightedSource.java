/*
 * Base for objects that compute a float score from a ScoreInput; subclasses work with the items
 * list created in the constructor.
 */
package app.login;

import java.util.ArrayList;
import java.util.List;

public abstract class WeightedSource {
    public final List<Item> items;
    public final List<Object> extras = new ArrayList<>(2);

    public WeightedSource() {
        new ArrayList<>(2);
        new ArrayList<>(2);
        this.items = new ArrayList<>(4);
    }

    public abstract float score(ScoreInput dataSource);

}
