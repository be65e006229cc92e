// Stand-in for Firebase Remote Config's info (its server can't be had here).
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigInfo
{
    FirebaseRemoteConfigSettings getConfigSettings();
}
