package app.login;

/** A key GroupedLinkedMap hands back to its pool when it holds an equal one. */
public interface Poolable {
    void release();
}
