/*
 * Stand-in for the browser helper library's Trusted Web Activity launcher, which is not served
 * here; the browser that would show the site is the host and can't run here. It hands the URI to
 * the browser as a plain ACTION_VIEW intent and finishes.
 */
package com.google.androidbrowserhelper.trusted;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

public class LauncherActivity extends Activity {
    private static final String DEFAULT_URL = "android.support.customtabs.trusted.DEFAULT_URL";

    /** The intent's data when it has some, else this activity's DEFAULT_URL meta-data. */
    protected Uri getLaunchingUri() {
        Uri data = getIntent().getData();
        if (data != null) {
            return data;
        }
        try {
            return Uri.parse(getPackageManager()
                    .getActivityInfo(getComponentName(), PackageManager.GET_META_DATA)
                    .metaData.getString(DEFAULT_URL));
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no app for the URI this throws ActivityNotFoundException; the library checks for a
        // browser first and falls back.
        startActivity(new Intent(Intent.ACTION_VIEW, getLaunchingUri()));
        finish();
    }
}
