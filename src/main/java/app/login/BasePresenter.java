package app.login;

import androidx.leanback.widget.Presenter;

/**
 * Makes and binds the views of a list's items: leanback's Presenter (onCreateViewHolder,
 * onBindViewHolder, onUnbindViewHolder, ViewHolder.view).
 */
public abstract class BasePresenter extends Presenter {
}
