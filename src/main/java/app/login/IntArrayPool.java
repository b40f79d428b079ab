/*
 * Adapts int arrays to ArrayPool: reports an array's length, allocates zero-filled arrays, and
 * gives a fixed limit of 4 and a tag.
 */
package app.login;

public final class IntArrayPool implements ArrayPool<int[]> {
    @Override
    public int length(int[] array) {
        return array.length;
    }

    @Override
    public int maxSize() {
        return 4;
    }

    @Override
    public String getTag() {
        return "IntegerArrayPool";
    }

    @Override
    public int[] newArray(int length) {
        return new int[length];
    }
}
