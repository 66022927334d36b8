/*
 * Turns one sale-goods record into display text. setRecordsBean stores the record, builds the
 * observable goodsInfo from its spec and grade names, and computes the plain priceShow string from
 * its price.
 */
package com.melriza.cloudshop.viewmodel;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.britevo.mvvm.BaseViewModel;
import com.melriza.cloudshop.entity.SaleGoodsListResult;

public class GoodsInfoDetailViewModel extends BaseViewModel {
    private final static String TAG = "GoodsInfoDetailViewModel";

    public ObservableField<String> goodsInfo = new ObservableField<>("");

    public String priceShow;

    public SaleGoodsListResult.DataBean.RecordsBean recordsBean;
    public GoodsInfoDetailViewModel( @NonNull Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    /**
     * recordsBean must not be null, because its fields are read straight away.
     */
    public void setRecordsBean(SaleGoodsListResult.DataBean.RecordsBean recordsBean){
        this.recordsBean = recordsBean;

        // The slash follows the spec name, and empty names are skipped: spec A with grade B gives
        // A/B.
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(recordsBean.specName)){
            stringBuilder.append(recordsBean.specName);
            stringBuilder.append("/");
        }
        if (!TextUtils.isEmpty(recordsBean.gradeName)){
            stringBuilder.append(recordsBean.gradeName);
        }
        goodsInfo.set(stringBuilder.toString());

        // A null or zero price shows 面谈. Any other price gets /吨 after its string form, so a price
        // of 1200 gives 1200/吨.
        if (recordsBean.price==null){
            priceShow = "面谈";
        }else if (recordsBean.price.doubleValue()==0.0){
            priceShow = "面谈";
        }else {
            priceShow = recordsBean.price+"/吨";
        }
    }
}
