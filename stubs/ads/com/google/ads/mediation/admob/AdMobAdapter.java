// Stand-in for Google Mobile Ads: the AdMob adapter class, used as the key of network extras.
package com.google.ads.mediation.admob;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

public final class AdMobAdapter implements MediationExtrasReceiver
{
}
