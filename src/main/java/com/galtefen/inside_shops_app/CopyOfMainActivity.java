/*
 * Empty activity whose only member is a package-private feed address constant.
 */
package com.galtefen.inside_shops_app;

import android.app.Activity;

public class CopyOfMainActivity extends Activity {	
    static final String URL = "http://www.feedblog.example/feed/";
}
