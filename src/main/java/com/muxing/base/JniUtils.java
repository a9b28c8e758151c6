package com.muxing.base;

/**
 * Values kept by the game's native library, which these sources don't hold.
 */
public class JniUtils
{
    /**
     * Bound by the native library; calling it before that library is loaded throws
     * UnsatisfiedLinkError.
     */
    public static native String GetStatic(String key);
}
