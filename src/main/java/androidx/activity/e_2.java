package androidx.activity;

import androidx.core.splashscreen.SplashScreen;

/**
 * Splash condition of the update screen: lets the splash go.
 */
public final class e_2 implements SplashScreen.KeepOnScreenCondition
{
    @Override
    public final boolean shouldKeepOnScreen()
    {
        return false;
    }
}
