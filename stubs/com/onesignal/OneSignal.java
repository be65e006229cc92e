// Stand-in for the OneSignal push SDK (a push service; its dependencies are not served): keeps
// the settings chosen at start and sends or receives nothing.
package com.onesignal;

import android.content.Context;

public class OneSignal
{
    public enum OSInFocusDisplayOption
    {
        None, InAppAlert, Notification
    }

    /** The settings of the last init, null before it. */
    public static Builder settings;

    public static Builder startInit(Context context)
    {
        return new Builder(context);
    }

    public static class Builder
    {
        public final Context context;
        public OSInFocusDisplayOption displayOption = OSInFocusDisplayOption.InAppAlert;
        public boolean unsubscribeWhenNotificationsAreDisabled;

        Builder(Context context)
        {
            this.context = context;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption)
        {
            this.displayOption = displayOption;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe)
        {
            unsubscribeWhenNotificationsAreDisabled = unsubscribe;
            return this;
        }

        public void init()
        {
            settings = this;
        }
    }
}
