/*
 * Recycler adapter whose items live in an ItemDataSet built from a subclass-supplied ItemDelegate,
 * with lookup by position and insertion at the front. Construction binds that data set in place of
 * the inherited one and moves the adapter's observer onto it, so changes to the set reach the
 * adapter. Bound holders are tracked in an ItemHolderList that is shared with the base class.
 */
package app.activate;

import java.util.Collection;

public abstract class DelegateAdapter extends BaseRecyclerAdapter {
    public ItemDataSet dataSet;
    public ItemHolderList itemHolders = new ItemHolderList();

    public DelegateAdapter() {
        // createDataSource runs inside this constructor, so a subclass implementation must not
        // rely on its own fields being initialized yet.
        ItemDataSet created = new ItemDataSet(createDataSource());
        dataSet = created;
        itemHolderList = itemHolders;
        BaseDataSet previous = data;
        // Swap the bound data set and move the observer over to it.
        if (created != previous) {
            if (previous != null) {
                BaseDataSet.DataObserver observer = dataObserver;
                previous.observable.unregisterObserver(observer);
            }
            data = created;
            if (created != null) {
                BaseDataSet.DataObserver observer = dataObserver;
                created.observable.registerObserver(observer);
                // Binding a new data set turns stable IDs off, and this is refused with an
                // exception if the adapter already has observers.
                boolean stableIds = hasStableIds;
                if (stableIds) {
                    if (observable.hasObservers()) {
                        throw new IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
                    }
                    hasStableIds = false;
                }
            }
            observable.notifyChanged();
        }
    }

    public abstract ItemDelegate createDataSource();

    public Object getItem(int position) {
        // Out-of-range positions return null instead of throwing: with 3 items, both position 3
        // and position -1 give null.
        if (position < 0 || position >= dataSet.items.size()) {
            return null;
        }
        return dataSet.items.get(position);
    }

    public ItemDelegate.ItemHolder findHolderAt(int position) {
        ItemHolderList list = itemHolders;
        if (list.items == null || list.items.size() <= 0) {
            return null;
        }
        // Linear scan in which null entries are skipped and the first entry reporting the
        // requested position wins.
        for (BaseRecyclerAdapter.Entry entry : list.items) {
            if (entry != null && entry.getPosition() == position) {
                return entry.holder;
            }
        }
        return null;
    }

    public void prependItems(Collection items) {
        if (items == null) {
            return;
        }
        dataSet.ensureMutable();
        ItemDataSet target = dataSet;
        int size = items.size();
        // Inserts at index 0 and reports the range. For example, 2 items added ahead of 5 are
        // announced as positions 0-1, and the old items shift to 2-6. An empty collection sends no
        // notification.
        if (size != 0) {
            target.items.addAll(0, items);
            target.observable.notifyItemRangeInserted(0, size);
        }
    }
}
