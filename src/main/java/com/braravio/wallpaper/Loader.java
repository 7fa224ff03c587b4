/*
 * A non-cancellable dialog that back cannot dismiss. HomeFragment's task shows it before the
 * request and dismisses it after.
 */
package com.braravio.wallpaper;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress dialog shown while a list loads: show() and dismiss().
 */
public class Loader extends ProgressDialog {

    public Loader(Context context) {
        super(context);
        setMessage("Loading...");
        setCancelable(false);
    }
}
