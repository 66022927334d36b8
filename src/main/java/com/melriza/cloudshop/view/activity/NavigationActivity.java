/*
 * Shows a three-page full-screen image walkthrough, with a row of dots marking the current page.
 * Only on the last page does text1 appear; tapping it opens MainActivity and closes this screen.
 * onCreate builds the pager and the dots, and onPageSelected keeps the dots and text1 in step with
 * the current page.
 */
package com.melriza.cloudshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britevo.mvvm.BaseActivity;
import com.britevo.widget.PhotoViewPager;
import com.melriza.cloudshop.R;
import com.melriza.cloudshop.adapter.SplashPhotoViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class NavigationActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, Handler.Callback {
    private LinearLayout mLinearLayout;
    /**
     * The splash images in page order; its length sets both the number of pages and the number of
     * dots.
     */
    public static int[] images = new int[]{R.mipmap.splash1, R.mipmap.splash2, R.mipmap.splash3};
    /**
     * One dot per image, in the same order, so dot i marks page i.
     */
    List<ImageView> mDotList;
    TextView textView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 去掉Activity上面的状态栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        PhotoViewPager viewPager = findViewById(R.id.viewpager);
        textView = findViewById(R.id.text1);
        mLinearLayout = findViewById(R.id.linear);
        SplashPhotoViewAdapter splashPhotoViewAdapter = new SplashPhotoViewAdapter(NavigationActivity.this, images);
        viewPager.setAdapter(splashPhotoViewAdapter);
        textView.setOnClickListener(this);
        addDots();
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.text1){
            startActivity(new Intent(NavigationActivity.this, MainActivity.class));
            // Finishes this screen so back from MainActivity does not return to the walkthrough.
            finish();
        }
    }

    private void addDots() {
        mDotList = new ArrayList<>();
        for(int x = 0; x< images.length; x++){
            ImageView imageView = new ImageView(this);
            // Dot 0 starts in the selected drawable to match setCurrentItem(0); the rest start
            // unselected.
            if(x == 0) {
                imageView.setImageResource(R.drawable.white_dot);
            }else{
                imageView.setImageResource(R.drawable.white_solid_dot);
            }
            // Each dot is 28 by 28 pixels with 10-pixel side margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(28, 28);
            params.setMargins(10, 0, 10, 0);
            mLinearLayout.addView(imageView, params);
            mDotList.add(imageView);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        for(int i = 0; i< images.length; i++){
            // Selects the dot for position modulo the image count. With 3 images, page 2 lights
            // dot 2 and clears dots 0 and 1.
            if(position%images.length == i){
                mDotList.get(i).setImageResource(R.drawable.white_dot);
            }else{
                mDotList.get(i).setImageResource(R.drawable.white_solid_dot);
            }
        }
        // text1 shows only on page 2, the last of three, so the user must reach the final image
        // before the button to continue appears.
        switch (position){
            case 0:
            case 1:
                textView.setVisibility(View.GONE);
                break;
            case 2:
                textView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
