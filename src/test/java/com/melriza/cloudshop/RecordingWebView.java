package com.melriza.cloudshop;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/** Keeps every URL a WebView is told to load (the web screens load script URLs after their page). */
@Implements(WebView.class)
public class RecordingWebView extends ShadowWebView {
    public static final List<String> LOADED = new ArrayList<>();

    @Implementation
    @Override
    protected void loadUrl(String url) {
        LOADED.add(url);
        super.loadUrl(url);
    }
}
