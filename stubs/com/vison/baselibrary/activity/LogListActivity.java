package com.vison.baselibrary.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.vison.baselibrary.base.BaseActivity;

import java.io.File;

/**
 * Stand-in for the base library's log list: not the real library. Lists by name the log files in
 * the app's external files folder "log".
 */
public class LogListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] names = new File(getExternalFilesDir(null), "log").list();
        TextView textView = new TextView(this);
        textView.setPadding(32, 32, 32, 32);
        textView.setText(names == null || names.length == 0 ? "no logs" : String.join("\n", names));
        setContentView(textView);
    }
}
