package com.sylatro.base;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

/**
 * MVVM base screen: binds the layout, creates the view model, hands it to the binding as the
 * variable initVariableId(), then runs initData and initViewObservable.
 */
public abstract class NormalBaseActivity<V extends ViewDataBinding, VM extends ViewModel> extends FragmentActivity {
    protected V binding;
    protected VM viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
        initViewDataBinding(savedInstanceState);
        initData();
        initViewObservable();
    }

    private void initViewDataBinding(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModel = initViewModel();
        binding.setVariable(initVariableId(), viewModel);
        binding.setLifecycleOwner(this);
    }

    /** The layout resource id of this screen. */
    public abstract int initContentView(Bundle savedInstanceState);

    /** The BR id of the view model variable in the layout. */
    public abstract int initVariableId();

    public abstract VM initViewModel();

    public void initParam() {
    }

    public void initData() {
    }

    public void initViewObservable() {
    }
}
