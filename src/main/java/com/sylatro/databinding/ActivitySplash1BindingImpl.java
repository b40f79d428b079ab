/*
 * Binds the splash screen to a SplashViewModel with a dirty-bit scheme. Three LiveData sources own
 * bits 0x1 to 0x4, the model owns 0x8, and a full refresh owns 0x10. A model change or a LiveData
 * change sets bits and schedules a rebind. executeBindings takes and clears the bits and re-reads
 * and re-registers the affected LiveData. It then passes the logo id and boot picture to a.a with
 * mboundView1, and the toast text to subtitleText.
 */
package com.sylatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.goldze.mvvmhabit.a.b.a.a;

public class ActivitySplash1BindingImpl extends ActivitySplash1Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only start_image and progress_bar are mapped by id, to slots 3 and 4. Slots 0 to 2 are found
     * by tag, and there are no includes.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sylatro.R.id.start_image, 3);
        sViewsWithIds.put(com.sylatro.R.id.progress_bar, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    /**
     * mapBindings fills five slots, indices 0 to 4.
     */
    public ActivitySplash1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySplash1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed LiveData fields, handled as local ids 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Leaves only the full-refresh bit set, so the first pass writes every view.
        invalidateAll();
    }

    /**
     * Assigns exactly 0x10, which every mask in executeBindings contains.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 5, cast to SplashViewModel. Any other id returns false without
     * changing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (5 == variableId) {
                setViewModel((com.sylatro.ui.splash.viewmodel.SplashViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Bit 0x8 makes both read blocks fetch their LiveData from the new model. A null model gives
     * null values and drops the old registrations.
     */
    public void setViewModel(@Nullable com.sylatro.ui.splash.viewmodel.SplashViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Local ids 0, 1 and 2 must match the first argument of the updateLiveDataRegistration calls
     * below. An unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLogoResIdLiveData((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelToastLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelBootPictureLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value change, field id 0, sets 0x1 and returns true, which lets the base class
     * schedule a rebind.
     */
    private boolean onChangeViewModelLogoResIdLiveData(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLogoResIdLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, which re-runs only the toast text block.
     */
    private boolean onChangeViewModelToastLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelToastLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4. This shares the 0x1d block with the logo id, so both are read again.
     */
    private boolean onChangeViewModelBootPictureLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelBootPictureLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes the bits under the lock before reading. A change arriving mid-pass
     * therefore schedules another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelLogoResIdLiveDataGetValueInt0 = 0;
        java.lang.Integer viewModelLogoResIdLiveDataGetValue = null;
        java.lang.String viewModelToastLiveDataGetValue = null;
        java.lang.String viewModelBootPictureLiveDataGetValue = null;
        com.sylatro.ui.splash.viewmodel.SplashViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelToastLiveData = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelBootPictureLiveData = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelLogoResIdLiveData = null;

        // 0x1f covers all five bits, so any dirty state enters the read phase.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x1d = 0x10 | 0x8 | 0x4 | 0x1. Logo id and boot picture are read together because
            // they feed one call, so a change to either re-reads both.
            if ((dirtyFlags & 0x1dL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.logoResIdLiveData
                        viewModelLogoResIdLiveData = viewModel.getLogoResIdLiveData();
                        // read viewModel.bootPictureLiveData
                        viewModelBootPictureLiveData = viewModel.getBootPictureLiveData();
                    }
                    updateLiveDataRegistration(0, viewModelLogoResIdLiveData);
                    updateLiveDataRegistration(2, viewModelBootPictureLiveData);


                    // If the LiveData or its value is null, safeUnbox below leaves the logo id at
                    // 0.
                    if (viewModelLogoResIdLiveData != null) {
                        // read viewModel.logoResIdLiveData.getValue()
                        viewModelLogoResIdLiveDataGetValue = viewModelLogoResIdLiveData.getValue();
                    }

                    if (viewModelBootPictureLiveData != null) {
                        // read viewModel.bootPictureLiveData.getValue()
                        viewModelBootPictureLiveDataGetValue = viewModelBootPictureLiveData.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.logoResIdLiveData.getValue())
                    viewModelLogoResIdLiveDataGetValueInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLogoResIdLiveDataGetValue);
            }
            // 0x1a = 0x10 | 0x8 | 0x2: only the toast text is read here.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.toastLiveData
                        viewModelToastLiveData = viewModel.getToastLiveData();
                    }
                    updateLiveDataRegistration(1, viewModelToastLiveData);


                    if (viewModelToastLiveData != null) {
                        // read viewModel.toastLiveData.getValue()
                        viewModelToastLiveDataGetValue = viewModelToastLiveData.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1dL) != 0) {

                // mboundView1 receives the logo id (0 when unset) and the boot picture path in one
                // call.
                a.a(this.mboundView1, viewModelLogoResIdLiveDataGetValueInt0, viewModelBootPictureLiveDataGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The toast value becomes subtitleText's text; a null value is passed through as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelToastLiveDataGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.logoResIdLiveData
        flag 1 (0x2L): viewModel.toastLiveData
        flag 2 (0x4L): viewModel.bootPictureLiveData
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
