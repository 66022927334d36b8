package com.britevo.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

import com.britevo.R;

/**
 * A spinner with a "loading" line over a dimmed window. Outside taps do not close it; the back key
 * does.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.MaskDialog);
        setContentView(R.layout.ranger_loading_dialog);
        setCanceledOnTouchOutside(false);
    }
}
