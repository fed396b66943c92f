// Stand-in for an internal class of the Baidu OAuth SDK (not served by any registry), used by
// app.misc.MultiTaskRunnable mode 1. Not signed in: the call does nothing.
package com.baidu.oauth.sdkbqt.auth;

public class i_2 {
    public boolean f;

    public static void i(i_2 self, String s) {
    }
}
