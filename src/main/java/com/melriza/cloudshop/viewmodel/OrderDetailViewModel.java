/*
 * Formats an order detail result for binding. setViewShow stores the result, then derives the unit
 * price, total, unpaid amount and spec text into observable fields, all read from its data, so
 * both the result and its data must be non-null.
 */
package com.melriza.cloudshop.viewmodel;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.britevo.mvvm.BaseViewModel;
import com.melriza.cloudshop.entity.OrderDetailResult;

public class OrderDetailViewModel extends BaseViewModel {

    public ObservableField<OrderDetailResult> orderDetailResult = new ObservableField<OrderDetailResult>();//订单详情

    // 单价
    public ObservableField<String> priceShow = new ObservableField<>();

    // 总金额
    public ObservableField<String> totalAmount = new ObservableField<>();

    // 未付金额
    public ObservableField<String> noPayedAmount = new ObservableField<>();

    //商品规格
    public ObservableField<String> specNameInfo = new ObservableField<>();

    public OrderDetailViewModel( @NonNull Application application) {
        super(application);
    }

    public void setViewShow(OrderDetailResult orderDetailResult){
        this.orderDetailResult.set(orderDetailResult);
        // A null or zero unit price shows 面谈; otherwise the price's string form gets 元/吨, so 500
        // shows 500元/吨.
        if (orderDetailResult.data.price==null){
            priceShow.set("面谈");
        }else if (orderDetailResult.data.price.doubleValue()==0.0){
            priceShow.set("面谈");
        }else {
            priceShow.set(orderDetailResult.data.price+"元/吨");
        }
        // Amounts are joined to 元 as they are, with no rounding or grouping, so 1500.5 shows
        // 1500.5元.
        totalAmount.set(orderDetailResult.data.totalAmount + "元");
        noPayedAmount.set(orderDetailResult.data.noPayedAmout + "元");
        // Here the slash comes before the grade name: spec A with grade B gives A/B, grade B alone
        // gives /B, and spec A alone gives A.
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(orderDetailResult.data.specName)){
            stringBuilder.append(orderDetailResult.data.specName);
        }
        if (!TextUtils.isEmpty(orderDetailResult.data.gradeName)){
            stringBuilder.append("/");
            stringBuilder.append(orderDetailResult.data.gradeName);
        }
        specNameInfo.set(stringBuilder.toString());
    }


}
