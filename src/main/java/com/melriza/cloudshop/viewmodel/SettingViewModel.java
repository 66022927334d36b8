/*
 * Fills two observable fields at construction: version from the package's versionName and cache
 * from CacheUtil's total cache size. getCacheSize is public, so it can be called again to refresh
 * cache.
 */
package com.melriza.cloudshop.viewmodel;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.britevo.mvvm.BaseViewModel;
import com.britevo.utils.CacheUtil;

public class SettingViewModel extends BaseViewModel {
    public ObservableField<String> version = new ObservableField<>("");//版本信息
    public ObservableField<String> cache = new ObservableField<>("");//缓存大小

    public SettingViewModel( @NonNull Application application) {
        super(application);
        String[] versionInfo = getVersionInfo();
        // Index 1 of the array holds versionName.
        version.set(versionInfo[1]);

        getCacheSize();


    }

    public void getCacheSize(){
        // Any exception is printed and swallowed, which leaves cache at its previous value, the
        // empty string at first.
        try {
            cache.set(CacheUtil.getTotalCacheSize(getApplication()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取版本信息
     */
    private String[] getVersionInfo() {
        // Index 0 gets versionCode as text and index 1 gets versionName; if the package lookup
        // fails, both entries stay null.
        String[] info = new String[2];
        PackageManager manager = getApplication().getPackageManager();
        try {
            PackageInfo packageInfo = manager.getPackageInfo(getApplication().getPackageName(), 0);
            info[0] = String.valueOf(packageInfo.versionCode);
            info[1] = packageInfo.versionName;
            return info;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info;
    }
}
