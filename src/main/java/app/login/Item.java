package app.login;

/** An entry of WeightedSource.items. */
public class Item {
}
