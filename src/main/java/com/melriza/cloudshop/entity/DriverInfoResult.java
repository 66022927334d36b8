/*
 * Status envelope whose data holds one driver's name, ID card number and phone, all as strings.
 */
package com.melriza.cloudshop.entity;

public class DriverInfoResult {

    public int code;
    public boolean success;
    public String message;
    public DataBean data;

    public static class DataBean {

        public String driverName;
        public String driverIdCard;
        public String driverPhone;
    }
}
