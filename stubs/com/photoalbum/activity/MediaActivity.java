package com.photoalbum.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Stand-in for the album library's screen: not the real library. Lists the photos and videos in
 * the folder it is given, newest first.
 */
public class MediaActivity extends Activity {
    private static final String EXTRA_FOLDER = "folder";

    public static Intent intent(Context context, String folder) {
        return new Intent(context, MediaActivity.class).putExtra(EXTRA_FOLDER, folder);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File[] files = new File(getIntent().getStringExtra(EXTRA_FOLDER)).listFiles();
        StringBuilder list = new StringBuilder();
        if (files != null) {
            Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
            for (File file : files) {
                list.append(file.getName()).append('\n');
            }
        }
        TextView textView = new TextView(this);
        textView.setPadding(32, 32, 32, 32);
        textView.setText(list.length() == 0 ? "no photos or videos" : list.toString().trim());
        setContentView(textView);
    }
}
