package com.britevo.common;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

/**
 * Image downloader for Universal Image Loader, with UIL's default timeouts.
 */
public class RangerAuthImageDownloader extends BaseImageDownloader {

    public RangerAuthImageDownloader(Context context) {
        super(context);
    }
}
