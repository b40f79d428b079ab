/*
 * Holds the player screen's views as final fields, each set once in the constructor, plus the
 * PlayerViewModel the screen binds to. Several fields are second names for one view, so a change
 * made through either name acts on the same object. The subclass's setViewModel stores the model
 * in mViewModel, and getViewModel returns that field, null if nothing was stored.
 */
package com.sylatro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sylatro.ui.player.viewmodel.PlayerViewModel;
import com.sylatro.widget.MarqueeTextView;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * The player screen. The bottom info bar's group and include, and the number input, are also known
 * to the player by its own names (groupBottomInfo, layoutBottomInfo, tvChannelNumber).
 */
public abstract class ActivityPlayerBinding extends ViewDataBinding {
    @NonNull
    public final Group categoryList;
    @NonNull
    public final Group groupBottomInfo;
    @NonNull
    public final LayoutPlayBottomInfoBinding bottomInfo;
    @NonNull
    public final LayoutPlayBottomInfoBinding layoutBottomInfo;
    @NonNull
    public final ImageView bannerImage;
    @NonNull
    public final ImageView favoriteIcon;
    @NonNull
    public final ImageView epgTitleImage;
    @NonNull
    public final LinearLayout listBg;
    @NonNull
    public final TextView channelNameText;
    @NonNull
    public final TextView categoryDash;
    @NonNull
    public final TextView tvChannelNumber;
    @NonNull
    public final MarqueeTextView infoBg;
    @NonNull
    public final TextView categoryText;
    @NonNull
    public final VideoView videoView;
    @NonNull
    public final View playerRoot;

    @Bindable
    protected PlayerViewModel mViewModel;

    protected ActivityPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Group categoryList, LayoutPlayBottomInfoBinding bottomInfo, ImageView bannerImage,
            ImageView favoriteIcon, ImageView epgTitleImage, LinearLayout listBg, TextView channelNameText,
            TextView categoryDash, MarqueeTextView infoBg, TextView categoryText, VideoView videoView) {
        // _localFieldCount is handed to the base binding, which uses it as the number of
        // observable fields it tracks for this layout.
        super(_bindingComponent, _root, _localFieldCount);
        // Chained assignment: categoryList and groupBottomInfo are one Group, so showing or hiding
        // it through either name affects the same views.
        this.categoryList = this.groupBottomInfo = categoryList;
        // bottomInfo and layoutBottomInfo are one included bar binding; text set through either
        // lands in the same TextViews.
        this.bottomInfo = this.layoutBottomInfo = bottomInfo;
        this.bannerImage = bannerImage;
        this.favoriteIcon = favoriteIcon;
        this.epgTitleImage = epgTitleImage;
        this.listBg = listBg;
        this.channelNameText = channelNameText;
        // categoryDash and tvChannelNumber are one TextView, so text written as a channel number
        // replaces whatever that view showed before.
        this.categoryDash = this.tvChannelNumber = categoryDash;
        this.infoBg = infoBg;
        this.categoryText = categoryText;
        this.videoView = videoView;
        // playerRoot is the layout's root view itself, not a child looked up by id.
        this.playerRoot = _root;
    }

    /**
     * Implementations store the model in mViewModel, which is the only field getViewModel reads.
     */
    public abstract void setViewModel(@Nullable PlayerViewModel viewModel);

    @Nullable
    public PlayerViewModel getViewModel() {
        return mViewModel;
    }
}
