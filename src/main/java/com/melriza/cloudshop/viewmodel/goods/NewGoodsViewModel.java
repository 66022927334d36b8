/*
 * Turns one goods detail entry into bound display strings for a new pickup screen. setInfo maps
 * the entry's fields and setLeft supplies the remaining quantity on its own. Any field that
 * setInfo skips keeps whatever value it held before.
 */
package com.melriza.cloudshop.viewmodel.goods;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.britevo.mvvm.BaseViewModel;
import com.melriza.cloudshop.entity.GoodsDetailResult;

public class NewGoodsViewModel extends BaseViewModel {


    //采购经理
    public ObservableField<String> customerName = new ObservableField<>("");
    //合同
    public ObservableField<String> contract = new ObservableField<>("");
    //交货方式
    public ObservableField<String> deliveryType = new ObservableField<>("");
    //货品信息
    public ObservableField<String> goodsInfo = new ObservableField<>("");
    //时间
    public ObservableField<String> time = new ObservableField<>("");

    //剩余提货数量
    public ObservableField<String> mLeftNumber = new ObservableField<>("");

    public NewGoodsViewModel(@NonNull Application application) {
        super(application);

    }


    public void setInfo(GoodsDetailResult.DataBean mDataBean) {
        customerName.set(mDataBean.customerName);
        // The ERP contract number wins when it is non-empty; otherwise the plain contract number
        // is shown, even if that one is empty.
        if(!TextUtils.isEmpty(mDataBean.erpContractNo)){
            contract.set(mDataBean.erpContractNo);
        }else{
            contract.set(mDataBean.contractNo);
        }
        // Only codes 1 (self pickup) and 2 (delivery) are mapped; any other code leaves the
        // previous text in place.
        if(mDataBean.deliveryType == 1){
            deliveryType.set("自提");
        }else if(mDataBean.deliveryType == 2){
            deliveryType.set("送货");
        }
        StringBuilder builder = new StringBuilder();
        if(!TextUtils.isEmpty(mDataBean.goodsName)){
            builder.append(mDataBean.goodsName);
        }
        // Each later part is preceded by a slash, so name "A", empty spec and grade "G" give
        // "A/G".
        if(!TextUtils.isEmpty(mDataBean.specName)){
            builder.append("/");
            builder.append(mDataBean.specName);
        }
        if(!TextUtils.isEmpty(mDataBean.gradeName)){
            builder.append("/");
            builder.append(mDataBean.gradeName);
        }
        goodsInfo.set(builder.toString());
        // With no date, the time field is left as it was rather than cleared.
        if(!TextUtils.isEmpty(mDataBean.currentSysDate)){
            time.set("提货日期："+mDataBean.currentSysDate);
        }
        customerName.set(mDataBean.customerName);

    }

    public void setLeft(double number){
        mLeftNumber.set(number+"吨");
    }
}
