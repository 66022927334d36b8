package com.britevo.mvvm;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.melriza.cloudshop.RangerContext;

/**
 * Base of every screen: shared navigation with the slide animations and a short toast.
 */
public class BaseActivity extends AppCompatActivity {

    public void startAnimActivity(Intent intent) {
        startActivity(intent);
        RangerContext.getInstance().animRightToLeftActivity(this);
    }

    public void finishAnimActivity() {
        finish();
        RangerContext.getInstance().animLeftToRightActivity(this);
    }

    public void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
