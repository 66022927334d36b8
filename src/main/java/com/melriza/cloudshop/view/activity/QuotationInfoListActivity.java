/*
 * Shows a paged list of news records in a RecyclerView inside a swipe-to-refresh layout.
 * getRefreshData posts pageNo and pageSize with the saved credentials and handles the reply on the
 * main thread. notifyAdapter either replaces the list for page 1 or appends later pages. pageNo
 * and isRequest are shared by pull-to-refresh, the bottom-of-list scroll listener and the response
 * callbacks. pageNo is advanced before a load and rolled back when it fails, and isRequest stops a
 * second scroll-triggered load while one is pending.
 */
package com.melriza.cloudshop.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.britevo.mvvm.BaseMvvmActivity;
import com.britevo.utils.ELog;
import com.melriza.cloudshop.BR;
import com.melriza.cloudshop.R;
import com.melriza.cloudshop.RangerContext;
import com.melriza.cloudshop.adapter.NewsListAdapter;
import com.melriza.cloudshop.databinding.QuotationInfoListActivityBinding;
import com.melriza.cloudshop.entity.NewsListResult;
import com.melriza.cloudshop.entity.RequestBodyEntity;
import com.melriza.cloudshop.utils.RetrofitUtil;
import com.melriza.cloudshop.viewmodel.QuotationInfoListViewModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static com.melriza.cloudshop.ConstantsKt.OTHERLOGIN;
import static com.melriza.cloudshop.ConstantsKt.SUCCESSCODE;

public class QuotationInfoListActivity extends BaseMvvmActivity<QuotationInfoListActivityBinding, QuotationInfoListViewModel>
        implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "QuotationInfoListActivity";

    /**
     * Page counter starting at 1; the value 1 also tells notifyAdapter to replace the list rather
     * than append to it.
     */
    public int pageNo = 1;
    /**
     * Sent with every request, and also used to judge whether more pages may exist.
     */
    public int pageSize = 10;

    NewsListAdapter mAdapter;
    public List<NewsListResult.DataBean.RecordsBean> mListData;
    /**
     * Set to true when a request is sent and back to false when onNext or onError runs.
     */
    boolean isRequest = false;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.quotation_info_list_activity;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recycler.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recycler.swipeRefreshWidget.setOnRefreshListener(this);

        getRefreshData();
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the reply rebuild the adapter instead of appending duplicate
        // records.
        pageNo = 1;
        getRefreshData();
    }

    private void getRefreshData() {
        int appUserId = RangerContext.getInstance().getSharedPreferences().getInt("elion_user_id", 0);
        String appPhoneSid = RangerContext.getInstance().getSharedPreferences().getString("elion_user_phoneVsid", "default");
        // The defaults 0 and "default" mean no saved login. In that case the user is sent to
        // login, and neither the spinner nor the request starts.
        if (appUserId == 0 || appPhoneSid.equals("default")) {
            RangerContext.getInstance().startToLoginActivity(this, false);
            return;
        }
        binding.recycler.swipeRefreshWidget.setRefreshing(true);

        isRequest = true;

        RequestBodyEntity.NewsList newsList = new RequestBodyEntity.NewsList();
        newsList.pageNo = pageNo;
        newsList.pageSize = pageSize;
        // showBanner is always sent as 1 from this screen.
        newsList.showBanner = 1;
        newsList.appUserId = appUserId;
        newsList.appPhoneSid = appPhoneSid;
        Gson gson = new Gson();
        String json = gson.toJson(newsList);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RetrofitUtil.getInstance()
                .getRetrofitService()
                .newsList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewsListResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NewsListResult newsListResult) {
                        isRequest = false;
                        binding.recycler.swipeRefreshWidget.setRefreshing(false);
                        ELog.e(TAG, "----onNext----" + gson.toJson(newsListResult));
                        // A failed later page rolls pageNo back so that the next bottom scroll
                        // requests it again. For example, a failure on page 3 leaves pageNo at 2,
                        // and the next scroll raises it to 3 and retries. Page 1 is never
                        // decremented.
                        if (newsListResult.code != SUCCESSCODE && pageNo > 1) pageNo--;
                        switch (newsListResult.code) {
                            case OTHERLOGIN:
                                // OTHERLOGIN ends here without opening login and without changing
                                // the list.
                                return;

                            case SUCCESSCODE:
                                binding.recycler.swipeRefreshWidget.setVisibility(View.VISIBLE);
                                binding.recycler.noResultRl.setVisibility(View.GONE);

                                // Non-empty records are shown. An empty first page shows the
                                // no-result view, and an empty later page leaves the current list
                                // untouched.
                                if (newsListResult.data != null && newsListResult.data.records != null && newsListResult.data.records.size() > 0) {
                                    binding.recycler.noResultRl.setVisibility(View.GONE);
                                    binding.recycler.recyclerView.setVisibility(View.VISIBLE);
                                    notifyAdapter(newsListResult.data.records);
                                } else if (pageNo == 1) {
                                    binding.recycler.noResultRl.setVisibility(View.VISIBLE);
                                    binding.recycler.recyclerView.setVisibility(View.GONE);
                                }
                                return;

                            default:
                                Toast.makeText(QuotationInfoListActivity.this.getApplication(), "" + newsListResult.message, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same rollback as for a failed reply, so a network error on page 2 leaves
                        // pageNo at 1; the error itself is only logged.
                        if (pageNo > 1) pageNo--;
                        isRequest = false;
                        binding.recycler.swipeRefreshWidget.setRefreshing(false);
                        ELog.e(TAG, "----onError----" + e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void notifyAdapter(List<NewsListResult.DataBean.RecordsBean> listData){
        // Page 1 builds a new adapter around the received list and keeps that same list object as
        // mListData. Later pages are added to mListData with addAll and the existing adapter is
        // refreshed, so mAdapter must exist before any page above 1 arrives.
        if(pageNo == 1){
            mListData = listData;
            mAdapter = new NewsListAdapter(this, listData);
            binding.recycler.recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }else{
            this.mListData.addAll(listData);
            mAdapter.notifyDataSetChanged();
        }

        // A page whose size is an exact multiple of pageSize is taken as a sign that more records
        // may follow. For example, 10 records attach a listener that loads the next page, while 7
        // records clear all scroll listeners and paging stops until the next refresh.
        if (listData.size() > 0 && listData.size() % pageSize == 0) {
            binding.recycler.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        //判断是否滚动到底部
                        if (!recyclerView.canScrollVertically(1)) {
                            // isRequest keeps a second page from being requested while the
                            // previous one is still pending.
                            if (!isRequest) {
                                pageNo += 1;
                                getRefreshData();
                            }
                        }
                    }
                }
            });
        } else {
            binding.recycler.recyclerView.clearOnScrollListeners();
        }
    }
}
