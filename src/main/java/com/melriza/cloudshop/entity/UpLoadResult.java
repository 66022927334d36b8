/*
 * Holds an upload response: code, success and message, plus a list of file entries with code,
 * name, path, size, type and user id.
 */
package com.melriza.cloudshop.entity;

import java.util.List;

public class UpLoadResult {

    public int code;
    public boolean success;
    public String message;
    public List<DataBean> data;

    public static class DataBean {

        public String fileCode;
        public String fileName;
        public String filePath;
        public int fileSize;
        public String fileType;
        public int userId;
    }
}
