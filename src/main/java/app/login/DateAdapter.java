/*
 * Feeds a RecyclerView with days, each a ProgramItem whose label and date fill a holder, and draws
 * two states. The focused day gets focusedDrawable, white text and no line. The selected day, once
 * it loses focus, keeps focusedColor text with lineDrawable shown under it. Holders pass focus
 * changes and DPAD_DOWN presses to the listeners in callbacks. The strip is expected to call
 * onItemFocused on each focus change, so that selectedIndex moves and the old selected day is
 * redrawn plain. getViewHolder only works once onAttachedToRecyclerView has stored the list.
 */
package app.login;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylatro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The days of the time-shift date strip: the focused day is drawn in focusedColor on
 * focusedDrawable, the selected one keeps lineDrawable under it.
 */
public class DateAdapter extends RecyclerView.Adapter<ItemPresenter.ItemHolder> {
    public final Context context;
    /**
     * The listeners are read when an event happens, not when a holder is made, so they can be set
     * or replaced after the views exist.
     */
    public final Callbacks callbacks = new Callbacks();
    public final List<Object> items = new ArrayList<>();
    public int focusedColor;
    public Drawable focusedDrawable;
    public Drawable lineDrawable;
    /**
     * Starts at 0, so the first day is drawn as selected until onItemFocused moves it.
     */
    public int selectedIndex;
    public RecyclerView recyclerView;

    public DateAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * show until setItems is called again.
     */
    public void setItems(List<? extends Object> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Out-of-range positions give null. For example, getAdapterPosition returns -1 for a holder
     * being removed, so the focus callback then gets a null item.
     */
    public Object get(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /**
     * Null when no list is attached or when the row at that position is not laid out, for example
     * scrolled off.
     */
    public ItemPresenter.ItemHolder getViewHolder(int position) {
        return recyclerView == null ? null : (ItemPresenter.ItemHolder) recyclerView.findViewHolderForAdapterPosition(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ItemPresenter.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final DateHolder holder = new DateHolder(LayoutInflater.from(context).inflate(R.layout.item_shift_date, parent, false));
        holder.view.setFocusable(true);
        // The position is read when focus changes, not when the holder is made, because recycled
        // holders move between positions.
        holder.view.setOnFocusChangeListener((v, hasFocus) -> {
            if (callbacks.itemSelectedCallback != null) {
                int position = holder.getAdapterPosition();
                callbacks.itemSelectedCallback.onItemSelected(v, holder, get(position), position, hasFocus);
            }
        });
        // Consumes only the key-down of DPAD_DOWN, and only when keyCallback returns true (it is
        // passed the constant 1). Other keys and key-ups go on to the default focus handling.
        holder.view.setOnKeyListener((v, keyCode, event) -> keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                && event.getAction() == KeyEvent.ACTION_DOWN && callbacks.keyCallback != null
                && callbacks.keyCallback.onKey(v, holder, 1));
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemPresenter.ItemHolder holder, int position) {
        DateHolder h = (DateHolder) holder;
        // Every entry must be a ProgramItem. setItems accepts any Object, but any other type
        // throws ClassCastException here.
        ProgramItem item = (ProgramItem) items.get(position);
        h.labelText.setText(item.label);
        h.dateText.setText(item.date);
        // The style follows the view's current focus, so a recycled holder does not keep the look
        // of the day it showed before.
        if (h.view.hasFocus()) {
            applyFocus(h);
        } else {
            clearFocus(h);
        }
    }

    /** Called by the strip on every focus change of a day. */
    public void onItemFocused(ItemPresenter.ItemHolder holder, boolean focused, int position) {
        if (holder instanceof DateHolder) {
            if (focused) {
                applyFocus((DateHolder) holder);
            } else {
                clearFocus((DateHolder) holder);
            }
        }
        // selectedIndex is changed before the old holder is cleared, because clearFocus compares
        // against it. Example: selected 2, focus moves to 5, so old is holder 2, selectedIndex
        // becomes 5, and clearFocus(holder 2) finds 2 != 5 and draws dimmed text with the line
        // hidden.
        if (focused && position != selectedIndex) {
            ItemPresenter.ItemHolder old = getViewHolder(selectedIndex);
            selectedIndex = position;
            if (old instanceof DateHolder) {
                clearFocus((DateHolder) old);
            }
        }
    }

    /**
     * The line is hidden while focused because the focused background already marks the day.
     */
    public void applyFocus(DateHolder holder) {
        holder.view.setBackground(focusedDrawable);
        holder.labelText.setTextColor(0xFFFFFFFF);
        holder.dateText.setTextColor(0xFFFFFFFF);
        holder.lineView.setVisibility(View.INVISIBLE);
    }

    public void clearFocus(DateHolder holder) {
        holder.view.setBackground(null);
        // A day counts as selected when its current adapter position equals selectedIndex. So a
        // selected day that loses focus keeps focusedColor and its line; the others get
        // translucent white text.
        boolean selected = holder.getAdapterPosition() == selectedIndex;
        holder.labelText.setTextColor(selected ? focusedColor : 0xB3FFFFFF);
        holder.dateText.setTextColor(selected ? focusedColor : 0xB3FFFFFF);
        // The line background is set on every clear, so a new lineDrawable takes effect on the
        // next redraw.
        holder.lineView.setBackground(lineDrawable);
        holder.lineView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    public static class DateHolder extends ItemPresenter.ItemHolder {
        public final TextView labelText;
        public final TextView dateText;
        public final View lineView;

        /**
         * The three child views are looked up once per holder and reused on every bind.
         */
        public DateHolder(View view) {
            super(view);
            labelText = view.findViewById(R.id.tv_shift_date_label);
            dateText = view.findViewById(R.id.tv_shift_date);
            lineView = view.findViewById(R.id.v_shift_date_line);
        }
    }

    public static class Callbacks {
        public ItemSelectedCallback itemSelectedCallback;
        public KeyCallback keyCallback;
    }

    public interface ItemSelectedCallback {
        /**
         * The last argument is the view's new focus state, true on gaining focus and false on
         * losing it.
         */
        void onItemSelected(View view, ItemPresenter.ItemHolder holder, Object item, int position, boolean selected);
    }

    public interface KeyCallback {
        boolean onKey(View view, ItemPresenter.ItemHolder holder, int event);
    }
}
