/*
 * One flat row of delivery detail with no status envelope; RequestBodyEntity.Insert holds a list
 * of these in detailInfo.
 */
package com.melriza.cloudshop.entity;

public class InsertInfoListResult {

    public String contractNo;
    public String corpNameTransfer;
    public String driverPhone;
    public String specName;
    public String driverName;
    public String driverIdCard;
    public String corpNameAssign;
    public double deliveryNum;
    public String goodsName;
    public int deliveryType;
    public String driverCarNo;
    public String customerName;
    public String busiFloor;
}
