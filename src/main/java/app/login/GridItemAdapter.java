/*
 * Wires each bound item so its presenter view is focusable and clickable and forwards taps,
 * clicks, long clicks, focus changes and D-pad keys to optional callback fields, which are read
 * when each event arrives. Key events are routed per event: under a VerticalGridView, positions
 * and columnCount decide whether to move the selection or report an edge; under any other parent,
 * FocusFinder picks the next view or the edge is reported. onBindItem installs the listeners and
 * records the holder; onUnbindItem unwraps the focus listener and forgets the holder.
 */
package app.login;

import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GridItemAdapter extends BridgeAdapter.Listener {
    public OnItemFocusListener focusListener;
    /**
     * Items per row for the grid key handler; it starts at 1, and a value of 0 or below skips its
     * arrow handling entirely, so those keys are not consumed.
     */
    public int columnCount;
    public OnEdgeListener edgeListener;
    public OnItemLongClickListener longClickListener;
    public OnItemKeyListener keyListener;
    /**
     * Holders between onBindItem and onUnbindItem, in bind order.
     */
    public List<BridgeAdapter.Holder> items;
    /**
     * Fired by the touch listener on a short press and release, independently of clickListener,
     * which the view's own click event drives.
     */
    public OnItemClickListener tapListener;
    public OnItemClickListener clickListener;

    public GridItemAdapter() {
        this.columnCount = 1;
        this.items = new ArrayList<BridgeAdapter.Holder>();
    }

    /**
     * Attach, detach and recycle hooks do nothing; listener setup and teardown happen only in bind
     * and unbind.
     */
    @Override
    public void onAttachItem(final ItemPresenter presenter, final int n) {
    }

    @Override
    public void onViewAttached(final BridgeAdapter.Holder holder) {
    }

    @Override
    public void onViewDetached(final BridgeAdapter.Holder holder) {
    }

    @Override
    public void onViewRecycled(final BridgeAdapter.Holder holder) {
    }

    /**
     * Every listener below reads the callback fields and holder.getItemPosition() when an event
     * arrives, not at bind time, so callbacks assigned after binding still take effect.
     */
    @Override
    public void onBindItem(final BridgeAdapter.Holder holder) {
        this.items.add(holder);
        final View presenterView = holder.presenterHolder.view;
        presenterView.setClickable(true);
        presenterView.setFocusable(true);
        presenterView.setSelected(true);
        presenterView.setFocusableInTouchMode(true);
        // Returns false on every event, so recording the press here never blocks the view's own
        // click and long-click handling.
        presenterView.setOnTouchListener(new View.OnTouchListener() {
            public float downX;
            public float downY;

            public boolean onTouch(final View view, final MotionEvent motionEvent) {
                // Action 0 is MotionEvent.ACTION_DOWN; action 1 below is ACTION_UP.
                if (motionEvent.getAction() == 0) {
                    this.downX = motionEvent.getX();
                    this.downY = motionEvent.getY();
                }
                // A release close to the press point counts as a tap
                if (motionEvent.getAction() == 1 && Math.abs(this.downX - motionEvent.getX()) < 50.0f && Math.abs(this.downY - motionEvent.getY()) < 50.0f && GridItemAdapter.this.tapListener != null) {
                    // Example: a press at (100,100) and a release at (130,140) move 30 and 40,
                    // both under 50, so tapListener fires; a move of 50 pixels or more on either
                    // axis does not.
                    GridItemAdapter.this.tapListener.onItemClick(itemViewOf(holder), holder.getItemPosition(), holder.presenterHolder, holder.item);
                }
                return false;
            }
        });
        // The callback's result decides whether the long press is consumed; with no callback it is
        // not.
        presenterView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(final View view) {
                if (GridItemAdapter.this.longClickListener != null) {
                    return GridItemAdapter.this.longClickListener.onItemLongClick(itemViewOf(holder), holder.getItemPosition(), holder.presenterHolder, holder.item);
                }
                return false;
            }
        });
        presenterView.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                if (GridItemAdapter.this.clickListener != null) {
                    GridItemAdapter.this.clickListener.onItemClick(itemViewOf(holder), holder.getItemPosition(), holder.presenterHolder, holder.item);
                }
            }
        });
        // Wraps the view's existing focus listener and calls focusListener before it; onUnbindItem
        // restores the wrapped listener, so the next bind wraps that one instead of this wrapper.
        presenterView.setOnFocusChangeListener(new ChainedFocusListener(presenterView.getOnFocusChangeListener()) {
            @Override
            public void onFocusChange(final View view, final boolean b) {
                if (GridItemAdapter.this.focusListener != null) {
                    GridItemAdapter.this.focusListener.onFocusChanged(itemViewOf(holder), b);
                }
                super.onFocusChange(view, b);
            }
        });
        // Which key handler is used is decided on each key event, from the parent the holder's
        // item view has at that moment.
        final View.OnKeyListener gridKeyListener;
        View.OnKeyListener onKeyListener;
        {
            // keyListener may claim any key event first, key-ups included; after that, grid
            // navigation runs only for ACTION_DOWN with an edgeListener set, and otherwise the
            // event returns false unconsumed.
            gridKeyListener = new View.OnKeyListener() {
                public boolean onKey(final View view, final int n, final KeyEvent keyEvent) {
                    final int position = holder.getItemPosition();
                    if (GridItemAdapter.this.keyListener != null && GridItemAdapter.this.keyListener.onItemKey(itemViewOf(holder), position, keyEvent, n, holder.presenterHolder, holder.item)) {
                        return true;
                    }
                    final ViewParent parent = holder.itemView.getParent();
                    if (GridItemAdapter.this.edgeListener != null && keyEvent.getAction() == 0 && parent instanceof VerticalGridView) {
                        final VerticalGridView verticalGridView = (VerticalGridView) parent;
                        final int columnCount = GridItemAdapter.this.columnCount;
                        final int itemCount = verticalGridView.getLayoutManager().getItemCount();
                        // This check also keeps the % operations below from dividing by zero.
                        if (columnCount > 0) {
                            switch (n) {
                                // Key 19 is KEYCODE_DPAD_UP (20 down, 21 left, 22 right). With 4
                                // columns, positions 0 to 3 report edge 1, and from position 6 the
                                // selection moves to 2.
                                case 19: {
                                    if (position < columnCount) {
                                        GridItemAdapter.this.edgeListener.onEdgeReached(itemViewOf(holder), holder.presenterHolder, 1);
                                        return true;
                                    }
                                    // One row up is one column count back.
                                    verticalGridView.setSelectedPosition(position - columnCount);
                                    return true;
                                }
                                case 20: {
                                    // Size of the last row
                                    int n2;
                                    // Example: 10 items in 4 columns gives 10 % 4 = 2, so
                                    // positions 8 and 9 form the last row and report edge 3; from
                                    // position 6 the target 10 is clamped to 9.
                                    if (itemCount % columnCount > 0) {
                                        n2 = itemCount % columnCount;
                                    }
                                    else {
                                        n2 = columnCount;
                                        // With an even split n2 is columnCount; this inner check
                                        // changes that only when itemCount is 0, giving n2 = 0 so
                                        // any position counts as the bottom edge.
                                        if (itemCount <= columnCount) {
                                            n2 = itemCount;
                                        }
                                    }
                                    boolean b = false;
                                    if (position >= itemCount - n2) {
                                        b = true;
                                    }
                                    if (b) {
                                        GridItemAdapter.this.edgeListener.onEdgeReached(itemViewOf(holder), holder.presenterHolder, 3);
                                        return true;
                                    }
                                    // One row down, or the last item where the row below
                                    // is shorter.
                                    verticalGridView.setSelectedPosition(Math.min(position + columnCount, itemCount - 1));
                                    return true;
                                }
                                // First-column positions report edge 0; other left presses break
                                // out and return false, leaving the event unconsumed. With
                                // columnCount 1, every left or right press reports an edge.
                                case 21: {
                                    if (position % columnCount == 0) {
                                        GridItemAdapter.this.edgeListener.onEdgeReached(itemViewOf(holder), holder.presenterHolder, 0);
                                        return true;
                                    }
                                    break;
                                }
                                case 22: {
                                    // (position + 1) % columnCount == 0 marks the last column:
                                    // with 4 columns, positions 3, 7 and 11. The last item of a
                                    // shorter final row, such as 9 of 10 items, is not matched.
                                    if ((position + 1) % columnCount == 0) {
                                        GridItemAdapter.this.edgeListener.onEdgeReached(itemViewOf(holder), holder.presenterHolder, 2);
                                        return true;
                                    }
                                    break;
                                }
                                default: {
                                    break;
                                }
                            }
                        }
                    }
                    return false;
                }
            };
        }
        {
            // Handler for any parent other than a VerticalGridView: after keyListener, each D-pad
            // ACTION_DOWN asks FocusFinder for the nearest focusable view in that direction and
            // focuses it, or reports the edge if there is none. Unlike the grid handler, this runs
            // without an edgeListener, and D-pad presses are always consumed while other keys and
            // key-ups return false.
            onKeyListener = new View.OnKeyListener() {
                public boolean onKey(final View view, final int n, final KeyEvent keyEvent) {
                    final int position = holder.getItemPosition();
                    View nextFocus = null;
                    if (GridItemAdapter.this.keyListener != null && GridItemAdapter.this.keyListener.onItemKey(itemViewOf(holder), position, keyEvent, n, holder.presenterHolder, holder.item)) {
                        return true;
                    }
                    if (keyEvent.getAction() == 0) {
                        switch (n) {
                            default: {
                                break;
                            }
                            case 22: {
                                // The cast needs the presenter view's direct parent to be a
                                // RecyclerView. 66 is View.FOCUS_RIGHT; the other cases use
                                // FOCUS_LEFT (17), FOCUS_DOWN (130) and FOCUS_UP (33).
                                nextFocus = FocusFinder.getInstance().findNextFocus((RecyclerView) view.getParent(), view, 66);
                                if (nextFocus != null) {
                                    nextFocus.requestFocus();
                                    return true;
                                }
                                if (GridItemAdapter.this.edgeListener != null) {
                                    // Edge codes match the grid handler: 2 for right, 0 for left,
                                    // 3 for down, 1 for up.
                                    GridItemAdapter.this.edgeListener.onEdgeReached(itemViewOf(holder), holder.presenterHolder, 2);
                                }
                                return true;
                            }
                            case 21: {
                                nextFocus = FocusFinder.getInstance().findNextFocus((RecyclerView) view.getParent(), view, 17);
                                if (nextFocus != null) {
                                    nextFocus.requestFocus();
                                    return true;
                                }
                                if (GridItemAdapter.this.edgeListener != null) {
                                    GridItemAdapter.this.edgeListener.onEdgeReached(itemViewOf(holder), holder.presenterHolder, 0);
                                }
                                return true;
                            }
                            case 20: {
                                nextFocus = FocusFinder.getInstance().findNextFocus((RecyclerView) view.getParent(), view, 130);
                                if (nextFocus != null) {
                                    nextFocus.requestFocus();
                                    return true;
                                }
                                if (GridItemAdapter.this.edgeListener != null) {
                                    GridItemAdapter.this.edgeListener.onEdgeReached(itemViewOf(holder), holder.presenterHolder, 3);
                                }
                                return true;
                            }
                            case 19: {
                                nextFocus = FocusFinder.getInstance().findNextFocus((RecyclerView) view.getParent(), view, 33);
                                if (nextFocus != null) {
                                    nextFocus.requestFocus();
                                    return true;
                                }
                                if (GridItemAdapter.this.edgeListener != null) {
                                    GridItemAdapter.this.edgeListener.onEdgeReached(itemViewOf(holder), holder.presenterHolder, 1);
                                }
                                return true;
                            }
                        }
                    }
                    return false;
                }
            };
        }
        final View.OnKeyListener listKeyListener = onKeyListener;
        presenterView.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(final View view, final int n, final KeyEvent keyEvent) {
                final View.OnKeyListener chosen = (holder.itemView.getParent() instanceof VerticalGridView) ? gridKeyListener : listKeyListener;
                return chosen.onKey(view, n, keyEvent);
            }
        });
    }

    /**
     * Restores the focus listener only if the current one is a ChainedFocusListener; a listener
     * set over it in the meantime is left alone. Touch, click, long-click and key listeners stay
     * on the view until the next bind replaces them.
     */
    @Override
    public void onUnbindItem(final BridgeAdapter.Holder holder) {
        final View presenterView = holder.presenterHolder.view;
        View.OnFocusChangeListener onFocusChangeListener = presenterView.getOnFocusChangeListener();
        if (onFocusChangeListener instanceof ChainedFocusListener) {
            onFocusChangeListener = ((ChainedFocusListener) onFocusChangeListener).previousListener;
            presenterView.setOnFocusChangeListener(onFocusChangeListener);
        }
        this.items.remove(holder);
    }

    /**
     * Hands callbacks the parent of the holder's item view rather than the item view itself, or
     * null for a null holder or an item view with no parent.
     */
    public static View itemViewOf(final BridgeAdapter.Holder holder) {
        View view;
        if (holder != null) {
            view = (View) holder.itemView.getParent();
        }
        else {
            view = null;
        }
        return view;
    }

    /**
     * Focus listener that delegates to the one it replaced, if any; onBindItem's subclass adds its
     * own work before calling super, and onUnbindItem reads previousListener to unwrap it.
     */
    public static class ChainedFocusListener implements View.OnFocusChangeListener
    {
        public final View.OnFocusChangeListener previousListener;

        public ChainedFocusListener(final View.OnFocusChangeListener previousListener) {
            this.previousListener = previousListener;
        }

        @Override
        public void onFocusChange(final View view, final boolean b) {
            if (this.previousListener != null) {
                this.previousListener.onFocusChange(view, b);
            }
        }
    }
}
