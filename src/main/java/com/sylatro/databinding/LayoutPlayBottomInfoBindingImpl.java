/*
 * Copies an EpgInfo into the bar's four TextViews each time setPlayInfo is called and keeps no
 * reference to the EpgInfo.
 */
package com.sylatro.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.sylatro.event.EpgInfo;

/** Shows the channel's number and name (and the programmes, when known) of playInfo. */
public class LayoutPlayBottomInfoBindingImpl extends LayoutPlayBottomInfoBinding {
    public LayoutPlayBottomInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    @Override
    public void setPlayInfo(@Nullable EpgInfo playInfo) {
        // A null playInfo changes nothing, so every view keeps its previous text.
        if (playInfo == null) {
            return;
        }
        tvShowNum.setText(playInfo.getShowNum());
        tvChannelName.setText(playInfo.getChannelName());
        // A missing programme is set to empty text, so the previous channel's programme is not
        // left on screen; the same holds for the next programme.
        if (playInfo.getCurrentEpg() != null) tvCurrentEpg.setText(playInfo.getCurrentEpg());
        else tvCurrentEpg.setText("");
        if (playInfo.getNextEpg() != null) tvNextEpg.setText(playInfo.getNextEpg());
        else tvNextEpg.setText("");
    }
}
