/*
 * Reports creation, pause and resume to the shared AllNewService after the superclass runs, and
 * sends back presses to the service instead of handling them by default.
 */
package com.norsaRo.facebookvideodownload.free;

import android.os.Bundle;
import android.view.KeyEvent;

import com.brarilio.ads.main.AllNewService;

/**
 * Main activity that forwards lifecycle and back key events to the AllNew service.
 */
public class GMainActivity extends MainActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        AllNewService.getIns().startService(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        AllNewService.getIns().onPause(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        AllNewService.getIns().onResume(this);
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so closing the activity depends on the service.
        AllNewService.getIns().onBackPressed(this);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first BACK key-down is consumed and routed to the service; repeats and other
        // keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            AllNewService.getIns().onBackPressed(GMainActivity.this);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
