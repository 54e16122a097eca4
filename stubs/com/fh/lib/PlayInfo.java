package com.fh.lib;

/**
 * Stand-in for the camera video library's play state: not the real library. MyApplication fills
 * it from the device's status datagrams.
 */
public class PlayInfo {
    public static volatile boolean mirror;
    public static int decodeType;
    public static volatile String firmwareVer;
}
