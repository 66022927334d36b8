/*
 * Hosts the app's five main screens in a pager driven by a bottom navigation bar, and runs an
 * in-app update flow alongside them. initData builds the pager and bar, then queryAppVersion asks
 * the server for the latest version and compares it with the installed versionName. If the
 * installed one is older, the flow goes checkPermission, then checkShowDialog, then the update
 * dialog and download. DownLoadTask reports through mHandler to handleMessage, and a finished
 * download goes through checkInstallPermission to installApk, which installs only an APK signed
 * like the running app. The dialog views, appUrl, filepath and isUpdate are shared fields set
 * along this path and read later in it, so the steps must run in this order.
 */
package com.melriza.cloudshop.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.britevo.bottom.BottomNavigationBar;
import com.britevo.bottom.BottomNavigationEntity;
import com.britevo.mvvm.BaseMvvmActivity;
import com.britevo.utils.ELog;
import com.britevo.utils.InstallUtils;
import com.melriza.cloudshop.BR;
import com.melriza.cloudshop.R;
import com.melriza.cloudshop.RangerContext;
import com.melriza.cloudshop.RxBusEvent;
import com.melriza.cloudshop.common.FileDownloadThread;
import com.melriza.cloudshop.databinding.MainActivityBinding;
import com.melriza.cloudshop.entity.AppInfoResult;
import com.melriza.cloudshop.entity.RequestBodyEntity;
import com.melriza.cloudshop.utils.RetrofitUtil;
import com.melriza.cloudshop.view.fragment.GoodsFragment;
import com.melriza.cloudshop.view.fragment.HomeFragment;
import com.melriza.cloudshop.view.fragment.OrderFragment;
import com.melriza.cloudshop.view.fragment.PersonalFragment;
import com.melriza.cloudshop.view.fragment.SaleFragment;
import com.melriza.cloudshop.viewmodel.MainViewModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import static com.melriza.cloudshop.ConstantsKt.GET_UNKNOWN_APP_SOURCES_REQUEST_CODE;
import static com.melriza.cloudshop.ConstantsKt.INSTALL_PACKAGE_REQUEST_CODE;
import static com.melriza.cloudshop.ConstantsKt.SUCCESSCODE;

