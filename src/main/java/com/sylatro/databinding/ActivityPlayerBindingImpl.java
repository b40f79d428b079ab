/*
 * Binds a player screen's views to a PlayerViewModel through one 64-bit dirty mask. Ten LiveData
 * sources on the model each own one bit, and the included bottomInfo binding owns another. The
 * model owns 0x800, and a full refresh owns 0x1000. Setting the model, a LiveData change reported
 * through onFieldChange, or invalidateAll sets bits and schedules a rebind. executeBindings then
 * takes and clears the bits, re-reads and re-registers the LiveData whose blocks are dirty, and
 * writes the values to visibility, text and image calls. The included binding is invalidated and
 * given the same lifecycle owner as this one, receives the EPG info, and runs its own bindings
 * last.
 */
package com.sylatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.goldze.mvvmhabit.a.b.a.a;

public class ActivityPlayerBindingImpl extends ActivityPlayerBinding  {

    /**
     * Describes one include under root slot 0: layout_play_bottom_info fills bindings[7], the slot
     * later cast to LayoutPlayBottomInfoBinding and passed on as bottomInfo. The 13 is the size of
     * the bindings array that mapBindings fills.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to slots 8 to 12, after the tagged slots 0 to 6 and the include at 7.
     * mapBindings uses this table to place those views in the array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"layout_play_bottom_info"},
            new int[] {7},
            new int[] {com.sylatro.R.layout.layout_play_bottom_info});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sylatro.R.id.info_bg, 8);
        sViewsWithIds.put(com.sylatro.R.id.video_view, 9);
        sViewsWithIds.put(com.sylatro.R.id.category_list, 10);
        sViewsWithIds.put(com.sylatro.R.id.category_dash, 11);
        sViewsWithIds.put(com.sylatro.R.id.list_bg, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 4 has no field in the base class, so it is held here; executeBindings sets its
     * visibility from loadingLive.
     */
    @NonNull
    private final android.widget.TextView mboundView4;

    /**
     * Walks the inflated tree once through mapBindings to collect all 13 slots, then hands the
     * array to the private constructor.
     */
    public ActivityPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the number of observed local fields, matching ids 0 to 10 in onFieldChange.
        // Array slots are cast to the base class views in its parameter order.
        super(bindingComponent, root, 11
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (com.sylatro.databinding.LayoutPlayBottomInfoBinding) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (com.sylatro.widget.MarqueeTextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (xyz.doikki.videoplayer.player.VideoView) bindings[9]
            );
        // Clears the tags that mapBindings used to find the tagged views. The id-mapped views in
        // slots 8 to 12 are left as they are.
        this.bannerImage.setTag(null);
        this.favoriteIcon.setTag(null);
        this.epgTitleImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.channelNameText.setTag(null);
        this.categoryText.setTag(null);
        // Stores this binding on the root view so the root can be mapped back to it.
        setRootTag(root);
        // Makes the first executeBindings write every view, even before a view model is set.
        invalidateAll();
    }

