/*
 * Stand-in for the image loader base of the Banner library (com.youth.banner.loader), which no
 * registry serves: the Banner hands each image (a path, URL or resource id) to displayImage.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
