package com.vison.baselibrary.listeners;

/**
 * Stand-in for the base library's photo listener: not the real library.
 */
public interface OnPhotographListener {
    void onSuccess();
}