    /**
     * Assigns 0x1000 rather than ORing it in. That full-refresh bit is part of every mask in
     * executeBindings, so this one bit forces every block to run. The included binding is
     * invalidated too, because its views are only refreshed when executeBindingsOn runs at the end
     * of a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        bottomInfo.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work exists while any bit is set here or while the included bottomInfo binding still
     * has its own pending bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bottomInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 3, cast to PlayerViewModel. Any other id changes nothing and
     * returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (3 == variableId) {
                setViewModel((com.sylatro.ui.player.viewmodel.PlayerViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Sets bit 0x800, which is part of every read mask, so the next pass fetches each LiveData
     * from the new model. A null model is accepted: every read then yields null, the old
     * registrations are dropped, and the views get default values.
     */
    public void setViewModel(@Nullable com.sylatro.ui.player.viewmodel.PlayerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * The included binding gets the same owner, since LiveData observers only deliver updates when
     * a lifecycle owner is present.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bottomInfo.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change to the handler for the local id it was registered under. These ids must stay
     * equal to the first argument of each updateLiveDataRegistration call in executeBindings. A
     * true result makes the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowListLive((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPicturePathLive((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelShowControlLive((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelBannerIdLive((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelFavoriteStateLive((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelLoadingLive((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeBottomInfo((com.sylatro.databinding.LayoutPlayBottomInfoBinding) object, fieldId);
            case 7 :
                return onChangeViewModelEpgInfoLive((androidx.lifecycle.MutableLiveData<com.sylatro.event.EpgInfo>) object, fieldId);
            case 8 :
                return onChangeViewModelEpgTitleLive((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelCategoryKeyLive((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelChannelNameLive((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole LiveData value changed, so bit 0x1 is set and true is returned.
     * Any other field id is ignored and requests no rebind.
     */
    private boolean onChangeViewModelShowListLive(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowListLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2. This shares the 0x180a read block with bannerIdLive, so a new picture path also
     * re-reads the banner id.
     */
    private boolean onChangeViewModelPicturePathLive(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPicturePathLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4, re-running the block that drives bannerImage's visibility.
     */
    private boolean onChangeViewModelShowControlLive(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowControlLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8. Banner id and picture path are re-read together and passed in one call.
     */
    private boolean onChangeViewModelBannerIdLive(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelBannerIdLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x10, re-running the block behind favoriteIcon's visibility.
     */
    private boolean onChangeViewModelFavoriteStateLive(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFavoriteStateLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x20, re-running the block behind mboundView4's visibility.
     */
    private boolean onChangeViewModelLoadingLive(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoadingLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x40. No value mask in executeBindings contains this bit, so a pass with only this bit
     * set just runs executeBindingsOn for the included binding.
     */
    private boolean onChangeBottomInfo(com.sylatro.databinding.LayoutPlayBottomInfoBinding BottomInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x80, so the EPG info is re-read and handed to bottomInfo.
     */
    private boolean onChangeViewModelEpgInfoLive(androidx.lifecycle.MutableLiveData<com.sylatro.event.EpgInfo> ViewModelEpgInfoLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x100, re-running the epgTitleImage block.
     */
    private boolean onChangeViewModelEpgTitleLive(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEpgTitleLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x200, which updates only categoryText's text, not its visibility.
     */
    private boolean onChangeViewModelCategoryKeyLive(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCategoryKeyLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x400, re-running channelNameText's text block.
     */
    private boolean onChangeViewModelChannelNameLive(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelChannelNameLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes the bits and zeroes them under the lock before reading anything. A change that arrives
     * during the pass therefore sets fresh bits and schedules another pass instead of being lost.
     * Values are gathered into locals first and written to views afterwards. Each mask is a
     * block's own bit plus 0x800 and 0x1000.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults of 0, null and false are what the views receive when the model or a
        // LiveData is null.
        int viewModelShowListLiveGetValueViewBoolTrueViewGoneViewVisible = 0;
        java.lang.String viewModelPicturePathLiveGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelBannerIdLive = null;
        int viewModelShowControlLiveGetValueViewBoolTrueViewGoneViewVisible = 0;
        com.sylatro.event.EpgInfo viewModelEpgInfoLiveGetValue = null;
        java.lang.String viewModelEpgTitleLiveGetValue = null;
        java.lang.String viewModelCategoryKeyLiveGetValue = null;
        com.sylatro.ui.player.viewmodel.PlayerViewModel viewModel = mViewModel;
        int viewModelLoadingLiveGetValueViewBoolTrueViewGoneViewVisible = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowControlLive = null;
        java.lang.Integer viewModelBannerIdLiveGetValue = null;
        int viewModelBannerIdLiveGetValueInt0 = 0;
        androidx.lifecycle.MutableLiveData<com.sylatro.event.EpgInfo> viewModelEpgInfoLive = null;
        int viewModelFavoriteStateLiveGetValueViewBoolTrueViewGoneViewVisible = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelChannelNameLive = null;
        java.lang.String viewModelChannelNameLiveGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCategoryKeyLive = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPicturePathLive = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEpgTitleLive = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowListLive = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoadingLive = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFavoriteStateLive = null;
        java.lang.Boolean viewModelShowListLiveGetValue = null;
        java.lang.Boolean viewModelFavoriteStateLiveGetValue = null;
        java.lang.Boolean viewModelShowControlLiveGetValue = null;
        java.lang.Boolean viewModelLoadingLiveGetValue = null;
        boolean viewModelShowControlLiveGetValueViewGoneViewVisible = false;

        // 0x1fbf covers every bit from 0x1 to 0x1000 except 0x40. A pass triggered only by
        // bottomInfo therefore skips all model reads.
        if ((dirtyFlags & 0x1fbfL) != 0) {


            // 0x1801 = 0x1000 | 0x800 | 0x1: this block runs on a full refresh, a new model, or a
            // showListLive change.
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showListLive
                        viewModelShowListLive = viewModel.getShowListLive();
                    }
                    // Re-points the observer for local id 0 at the current LiveData, replacing the
                    // previous model's. With null, the old registration is only removed.
                    updateLiveDataRegistration(0, viewModelShowListLive);


                    if (viewModelShowListLive != null) {
                        // read viewModel.showListLive.getValue()
                        viewModelShowListLiveGetValue = viewModelShowListLive.getValue();
                    }
                // safeUnbox turns a null Boolean into false. A true value gives categoryText
                // View.GONE, while false or a missing value gives View.VISIBLE.
                if((dirtyFlags & 0x1801L) != 0) {
                    if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowListLiveGetValue)) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showListLive.getValue())
                    viewModelShowListLiveGetValueViewBoolTrueViewGoneViewVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowListLiveGetValue) ? View.GONE : View.VISIBLE;
            }
            // 0x180a = 0x1000 | 0x800 | 0x8 | 0x2. Picture path and banner id share one block
            // because both feed the same call, so a change to either re-reads both.
            if ((dirtyFlags & 0x180aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.picturePathLive
                        viewModelPicturePathLive = viewModel.getPicturePathLive();
                        // read viewModel.bannerIdLive
                        viewModelBannerIdLive = viewModel.getBannerIdLive();
                    }
                    updateLiveDataRegistration(1, viewModelPicturePathLive);
                    updateLiveDataRegistration(3, viewModelBannerIdLive);


                    if (viewModelPicturePathLive != null) {
                        // read viewModel.picturePathLive.getValue()
                        viewModelPicturePathLiveGetValue = viewModelPicturePathLive.getValue();
                    }

                    // If the LiveData or its value is null, safeUnbox below yields a banner id of
                    // 0.
                    if (viewModelBannerIdLive != null) {
                        // read viewModel.bannerIdLive.getValue()
                        viewModelBannerIdLiveGetValue = viewModelBannerIdLive.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.bannerIdLive.getValue())
                    viewModelBannerIdLiveGetValueInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBannerIdLiveGetValue);
            }
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showControlLive
                        viewModelShowControlLive = viewModel.getShowControlLive();
                    }
                    updateLiveDataRegistration(2, viewModelShowControlLive);


                    if (viewModelShowControlLive != null) {
                        // read viewModel.showControlLive.getValue()
                        viewModelShowControlLiveGetValue = viewModelShowControlLive.getValue();
                    }
                // The sense is the reverse of showListLive: true makes bannerImage View.VISIBLE,
                // while false or null makes it View.GONE.
                if((dirtyFlags & 0x1804L) != 0) {
                    if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowControlLiveGetValue)) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showControlLive.getValue())
                    viewModelShowControlLiveGetValueViewGoneViewVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowControlLiveGetValue);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showControlLive.getValue()) ? View.VISIBLE : View.GONE
                    viewModelShowControlLiveGetValueViewBoolTrueViewGoneViewVisible = (viewModelShowControlLiveGetValueViewGoneViewVisible) ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.favoriteStateLive
                        viewModelFavoriteStateLive = viewModel.getFavoriteStateLive();
                    }
                    updateLiveDataRegistration(4, viewModelFavoriteStateLive);


                    if (viewModelFavoriteStateLive != null) {
                        // read viewModel.favoriteStateLive.getValue()
                        viewModelFavoriteStateLiveGetValue = viewModelFavoriteStateLive.getValue();
                    }
                // True shows favoriteIcon; false or null hides it with View.GONE.
                if((dirtyFlags & 0x1810L) != 0) {
                    if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelFavoriteStateLiveGetValue)) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.favoriteStateLive.getValue())
                    viewModelFavoriteStateLiveGetValueViewBoolTrueViewGoneViewVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFavoriteStateLiveGetValue) ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingLive
                        viewModelLoadingLive = viewModel.getLoadingLive();
                    }
                    updateLiveDataRegistration(5, viewModelLoadingLive);


                    if (viewModelLoadingLive != null) {
                        // read viewModel.loadingLive.getValue()
                        viewModelLoadingLiveGetValue = viewModelLoadingLive.getValue();
                    }
                // True gives mboundView4 View.GONE, so the view is visible only while loading is
                // false or unset.
                if((dirtyFlags & 0x1820L) != 0) {
                    if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingLiveGetValue)) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loadingLive.getValue())
                    viewModelLoadingLiveGetValueViewBoolTrueViewGoneViewVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingLiveGetValue) ? View.GONE : View.VISIBLE;
            }
            // The EPG info is passed on as an object without unboxing, null included.
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.epgInfoLive
                        viewModelEpgInfoLive = viewModel.getEpgInfoLive();
                    }
                    updateLiveDataRegistration(7, viewModelEpgInfoLive);


                    if (viewModelEpgInfoLive != null) {
                        // read viewModel.epgInfoLive.getValue()
                        viewModelEpgInfoLiveGetValue = viewModelEpgInfoLive.getValue();
                    }
            }
            // 0x1900 = 0x1000 | 0x800 | 0x100: re-reads only the EPG title.
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.epgTitleLive
                        viewModelEpgTitleLive = viewModel.getEpgTitleLive();
                    }
                    updateLiveDataRegistration(8, viewModelEpgTitleLive);


                    if (viewModelEpgTitleLive != null) {
                        // read viewModel.epgTitleLive.getValue()
                        viewModelEpgTitleLiveGetValue = viewModelEpgTitleLive.getValue();
                    }
            }
            // 0x1a00 re-reads the category key for categoryText's text.
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.categoryKeyLive
                        viewModelCategoryKeyLive = viewModel.getCategoryKeyLive();
                    }
                    updateLiveDataRegistration(9, viewModelCategoryKeyLive);


                    if (viewModelCategoryKeyLive != null) {
                        // read viewModel.categoryKeyLive.getValue()
                        viewModelCategoryKeyLiveGetValue = viewModelCategoryKeyLive.getValue();
                    }
            }
            // 0x1c00 re-reads the channel name for channelNameText.
            if ((dirtyFlags & 0x1c00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.channelNameLive
                        viewModelChannelNameLive = viewModel.getChannelNameLive();
                    }
                    updateLiveDataRegistration(10, viewModelChannelNameLive);


                    if (viewModelChannelNameLive != null) {
                        // read viewModel.channelNameLive.getValue()
                        viewModelChannelNameLiveGetValue = viewModelChannelNameLive.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1880L) != 0) {

                // The value is handed over even when null.
                this.bottomInfo.setPlayInfo(viewModelEpgInfoLiveGetValue);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            // This is one of two independent updates to bannerImage; the image call below runs
            // under its own mask.
            this.bannerImage.setVisibility(viewModelShowControlLiveGetValueViewBoolTrueViewGoneViewVisible);
        }
        if ((dirtyFlags & 0x180aL) != 0) {

                // bannerImage goes to a.b with the banner id (0 when unset) and the picture path.
                a.b(this.bannerImage, viewModelBannerIdLiveGetValueInt0, viewModelPicturePathLiveGetValue);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            this.favoriteIcon.setVisibility(viewModelFavoriteStateLiveGetValueViewBoolTrueViewGoneViewVisible);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

                // epgTitleImage and the title string go to a.c, with a fixed 0 as the third
                // argument.
                a.c(this.epgTitleImage, viewModelEpgTitleLiveGetValue, 0);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

            // TextViewBindingAdapter.setText returns without writing when the new text equals the
            // current text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.channelNameText, viewModelChannelNameLiveGetValue);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            // categoryText takes its text from categoryKeyLive here and its visibility from
            // showListLive below, each under its own mask.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryText, viewModelCategoryKeyLiveGetValue);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            this.mboundView4.setVisibility(viewModelLoadingLiveGetValueViewBoolTrueViewGoneViewVisible);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            this.categoryText.setVisibility(viewModelShowListLiveGetValueViewBoolTrueViewGoneViewVisible);
        }
        // Runs last, so the included binding applies its own pending changes in this same pass,
        // including the play info set above.
        executeBindingsOn(bottomInfo);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showListLive
        flag 1 (0x2L): viewModel.picturePathLive
        flag 2 (0x4L): viewModel.showControlLive
        flag 3 (0x8L): viewModel.bannerIdLive
        flag 4 (0x10L): viewModel.favoriteStateLive
        flag 5 (0x20L): viewModel.loadingLive
        flag 6 (0x40L): bottomInfo
        flag 7 (0x80L): viewModel.epgInfoLive
        flag 8 (0x100L): viewModel.epgTitleLive
        flag 9 (0x200L): viewModel.categoryKeyLive
        flag 10 (0x400L): viewModel.channelNameLive
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): null
        flag 13 (0x2000L): viewModel.loadingLive.getValue()?View.GONE:View.VISIBLE
        flag 14 (0x4000L): viewModel.loadingLive.getValue()?View.GONE:View.VISIBLE
        flag 15 (0x8000L): viewModel.showControlLive.getValue()?View.VISIBLE:View.GONE
        flag 16 (0x10000L): viewModel.showControlLive.getValue()?View.VISIBLE:View.GONE
        flag 17 (0x20000L): viewModel.favoriteStateLive.getValue()?View.VISIBLE:View.GONE
        flag 18 (0x40000L): viewModel.favoriteStateLive.getValue()?View.VISIBLE:View.GONE
        flag 19 (0x80000L): viewModel.showListLive.getValue()?View.GONE:View.VISIBLE
        flag 20 (0x100000L): viewModel.showListLive.getValue()?View.GONE:View.VISIBLE
    flag mapping end*/
}
