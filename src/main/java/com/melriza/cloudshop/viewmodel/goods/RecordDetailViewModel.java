/*
 * Builds the text of a pickup request letter from one record detail result. The selling company
 * becomes the salutation, and the contract, goods and warehouse details fill the body.
 */
package com.melriza.cloudshop.viewmodel.goods;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.britevo.mvvm.BaseViewModel;
import com.melriza.cloudshop.entity.RecordDetailResult;

public class RecordDetailViewModel extends BaseViewModel {
    public RecordDetailViewModel(@NonNull Application application) {
        super(application);
    }

    public ObservableField<String> contextInfo = new ObservableField<>("");

    public ObservableField<String> cername = new ObservableField<>("");

    public void setInfo(RecordDetailResult mInfoResult) {
        cername.set(mInfoResult.data.saleCorpName+"：");
        // Fields are joined by plain concatenation, so a null field appears as the text "null".
        // The leading spaces indent the paragraph.
        contextInfo.set("        我司委派下列车辆到贵司提（合同编号："+mInfoResult.data.erpContractNo+"）"+mInfoResult.data.goodsName+" "+mInfoResult.data.brandName+" " +mInfoResult.data.specName+"，车辆信息如下，望贵司协助办理提货，提货地点："+mInfoResult.data.warehouseName);
    }
}
