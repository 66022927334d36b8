/*
 * Supplies ViewPager pages that are plain ImageViews, one per entry of an int array of drawable
 * resource IDs. instantiateItem builds and adds each page's view, destroyItem removes it again,
 * and each page's view is also its own key.
 */
package com.melriza.cloudshop.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.jetbrains.annotations.NotNull;

public class SplashPhotoViewAdapter extends PagerAdapter {
    public static final String TAG = SplashPhotoViewAdapter.class.getSimpleName();
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private int[] imageUrls;


    public SplashPhotoViewAdapter(Context context, int[] imageUrls) {
        this.imageUrls = imageUrls;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null array means no pages.
        return imageUrls == null ? 0 : imageUrls.length;
    }

    @Override
    public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(@NotNull ViewGroup container, final int position) {
        ImageView imageView = new ImageView(mContext);
        // Context.getDrawable is available from API 21 on; older devices set the same resource
        // through setBackgroundResource.
        if (Build.VERSION.SDK_INT >= 21) {
            imageView.setBackground(mContext.getDrawable(imageUrls[position]));

        } else {
            imageView.setBackgroundResource(imageUrls[position]);
        }

        // The view is returned as its own key, which isViewFromObject matches by identity.
        container.addView(imageView);
        return imageView;
    }
    @Override
    public int getItemPosition(@NotNull Object object) {
        // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NotNull View view, @NotNull Object object) {
        return view == object;
    }
}
