package com.vison.baselibrary.listeners;

/**
 * Stand-in for the base library's recording listener: not the real library.
 */
public interface OnRecordListener {
    void onStart();

    void onStop();
}
