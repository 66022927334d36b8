package com.britevo.mvvm;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base of the data-bound screens: sets the layout of initContentView as the content, binds the
 * view model (initViewModel, else the class's VM type argument) under initVariableId, then calls
 * initParam and initData.
 */
public abstract class BaseMvvmActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseActivity {
    protected V binding;
    protected VM viewModel;

    /** The layout id of the screen. */
    public abstract int initContentView(Bundle savedInstanceState);

    /** The binding variable id the view model is set under. */
    public abstract int initVariableId();

    /** The view model to use; null lets the base create one of the class's VM type argument. */
    public VM initViewModel() {
        return null;
    }

    /** Runs once the content view exists, before initData (window and bar setup). */
    public void initParam() {
    }

    public void initData() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModel = initViewModel();
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this).get(viewModelClass(getClass()));
        }
        binding.setVariable(initVariableId(), viewModel);
        getLifecycle().addObserver(viewModel);
        initParam();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            binding.unbind();
        }
    }

    /** The second type argument (VM) the class gives its generic base, or BaseViewModel. */
    @SuppressWarnings("unchecked")
    static <VM extends BaseViewModel> Class<VM> viewModelClass(Class<?> cls) {
        Type type = cls.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            return (Class<VM>) ((ParameterizedType) type).getActualTypeArguments()[1];
        }
        return (Class<VM>) BaseViewModel.class;
    }
}
