package com.britevo.mvvm;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melriza.cloudshop.RangerContext;

/**
 * Base of the data-bound fragments: inflates the layout of initContentView, binds the view model
 * (initViewModel, else the class's VM type argument) under initVariableId and calls initData.
 * isFragmentVisible is true while the view exists and the fragment, with every parent fragment,
 * is the page shown (user-visible hint) and not hidden; each time it becomes visible
 * initImmersionBar runs if immersionBarEnabled.
 */
public abstract class BaseMvvmFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {
    protected V binding;
    protected VM viewModel;
    protected boolean isFragmentVisible;
    private boolean viewCreated;

    /** The layout id of the fragment. */
    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /** The binding variable id the view model is set under. */
    public abstract int initVariableId();

    /** The view model to use; null lets the base create one of the class's VM type argument. */
    public VM initViewModel() {
        return null;
    }

    public void initData() {
    }

    public void initImmersionBar() {
    }

    public boolean immersionBarEnabled() {
        return true;
    }

    public void startAnimActivity(Intent intent) {
        startActivity(intent);
        RangerContext.getInstance().animRightToLeftActivity(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = initViewModel();
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this).get(BaseMvvmActivity.<VM>viewModelClass(getClass()));
        }
        binding.setVariable(initVariableId(), viewModel);
        getLifecycle().addObserver(viewModel);
        initData();
        viewCreated = true;
        updateVisibility();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        updateVisibility();
        binding.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    /** Recomputes isFragmentVisible and, when it changed, that of the child fragments. */
    void updateVisibility() {
        boolean visible = viewCreated && shown(this);
        if (visible == isFragmentVisible) {
            return;
        }
        isFragmentVisible = visible;
        onVisibilityChanged(visible);
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof BaseMvvmFragment) {
                ((BaseMvvmFragment<?, ?>) child).updateVisibility();
            }
        }
    }

    void onVisibilityChanged(boolean visible) {
        if (visible && immersionBarEnabled()) {
            initImmersionBar();
        }
    }

    private static boolean shown(Fragment fragment) {
        return fragment == null
                || (fragment.getUserVisibleHint() && !fragment.isHidden() && shown(fragment.getParentFragment()));
    }
}
