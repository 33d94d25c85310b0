/*
 * Holds only a log tag constant, "MyLog".
 */
package org.cocos2dx.javascript;

public class MyLog {
    public static final String TAG = "MyLog";
}
