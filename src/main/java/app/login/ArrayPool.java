package app.login;

/** Describes one primitive array type to a pool (Glide's ArrayAdapterInterface, which is not public). */
public interface ArrayPool<T> {
    int length(T array);

    int maxSize();

    String getTag();

    T newArray(int length);
}
