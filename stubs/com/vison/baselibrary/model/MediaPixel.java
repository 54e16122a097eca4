package com.vison.baselibrary.model;

/**
 * Stand-in for the base library's media size: not the real library.
 */
public enum MediaPixel {
    P_1080
}
