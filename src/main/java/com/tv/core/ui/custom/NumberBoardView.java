package com.tv.core.ui.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

/**
 * The on-screen number board of the account screens: keys 1 to 9, then delete, 0 and OK, three to
 * a row. A pressed key goes to keyListener (the activation and sign-in boards) or to
 * onSelectListener (the share-code board).
 */
public class NumberBoardView extends GridView {
    public static final int KEY_DELETE = -1;
    public static final int KEY_OK = -2;
    private static final int[] KEYS = {1, 2, 3, 4, 5, 6, 7, 8, 9, KEY_DELETE, 0, KEY_OK};

    public KeyListener keyListener;
    public OnSelectListener onSelectListener;

    /** What the activation and sign-in boards do with the keys. */
    public interface KeyListener {
        /** Delete pressed: drop the last digit. */
        void reset();

        /** A digit pressed. */
        void trackEvent(int digit);

        /** OK pressed; true when the board takes it. */
        boolean onConfirm();

        /** OK taken: move on to the action button. */
        boolean onEnter();

        /** Back pressed on the board. */
        void onCancel();

        /** Left pressed on the first column: focus back to the panel; true when it moved. */
        boolean onFocusBoard();

        /** Whether a digit may be typed. */
        boolean canInput();

        /** Delete held: clear the whole entry. */
        void onSubmit();
    }

    /** What the share-code board does with a key (a digit, KEY_DELETE or KEY_OK). */
    public interface OnSelectListener {
        void onSelect(int key);
    }

    /** The keys' labels. */
    public static class Adapter extends BaseAdapter {
        public final Context context;

        public Adapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return KEYS.length;
        }

        @Override
        public Integer getItem(int position) {
            return KEYS[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            int key = KEYS[position];
            view.setText(key == KEY_DELETE ? "\u2190" : key == KEY_OK ? "OK" : String.valueOf(key));
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.WHITE);
            view.setTextSize(24);
            view.setMinHeight(72);
            return view;
        }
    }

    /** The keys' labels for a board with a key listener. */
    public static class KeyAdapter extends Adapter {
        public KeyAdapter(Context context) {
            super(context);
        }
    }

    public NumberBoardView(Context context) {
        this(context, null);
    }

    public NumberBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(3);
        setFocusable(true);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                press(KEYS[position]);
            }
        });
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (KEYS[position] == KEY_DELETE && keyListener != null) {
                    keyListener.onSubmit();
                    return true;
                }
                return false;
            }
        });
    }

    /** One key pressed. */
    public void press(int key) {
        if (onSelectListener != null) {
            onSelectListener.onSelect(key);
        }
        if (keyListener == null) {
            return;
        }
        if (key == KEY_DELETE) {
            keyListener.reset();
        } else if (key == KEY_OK) {
            if (keyListener.onConfirm()) {
                keyListener.onEnter();
            }
        } else if (keyListener.canInput()) {
            keyListener.trackEvent(key);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyListener != null) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && getSelectedItemPosition() % 3 == 0
                    && keyListener.onFocusBoard()) {
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                keyListener.onCancel();
            }
        }
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            press(keyCode - KeyEvent.KEYCODE_0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
