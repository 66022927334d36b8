/*
 * Keeps one process-wide instance that is created only by init. Creating it sets up the debug flag
 * and the log level, loads the default shared preferences and configures the global image loader.
 * getInstance returns null until init has run. The two startToLoginActivity overloads start a VIEW
 * intent on an "authorization" deep link and then play a slide transition when the context is an
 * Activity. Only the boolean overload also clears the cached login flag, clears the task and may
 * finish the caller.
 */
package com.melriza.cloudshop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.britevo.common.RangerAuthImageDownloader;
import com.britevo.utils.Debug;
import com.britevo.utils.ELog;

import java.io.File;
import java.io.IOException;

/**
 * 封装的上下文，用于
 * 获取context对象
 * 退出登录
 */
public class RangerContext {

    /**
     * Stays null until the first init call and is never reassigned after that.
     */
    private static RangerContext mRangerContext;
    private SharedPreferences mPreferences;

    public static RangerContext getInstance(){
        return mRangerContext;
    }

    /**
     * Only the first call creates the instance, so later calls are ignored even if they pass a
     * different context. The application context is stored so that no Activity passed in is kept
     * alive by the singleton.
     */
    static void init(Context context){
        if (mRangerContext == null) {
            mRangerContext = new RangerContext(context.getApplicationContext());
        }
    }

    private RangerContext(Context context) {
        Debug.init(context);
        // Outside debug builds the log level is raised to ASSERT, which suppresses every
        // lower-priority message.
        if (!Debug.isDebug) {
            ELog.setLevel(Log.ASSERT);
        }
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // getDefaultConfig runs twice here, building two configurations, and only the second one
        // is passed to the loader. The null check covers the case where the builder threw an
        // IOException and no configuration came back.
        if (context != null && getDefaultConfig(context) != null) {
            ImageLoader.getInstance().init(getDefaultConfig(context));
        }
    }

    /*
     * imageloader的配置类
     */
    private ImageLoaderConfiguration getDefaultConfig(Context context) {
        //获取应用分配的最大内存
        int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        //获取当前有效的路径
        File cacheDir = StorageUtils.getOwnCacheDirectory(context, context.getPackageName() + "/cache/image/");
        //缓存文件的最大总大小
        long diskCache = 0;
        // Stays null if the builder throws an IOException, and the constructor checks for that
        // before it initialises the loader.
        ImageLoaderConfiguration configuration = null;
        try {
            // The memory cache is one eighth of the maximum heap, so a 256 MB heap gives 32 MB.
            // The three loader threads run at NORM_PRIORITY minus 2, which is priority 3.
            configuration = new ImageLoaderConfiguration.Builder(context)
                    .threadPoolSize(3)
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                    .denyCacheImageMultipleSizesInMemory()
                    .memoryCache(new LruMemoryCache(memoryCacheSize))
                    .diskCache(new LruDiskCache(cacheDir, new Md5FileNameGenerator(), diskCache))
                    .imageDownloader(new RangerAuthImageDownloader(context))
                    .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                    .imageDownloader(new BaseImageDownloader(context, 5 * 1000, 10 * 1000))
                    .build();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Turns on the image library's own logging whatever the debug flag says.
        L.writeLogs(true);
        return configuration;
    }

    /**
     * 获取sharePreferences
     *
     * @return 返回SharedPreferences实例
     */
    public SharedPreferences getSharedPreferences() {
        return mPreferences;
    }

    /**
     * 转向登录页面
     */
    public void startToLoginActivity(Context context, boolean going) {
        if (context == null) {
            return;
        }

        // The cached login flag is cleared before navigating, and apply writes it to disk
        // asynchronously.
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean("HAS_LOGIN_CACHE", false);
        editor.apply();

        Uri uri = Uri.parse("elion://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("authorization").appendQueryParameter("tag", "h5").build();

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // CLEAR_TASK only works together with NEW_TASK; the pair removes the existing task so the
        // login screen becomes its root.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // A non-Activity context gets no transition and is never finished.
        if (!(context instanceof Activity)) {
            return;
        }
        animRightToLeftActivity((Activity) context);
        // The caller is finished only when going is false.
        if (!going) {
            ((Activity) context).finish();
        }

    }

    /**
     * tipFlag == 1 需要用户手动登录
     * tipFlag==0 不需要提示给出界面
     * @param context
     * @param tipFlag
     */
    public void startToLoginActivity(Context context, int tipFlag) {
        // Unlike the boolean overload, this one leaves the login flag and the task untouched. It
        // adds NEW_TASK only for non-Activity contexts, because starting an activity from those
        // requires it. Only tipFlag 1 shows a toast; every other value shows nothing.
        if (context == null) {
            return;
        }
        Uri uri = Uri.parse("elion://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("authorization").appendQueryParameter("tag", "h5").build();

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if(tipFlag==1){
            Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
        }

        if (context instanceof Activity) {
            animRightToLeftActivity((Activity) context);
        }

    }


    /**
     * 左移动画（向左推）
     *
     * @param activity Activity 透过这个Activity的context来进行相关操作
     */
    public void animLeftToRightActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // Does nothing for null. overridePendingTransition affects only the transition started
        // just before it, so callers must invoke it right after startActivity or finish.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * 右移动画（向右推）
     *
     * @param activity Activity 透过这个Activity的context来进行相关操作
     */
    public void animRightToLeftActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // Uses the same null guard and timing rule as animLeftToRightActivity, but with the
        // slide_in_left and slide_out_left resources.
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }
}
