// Stand-in for the Unity Ads SDK: show options (none are set by the app).
package com.unity3d.ads;

public final class UnityAdsShowOptions
{
}
