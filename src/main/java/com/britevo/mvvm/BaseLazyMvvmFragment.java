package com.britevo.mvvm;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * A fragment that loads its data late: initLazyData runs once its view is prepared (isPrepare,
 * after initData) and it is first visible (isFragmentVisible). A view the pager destroys and
 * creates again is loaded again.
 */
public abstract class BaseLazyMvvmFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseMvvmFragment<V, VM> {
    protected boolean isPrepare;
    private boolean isFirstLoad = true;

    protected void initLazyData() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isPrepare = true;
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepare = false;
        isFirstLoad = true;
    }

    @Override
    void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        lazyLoad();
    }

    private void lazyLoad() {
        if (isPrepare && isFragmentVisible && isFirstLoad) {
            isFirstLoad = false;
            initLazyData();
        }
    }
}
