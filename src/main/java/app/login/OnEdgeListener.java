package app.login;

import android.view.View;

/**
 * Told when the D-pad would leave a grid: edge 0 left, 1 up, 2 right, 3 down.
 */
public interface OnEdgeListener {
    void onEdgeReached(View parent, ItemPresenter.ItemHolder holder, int edge);
}
