/*
 * Routes clicks on the close and time buttons to one handler, the menu's onClick, which receives
 * the clicked view and so can tell the two apart.
 */
package com.sylatro.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.sylatro.widget.ChannelMenuDialog;

/** The close and time buttons call channelMenu.onClick. */
public class LayoutChannelMenu1BindingImpl extends LayoutChannelMenu1Binding {
    public LayoutChannelMenu1BindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    @Override
    public void setChannelMenu(@Nullable ChannelMenuDialog channelMenu) {
        mChannelMenu = channelMenu;
        // One listener is shared by both buttons; it is null when the menu is null, which clears
        // both.
        View.OnClickListener click = channelMenu == null ? null : channelMenu::onClick;
        closeButton.setOnClickListener(click);
        timeButton.setOnClickListener(click);
    }
}