public class MainActivity extends BaseMvvmActivity<MainActivityBinding, MainViewModel> implements ViewPager.OnPageChangeListener, Handler.Callback, View.OnClickListener {
    private static final String TAG ="MainActivity";
    /**
     * Holds the five pages. Their order must match the bottom bar entries, because a bar position
     * is used directly as a pager index.
     */
    private List<Fragment> fragmentList = null;
    /**
     * Message codes that DownLoadTask posts to mHandler and handleMessage handles on the main
     * thread.
     */
    private final int DOWNLOAD_PROGRESS = 1;
    private final int DOWNLOAD_DONE = 2;
    private final int DOWNLOAD_FAIL = 3;
    /**
     * The views from here to mUpdateLL exist only after setUpdateDialog has run; download progress
     * and onClick both use them.
     */
    ProgressBar mProgress;
    TextView mCurrentProgress;
    TextView mQueryTextView;
    TextView mCancelTextView;
    TextView mVersionTextView;
    LinearLayout mUpdateLL;
    /**
     * Set only when the server reports a newer version; read by onClick and checkShowDialog to
     * start the download.
     */
    String appUrl;
    private Handler mHandler;
    AlertDialog updateAlertDialog;
    String mUpdateVersionName;
    String mVersionName;
    /**
     * Filled by getVersionInfo: index 0 is the versionCode as text, index 1 the versionName; an
     * entry stays null if the package lookup fails.
     */
    String[] versionInfo;
    /**
     * Time of the last back press that showed the exit toast; 0 means none yet.
     */
    private long exitTime = 0;
    /**
     * True when the server marks the update as required. The dialog then starts downloading at
     * once and hides the cancel and confirm buttons.
     */
    private boolean isUpdate = false;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.main_activity;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Pages 0 to 4 here line up with the five bar entries made in initBottom.
        fragmentList = new ArrayList<>();
        fragmentList.add(new HomeFragment());
        fragmentList.add(new SaleFragment());
        fragmentList.add(new OrderFragment());
        fragmentList.add(new GoodsFragment());
        fragmentList.add(new PersonalFragment());
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager());
        binding.mainViewpager.setAdapter(fragmentPagerAdapter);
        binding.mainViewpager.setCurrentItem(0,false);
        binding.mainViewpager.addOnPageChangeListener(this);
        initBottom();
        // Records that the splash has been shown, so the flag persists for later starts.
        SharedPreferences.Editor edit = RangerContext.getInstance().getSharedPreferences().edit();
        edit.putBoolean("HAVE_SPLASH_SHOW", true);// 表明splash已经显示
        edit.apply();
        // The handler is created before queryAppVersion, because a download started from its
        // result posts messages through mHandler.
        mHandler = new Handler(this);
        // Read before the request is sent, because onNext compares against versionInfo[1].
        versionInfo = getVersionInfo();
        queryAppVersion();
        // Registers only once, so a second initData call does not subscribe twice; onDestroy
        // unregisters.
        if (!RxBus.get().hasRegistered(this)) {
            RxBus.get().register(this);
        }
    }

    private void queryAppVersion() {
        RequestBodyEntity.QueryAppVersion queryAppVersion = new RequestBodyEntity.QueryAppVersion();
        // Fixed request values sent with every version query, serialized to JSON as the request
        // body.
        queryAppVersion.phoneType = 0;
        queryAppVersion.appType = 5;
        Gson gson = new Gson();
        String json = gson.toJson(queryAppVersion);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RetrofitUtil.getInstance().getRetrofitService().queryAppVersion(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppInfoResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(AppInfoResult appInfoResult) {
                        // The network call runs on the io scheduler and the result arrives on the
                        // main thread, so UI work here is allowed.
                        ELog.e(TAG,"----onNext----" + gson.toJson(appInfoResult));
                        if (appInfoResult.code == SUCCESSCODE) {
                            mVersionName = versionInfo[1];
                            mUpdateVersionName = appInfoResult.data.appVersion;
                            // An update is offered only when the installed versionName is before
                            // appVersion. Equal or later names end the flow here.
                            if (compareVersion(mVersionName, mUpdateVersionName) < 0) {
                                appUrl = appInfoResult.data.appUrl;
                                // Both branches go on to checkPermission; only isUpdate differs. A
                                // value of 1 means a required update, and any other value means
                                // the user may choose.
                                if (appInfoResult.data.isUpdate == 1) {
                                    isUpdate = true;
                                    checkPermission();
                                } else {
                                    isUpdate = false;
                                    checkPermission();
                                }
                            }
                        } else {
                            // A non-success code shows the server message; the version is not
                            // compared and no dialog opens.
                            Toast.makeText(getApplication(), "" + appInfoResult.message, Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // A failed request is only logged; no dialog or retry follows.
                        ELog.e(TAG, "----onError----" + e);
                    }
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Compares dotted version names part by part as numbers, so "1.2.10" is after "1.2.4".
     */
    private static int compareVersion(String a, String b) {
        // Splits on literal dots; the backslashes are needed because split takes a regular
        // expression.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // A part that one name lacks counts as an empty string. For example, "1.2" against
            // "1.2.0" compares "" with "0", giving -1, so "1.2" sorts first.
            String p = i < x.length ? x[i] : "", q = i < y.length ? y[i] : "";
            // A longer part sorts later, and parts of equal length compare as strings. For
            // "1.2.10" against "1.2.4", the third parts have lengths 2 and 1, so the result is 1.
            // The result's sign, not its size, is what callers use.
            int c = p.length() != q.length() ? p.length() - q.length() : p.compareTo(q);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private void initBottom() {
        List<BottomNavigationEntity> bottomNavigationBars = new ArrayList<>();
        // The five entries must stay in the same order as fragmentList.
        BottomNavigationEntity homeEntity = new BottomNavigationEntity("首页", R.mipmap.zero_normal, R.mipmap.zero_pressed);
        BottomNavigationEntity saleEntity = new BottomNavigationEntity("销售", R.mipmap.first_normal, R.mipmap.first_pressed);
        BottomNavigationEntity purchaseEntity = new BottomNavigationEntity("采购", R.mipmap.second_normal, R.mipmap.second_pressed);
        BottomNavigationEntity receptionEntity = new BottomNavigationEntity("派车", R.mipmap.three_normal, R.mipmap.three_pressed);
        BottomNavigationEntity personalEntity = new BottomNavigationEntity("我的", R.mipmap.four_normal, R.mipmap.four_pressed);
        bottomNavigationBars.add(homeEntity);
        bottomNavigationBars.add(saleEntity);
        bottomNavigationBars.add(purchaseEntity);
        bottomNavigationBars.add(receptionEntity);
        bottomNavigationBars.add(personalEntity);
        binding.bottomNavigationBar.setEntities(bottomNavigationBars);
        binding.bottomNavigationBar.setCurrentPosition(0);
        binding.bottomNavigationBar.setBnbItemSelectListener(new BottomNavigationBar.IBnbItemSelectListener() {
            @Override
            public void onBnbItemSelect(int position) {
                // Jumps without a scroll animation so the pager matches the tapped bar item at
                // once.
                binding.mainViewpager.setCurrentItem(position,false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initData so the bus keeps no reference to a destroyed
        // activity.
        RxBus.get().unregister(this);
    }

    /**
     * type is used both as the bottom bar position and as the pager index, so it must lie in 0..4.
     * Events with flush false are ignored.
     */
    @Subscribe
    public void onEventMainThread(RxBusEvent.MainFlushMainEvent event) {
        if (event.flush) {
            binding.bottomNavigationBar.setCurrentPosition(event.type);
            binding.mainViewpager.setCurrentItem(event.type,false);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Pages 0 and 3 only set the navigation bar color, and pages 1 and 2 also make the status
        // bar white with dark icons. Page 4 has no case, so it keeps whatever the previous page
        // set.
        switch (position){
            case 0:
            case 3:
                ImmersionBar.with(this)
                        .navigationBarColor(R.color.ranger_color_black)
                        .init();
                break;
            case 1:
            case 2:
                ImmersionBar.with(this)
                        .statusBarColor(R.color.ranger_color_white)
                        .statusBarDarkFont(true)
                        .navigationBarColor(R.color.ranger_color_black)
                        .init();
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch(id){
            case R.id.cancel_tv:
                // The dialog can be null if cancel is reached before setUpdateDialog ran.
                if(updateAlertDialog != null){
                    updateAlertDialog.dismiss();
                }
                break;
            case R.id.query_tv:
                // Hides the buttons and shows 0% before the download starts, so the progress
                // messages have a visible text view to update.
                if(!TextUtils.isEmpty(appUrl)){
                    mUpdateLL.setVisibility(View.GONE);
                    mCurrentProgress.setVisibility(View.VISIBLE);
                    mCurrentProgress.setText("0%");
                    download(appUrl,Environment.getExternalStorageDirectory());
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super stops the default back handling from closing the
        // activity, so exit decides.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出程序
     */
    private void exit() {
        // The first press, or any press more than 2000 ms after the last toast, only warns and
        // records the time. A second press within 2000 ms finishes the activity and ends the
        // process.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序",
                    Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    /**
     * Serves the existing fragmentList entries, so the pager shows the same five fragment
     * instances that initData created.
     */
    private class FragmentPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        private FragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
            super.destroyItem(container, position, object);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    private String[] getVersionInfo() {
        // A fixed two-slot array; see versionInfo for what each slot holds.
        String[] version = new String[2];
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            version[0] = String.valueOf(packInfo.versionCode);
            version[1] = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    private void checkInstallPermission() {
        // On API 26 and above, installing needs the unknown-sources grant. Without it, the request
        // result in onRequestPermissionsResult continues the flow; earlier versions install
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean canInstall = getPackageManager().canRequestPackageInstalls();
            if (canInstall) {
                installApk();
            } else {
                //请求安装未知应用来源的权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, INSTALL_PACKAGE_REQUEST_CODE);
            }
        } else {
            installApk();
        }
    }

    private void installApk() {
        // filepath was set by download, so this runs only after a download has chosen the target
        // file.
        File apkFile = new File(filepath);
        // A file that fails the check is deleted, so a later attempt cannot install it.
        if (hasOwnPackageSignature(apkFile)) {
            InstallUtils.install(this, apkFile);
        } else {
            apkFile.delete();
            toast("安装包校验失败！");
        }
    }

    private boolean hasOwnPackageSignature(File apkFile) {
        PackageManager packageManager = getPackageManager();
        // Reads the downloaded archive's package name and signatures without installing it; null
        // means the file could not be parsed as a package.
        PackageInfo archiveInfo = packageManager.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
        // The archive must name this app's own package; otherwise the check fails before
        // signatures are compared.
        if (archiveInfo == null || archiveInfo.signatures == null || !getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Passes only when the archive's signatures and the installed app's signatures are
            // equal arrays, in the same order.
            return installedInfo.signatures != null && Arrays.equals(archiveInfo.signatures, installedInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void checkPermission() {
        // On API 16 and above, storage read and write must be granted before the dialog opens. If
        // they are denied, only a toast appears and no dialog is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (PermissionsUtil.hasPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                checkShowDialog();
            } else {
                PermissionsUtil.requestPermission(MainActivity.this, new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permissions) {
                        checkShowDialog();
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permissions) {
                        //用户拒绝
                        toast("请打开用户权限！");
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        } else {
            checkShowDialog();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only INSTALL_PACKAGE_REQUEST_CODE is handled. If it is refused, the user is sent to the
        // unknown-sources settings screen, and onActivityResult resumes from there.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case INSTALL_PACKAGE_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    installApk();
                } else {
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES), GET_UNKNOWN_APP_SOURCES_REQUEST_CODE);
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case GET_UNKNOWN_APP_SOURCES_REQUEST_CODE:
                // Checks the install grant again after returning from settings. If it is still
                // missing, the permission is requested again, so the flow repeats until it is
                // granted.
                checkInstallPermission();
                break;
        }
    }

    private void setUpdateDialog() {
        // Creates the dialog and shows it before its content is set. The views below are looked up
        // only after setContentView, so they belong to the shown window.
        updateAlertDialog = new AlertDialog.Builder(this).create();
        // The dialog cannot be dismissed by back or an outside touch; only cancel_tv or a download
        // failure closes it.
        updateAlertDialog.setCancelable(false);
        updateAlertDialog.show();
        Window window = updateAlertDialog.getWindow();
        window.setContentView(R.layout.ranger_update_progress);
        mProgress = (ProgressBar) window.findViewById(R.id.progressbar);
        mCurrentProgress = (TextView) window.findViewById(R.id.text1);
        mVersionTextView = (TextView) window.findViewById(R.id.version_tv);
        mUpdateLL = (LinearLayout) window.findViewById(R.id.update_ll);
        mCancelTextView = (TextView) window.findViewById(R.id.cancel_tv);
        mQueryTextView = (TextView) window.findViewById(R.id.query_tv);
        mProgress.setProgress(0);
        mVersionTextView.setText("示例应用 V" + mUpdateVersionName);
        mCancelTextView.setOnClickListener(this);
        mQueryTextView.setOnClickListener(this);
        // For a required update, the buttons are hidden and the percent text shown, because
        // checkShowDialog starts the download right away.
        if (isUpdate) {
            mUpdateLL.setVisibility(View.GONE);
            mCurrentProgress.setVisibility(View.VISIBLE);
        } else {
            mCurrentProgress.setVisibility(View.GONE);
            mUpdateLL.setVisibility(View.VISIBLE);
        }
    }

    private void checkShowDialog() {
        // For a required update, nothing is shown if appUrl is empty. An optional update always
        // shows the dialog and waits for a tap on query_tv.
        if (isUpdate) {
            if(!TextUtils.isEmpty(appUrl)){
                // The dialog must exist before download, because DownLoadTask sets the maximum on
                // mProgress.
                setUpdateDialog();
                download(appUrl,Environment.getExternalStorageDirectory());
            }
        } else {
            setUpdateDialog();
        }
    }

    private void download(String downloadUrl ,File storageDir){
        if(TextUtils.isEmpty(downloadUrl)){
            return;
        }
        // Files always go into a cloud folder at the root of external storage; the storageDir
        // argument is not used for the path.
        String mediaPath = Environment.getExternalStorageDirectory() + "/cloud/";
        File fileDir = new File(mediaPath);
        if (!fileDir.exists()) {
            fileDir.mkdir();
        }
        String[] split = downloadUrl.split("[/ :  - _ # %]");
        // Stored in a field because installApk later reads the same path.
        filepath = mediaPath + split[split.length - 1];
        ELog.e(TAG, "download file  path:" + filepath);

        // A single download thread is used, so the whole file is one block.
        new DownLoadTask(downloadUrl, 1,filepath).start();
    }

    /**
     * Runs on its own thread: it gets the content length, starts FileDownloadThread workers, and
     * polls their progress into mHandler messages until all report completion.
     */
    private class DownLoadTask extends Thread {

        private String downloadUrl;
        private int blockSize;
        private int threadNum;
        private String filePath;

        private DownLoadTask(String downloadUrl,int threadNum,String filePath){
            this.downloadUrl = downloadUrl;
            this.threadNum = threadNum;
            this.filePath = filePath;
        }

        @Override
        public void run() {
            URL url;
            int downloadSize = 0;
            int fileSize = 0;
            // One slot per worker; each is filled in the start loop below.
            FileDownloadThread[] threads = new FileDownloadThread[threadNum];
            try {
                url = new URL(downloadUrl);
                ELog.e(TAG, "download file http path:"+downloadUrl);
                // Opens a connection only to read the content length, before any worker starts.
                fileSize = url.openConnection().getContentLength();
                // A missing (-1) or zero content length stops the task here, as a failed download.
                if (fileSize <= 0) {
                    System.out.println("读取文件失败");
                    mHandler.sendEmptyMessage(DOWNLOAD_FAIL);
                    return;
                }
                // The progress bar's maximum is the byte count, so progress messages can carry raw
                // byte totals.
                mProgress.setMax(fileSize);
                // Rounds the block size up so the blocks cover the whole file. With 1000 bytes and
                // 3 threads, 1000 % 3 = 1, so blockSize = 333 + 1 = 334; with 1 thread, it is
                // 1000.
                blockSize = (fileSize % threadNum) == 0 ? fileSize / threadNum : fileSize / threadNum + 1;
                ELog.d(TAG, "fileSize:" + fileSize + "  blockSize:");
                File file = new File(filePath);
                for (int i = 0; i < threads.length; i++) {
                    //启动线程分别下载各自部分
                    threads[i] = new FileDownloadThread(url, file, blockSize, (i + 1));
                    threads[i].setName("Thread:" + i);
                    threads[i].start();
                }
                boolean isFinish = false;

                // Each pass sums every worker's downloaded length, posts it as progress, and
                // repeats until all workers report completed.
                while (!isFinish) {
                    isFinish = true;
                    downloadSize = 0;
                    for (FileDownloadThread thread : threads) {
                        downloadSize += thread.getDownloadLength();
                        if (!thread.isCompleted()) {
                            isFinish = false;
                        }
                    }
                    Message msg = Message.obtain();
                    msg.what = DOWNLOAD_PROGRESS;
                    msg.getData().putInt("size", downloadSize);
                    mHandler.sendMessage(msg);
                    // Polls every 50 ms, so the progress bar updates about twenty times a second.
                    Thread.sleep(50);
                    // Reaching the full size posts DOWNLOAD_DONE after a 2000 ms delay, so the
                    // dialog shows the final percent before the install starts.
                    if (downloadSize == fileSize) {
                        Message doneMsg = Message.obtain();
                        doneMsg.what = DOWNLOAD_DONE;
                        mHandler.sendMessageDelayed(doneMsg, 2000);
                    }
                }
                Log.d(TAG, " all of downloadSize:" + downloadSize);
                // A block thread that failed ends completed but short of the file size.
                if (downloadSize != fileSize) {
                    mHandler.sendEmptyMessage(DOWNLOAD_FAIL);
                }

            } catch (IOException | InterruptedException e) {
                e.printStackTrace();
                mHandler.sendEmptyMessage(DOWNLOAD_FAIL);
            }
        }
    }

    /**
     * The downloaded APK path, written by download and read by installApk.
     */
    String filepath;

    /**
     * 处理下载相关的消息处理机制
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case DOWNLOAD_PROGRESS:
                // The byte total from DownLoadTask becomes the bar's progress, and the percent
                // text is derived from it.
                int downloadSize = msg.getData().getInt("size");
                mProgress.setProgress(downloadSize);
                // Truncates to a whole percent. For example, 512 of 2048 bytes gives 0.25, shown
                // as 25%.
                float num = (float) mProgress.getProgress() / (float) mProgress.getMax();
                int result = (int) (num * 100);
                mCurrentProgress.setText(result + "%");
                break;
            case DOWNLOAD_DONE:
                Toast.makeText(this, "下载完成！", Toast.LENGTH_LONG).show();
                // Starts the install path only after the delayed done message arrives on the main
                // thread.
                checkInstallPermission();
                break;
            case DOWNLOAD_FAIL:
                // The dialog is closed and the update offered again at the next start.
                Toast.makeText(this, "下载失败！", Toast.LENGTH_LONG).show();
                if (updateAlertDialog != null) {
                    updateAlertDialog.dismiss();
                }
                break;
        }
        // Returning false reports each message as not fully consumed by this callback.
        return false;
    }
}
