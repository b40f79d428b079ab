package app.login;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A LRU cache that noting that multiple entries can be added and removed for each key.
 *
 * @param <K> The type of the key to use for groups of values.
 * @param <V> The type of the values that will be kept.
 */
public class GroupedLinkedMap<K extends Poolable, V> {
    public final Map<K, LinkedNode<K, V>> nodesByKey = new HashMap<>();

    public final LinkedNode<K, V> head = new LinkedNode<>(null);


    public V getAndPromote(K key) {
        LinkedNode<K, V> node = nodesByKey.get(key);

        if (node == null) {
            node = new LinkedNode<>(key);
            nodesByKey.put(key, node);
        } else {
            // The map already holds an equal key, so release this new one
            key.release();
        }

        moveToFront(node);

        return node.pollValue();
    }

    public void put(K key, V value) {
        LinkedNode<K, V> node = nodesByKey.get(key);

        if (node == null) {
            node = new LinkedNode<>(key);
            makeTail(node);
            nodesByKey.put(key, node);
        } else {
            key.release();
        }

        if (node.values == null) {
            node.values = new ArrayList<>();
        }

        node.values.add(value);
    }

    public V evictOldest() {
        LinkedNode<K, V> last = head.prev;

        while (!last.equals(head)) {
            V removed = last.pollValue();
            if (removed != null) {
                return removed;
            } else {
                // Unlink the emptied node and drop its key
                LinkedNode<K, V> prevNode = last.prev;
                prevNode.next = last.next;
                last.next.prev = prevNode;

                nodesByKey.remove(last.key);
                last.key.release();

                last = head.prev;
            }
        }


        return null;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder("GroupedLinkedMap( ");
        boolean hasItem = false;
        LinkedNode<K, V> current = head.next;
        while (!current.equals(head)) {
            hasItem = true;

            result.append('{').append(current.key).append(':').append(current.values != null ? current.values.size() : 0).append("}, ");

            current = current.next;
        }

        if (hasItem) {
            result.delete(result.length() - 2, result.length());
        }
        return result.append(" )").toString();
    }


    public static class LinkedNode<K, V> {
        public final K key;
        // Circular doubly linked list pointers; a detached node points to itself
        public LinkedNode<K, V> prev = this;
        public LinkedNode<K, V> next = this;
        public List<V> values;

        public LinkedNode() {
            this(null);
        }

        public LinkedNode(K key) {
            this.key = key;
        }

        public V pollValue() {
            int size = values != null ? values.size() : 0;
            V result = size > 0 ? values.remove(size - 1) : null;


            return result;
        }
    }

    private void moveToFront(LinkedNode<K, V> node) {
        LinkedNode<K, V> prevNext = node.prev;
        prevNext.next = node.next;
        node.next.prev = prevNext;

        prevNext = head.next;
        node.next = prevNext;
        prevNext.prev = node;

        node.prev = head;
        head.next = node;
    }




    private void makeTail(LinkedNode<K, V> node) {
        node.prev = head.prev;
        node.prev.next = node;
        node.next = head;
        head.prev = node;
    }


}
