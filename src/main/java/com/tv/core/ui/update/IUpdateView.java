package com.tv.core.ui.update;

/**
 * The update offer's view side; its listener is held by the update presenter's bridge
 * (app.login.UpdateViewBridge).
 */
public interface IUpdateView {
    interface Listener {
    }
}
