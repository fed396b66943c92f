/*
 * Groups an activity, a frame container and a fragment state listener into one immutable value;
 * each reference is set once in the constructor and read directly through public final fields.
 */
package app.host;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import app.listener.FragmentStateListener;

public final class FragmentHolder {
    public final FragmentActivity activity;
    public final FrameLayout container;
    public final FragmentStateListener helper;

    public FragmentHolder(FragmentActivity fragmentActivity, FrameLayout frameLayout, FragmentStateListener fragmentStateListener) {
        this.activity = fragmentActivity;
        this.container = frameLayout;
        this.helper = fragmentStateListener;
    }
}
