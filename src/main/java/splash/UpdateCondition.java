package splash;

import androidx.core.splashscreen.SplashScreen;

/**
 * Splash condition of the update screen: lets the splash go.
 */
public final class UpdateCondition implements SplashScreen.KeepOnScreenCondition
{
    @Override
    public final boolean shouldKeepOnScreen()
    {
        return false;
    }
}
