package com.vison.baselibrary.listeners;

/**
 * Stand-in for the base library's device event listener: not the real library.
 */
public interface AnalysisListener {
    void data(int type, byte[] data);
}
