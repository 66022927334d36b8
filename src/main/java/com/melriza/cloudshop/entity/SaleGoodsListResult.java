/*
 * Holds a paged list of sale postings and lets it travel inside an Android Parcel. Each of the
 * three levels implements Parcelable: writeToParcel writes fields in a fixed order, the protected
 * Parcel constructor reads them back in that same order, and a static CREATOR rebuilds instances
 * and arrays. The outer object nests DataBean through writeParcelable, and DataBean nests the
 * records through writeTypedList, so the whole tree is written and read in one pass.
 */
package com.melriza.cloudshop.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SaleGoodsListResult implements Parcelable {

    public int code;
    public boolean success;
    public String message;
    public DataBean data;

    public static class DataBean implements Parcelable {

        public int totalCount;
        public List<RecordsBean> records;

        public static class RecordsBean implements Parcelable {

            /**
             * These fields are also written by hand below, so a new field must be added to both
             * writeToParcel and the Parcel constructor.
             */
            public double goodsNum;
            public String corpName;
            public int id;
            public String endDate;
            /**
             * price, numMin and num are boxed, which is why the parcel code writes a presence byte
             * before each of them.
             */
            public Double price;
            public String brandName;
            public String goodsName;
            public int settlementType;
            public int saleArea;
            public int goodsType;
            public String specName;
            public boolean frameContractFlag;
            public int goodsId;

            public int deliveryType;
            public String settlementTypeStr;
            public String deliveryDate;
            public Double numMin;
            public Double num;
            public String gradeName;
            public String deliveryAddress;
            public String publishTime;

            /**
             * Reads fields in exactly the order writeToParcel writes them; a Parcel carries no
             * field names, so any mismatch shifts every later read. It is the only declared
             * constructor, so Java supplies no no-arg constructor for this class.
             */
            protected RecordsBean(Parcel in) {
                brandName = in.readString();
                corpName = in.readString();
                deliveryAddress = in.readString();
                deliveryType = in.readInt();
                endDate = in.readString();
                // The boolean travels as one byte, 1 for true and 0 for false.
                frameContractFlag = in.readByte() != 0;
                goodsId = in.readInt();
                goodsName = in.readString();
                goodsNum = in.readDouble();
                goodsType = in.readInt();
                id = in.readInt();
                // A zero marker byte means the Double was null and no value follows; for example
                // num = 2.5 is written as byte 1 then 2.5, and null as byte 0 alone.
                if (in.readByte() == 0) {
                    num = null;
                } else {
                    num = in.readDouble();
                }
                if (in.readByte() == 0) {
                    numMin = null;
                } else {
                    numMin = in.readDouble();
                }
                if (in.readByte() == 0) {
                    price = null;
                } else {
                    price = in.readDouble();
                }
                publishTime = in.readString();
                saleArea = in.readInt();
                settlementType = in.readInt();
                settlementTypeStr = in.readString();
                specName = in.readString();
                gradeName = in.readString();
                deliveryDate = in.readString();
            }

            /**
             * Parcelable requires this public static CREATOR; createTypedArrayList in DataBean
             * uses it to rebuild each record.
             */
            public static final Creator<RecordsBean> CREATOR = new Creator<RecordsBean>() {
                @Override
                public RecordsBean createFromParcel(Parcel in) {
                    return new RecordsBean(in);
                }

                @Override
                public RecordsBean[] newArray(int size) {
                    return new RecordsBean[size];
                }
            };

            /**
             * Returns 0 because no file descriptors are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The order here must match the Parcel constructor field by field.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(brandName);
                dest.writeString(corpName);
                dest.writeString(deliveryAddress);
                dest.writeInt(deliveryType);
                dest.writeString(endDate);
                dest.writeByte((byte) (frameContractFlag ? 1 : 0));
                dest.writeInt(goodsId);
                dest.writeString(goodsName);
                dest.writeDouble(goodsNum);
                dest.writeInt(goodsType);
                dest.writeInt(id);
                // Writes the presence byte the constructor checks before reading a Double.
                if (num == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeDouble(num);
                }
                if (numMin == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeDouble(numMin);
                }
                if (price == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeDouble(price);
                }
                dest.writeString(publishTime);
                dest.writeInt(saleArea);
                dest.writeInt(settlementType);
                dest.writeString(settlementTypeStr);
                dest.writeString(specName);
                dest.writeString(gradeName);
                dest.writeString(deliveryDate);
            }
        }

        protected DataBean(Parcel in) {
            totalCount = in.readInt();
            // Uses RecordsBean.CREATOR to rebuild each element; if writeTypedList was given null,
            // this returns null.
            records = in.createTypedArrayList(RecordsBean.CREATOR);
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(totalCount);
            // Writes the element count, then each record through its own writeToParcel; a null
            // list writes a count of -1.
            dest.writeTypedList(records);
        }
    }

    /**
     * Reads code, data, message and success in the order writeToParcel writes them.
     */
    protected SaleGoodsListResult(Parcel in) {
        code = in.readInt();
        // DataBean's class loader lets readParcelable find its CREATOR; a null data written by
        // writeParcelable comes back as null.
        data = in.readParcelable(DataBean.class.getClassLoader());
        message = in.readString();
        success = in.readByte() != 0;
    }

    public static final Creator<SaleGoodsListResult> CREATOR = new Creator<SaleGoodsListResult>() {
        @Override
        public SaleGoodsListResult createFromParcel(Parcel in) {
            return new SaleGoodsListResult(in);
        }

        @Override
        public SaleGoodsListResult[] newArray(int size) {
            return new SaleGoodsListResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        // Writes the DataBean class name and then its fields, so the reader can find the matching
        // CREATOR.
        dest.writeParcelable(data, flags);
        dest.writeString(message);
        dest.writeByte((byte) (success ? 1 : 0));
    }
}
