/*
 * Holds the bound display strings for one pickup record. setInfo fills the order label, manager
 * name and quantity, and setLeft fills the remaining quantity separately, so either can be
 * refreshed alone.
 */
package com.melriza.cloudshop.viewmodel.goods;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.britevo.mvvm.BaseViewModel;

public class GoodsRecordViewModel extends BaseViewModel {


    /**
     * Each field starts as an empty string, so bound views show nothing before setInfo or setLeft
     * runs.
     */
    public ObservableField<String> mOrderCode = new ObservableField<>("");//订单号
    public ObservableField<String> mCerName = new ObservableField<>("");//采购经理
    public ObservableField<String> mNumber = new ObservableField<>("");//提货数量
    public ObservableField<String> mLeftNumber = new ObservableField<>("");//剩余提货数量

    public GoodsRecordViewModel(@NonNull Application application) {
        super(application);

    }

    /**
     * When frameContractFlag is true, number is ignored and the quantity always shows as "-吨".
     */
    public void setInfo(String code, String cerName, double number, boolean frameContractFlag) {
        mOrderCode.set("订单号：" + code);
        mCerName.set(cerName);
        if (frameContractFlag) {
            mNumber.set("-吨");
        } else {
            // Java formats the double directly, so 10 shows as "10.0吨" and 12.5 as "12.5吨".
            mNumber.set(number + "吨");
        }
    }

    public void setLeft(double number) {
        mLeftNumber.set(number + "吨");
    }
}
