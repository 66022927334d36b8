/*
 * Full-screen launch screen that waits one second, then opens MainActivity if the HAVE_SPLASH_SHOW
 * preference is true, or NavigationActivity if it is not. onCreate posts one delayed message to a
 * Handler that uses this activity as its callback. handleMessage then starts the chosen activity
 * and finishes this one, so the launcher leaves the back stack.
 */
package com.melriza.cloudshop.view.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Window
import android.view.WindowManager

import com.britevo.mvvm.BaseActivity
import com.melriza.cloudshop.HAVE_SPLASH_SHOW
import com.melriza.cloudshop.RangerContext

class LauncherActivity : BaseActivity(), Handler.Callback {
    companion object {
        private const val HAS_LOGIN_SPLASH = 2
        private const val HAS_LOGIN_SPLASH_SHOW = 3
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is requested before super.onCreate because a window feature can only be requested
        // before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
        // Without a RangerContext instance no message is posted, so the screen stays up and never
        // navigates.
        if (RangerContext.getInstance() == null) return
        val instance = RangerContext.getInstance()
        // The flag defaults to false when the key was never written, which sends the user to
        // NavigationActivity.
        if (instance.sharedPreferences.getBoolean(HAVE_SPLASH_SHOW, false)) {
            val handler = Handler(this)
            val message = Message.obtain()
            message.what = HAS_LOGIN_SPLASH
            handler.sendMessageDelayed(message, 1000)
        } else {
            val handler = Handler(this)
            val message = Message.obtain()
            message.what = HAS_LOGIN_SPLASH_SHOW
            handler.sendMessageDelayed(message, 1000)
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        val intent = Intent()
        when (msg.what) {
            HAS_LOGIN_SPLASH -> {
                intent.setClass(this, MainActivity::class.java)
                startActivity(intent)
                finish()
            }
            HAS_LOGIN_SPLASH_SHOW -> {
                intent.setClass(this, NavigationActivity::class.java)
                startActivity(intent)
                finish()
            }
        }
        // Returning false lets the Handler's own handleMessage run as well; both message codes are
        // fully handled here.
        return false
    }
}
