// Stand-in for the com.victor.loading NewtonCradleLoading animation (not served): the framework's
// ProgressBar spins in its place, hidden until start.
package com.victor.loading.newton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class NewtonCradleLoading extends ProgressBar
{
    public NewtonCradleLoading(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setVisibility(INVISIBLE);
    }

    public void start()
    {
        setVisibility(VISIBLE);
    }
}
