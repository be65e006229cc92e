// Stand-in for the com.victor.loading RotateLoading spinner (not served): the framework's
// ProgressBar spins in its place, hidden until start and again after stop.
package com.victor.loading.rotate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class RotateLoading extends ProgressBar
{
    public RotateLoading(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setVisibility(INVISIBLE);
    }

    public void start()
    {
        setVisibility(VISIBLE);
    }

    public void stop()
    {
        setVisibility(INVISIBLE);
    }
}
