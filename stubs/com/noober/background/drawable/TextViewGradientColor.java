// Stand-in for BackgroundLibrary's (com.noober.background, not served by any registry) gradient text
// colours, used by app.misc.MultiTaskRunnable mode 5.
package com.noober.background.drawable;

public class TextViewGradientColor {
    public int startColor;
    public int endColor;
}
