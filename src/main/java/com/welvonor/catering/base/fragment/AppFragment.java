package com.welvonor.catering.base.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;

import app.net.LockPatternHelper;

/**
 * Every intent passed through startActivityForResult(Intent, int) goes to LockPatternHelper.prepareIntent first, and
 * subclasses inherit this.
 */
public class AppFragment
        extends Fragment {

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        LockPatternHelper.prepareIntent(intent);
        super.startActivityForResult(intent, requestCode);
    }
}
