package splash;

import androidx.core.splashscreen.SplashScreen;

/**
 * Splash condition of kind 1 (Retry shown): lets the splash go.
 */
public final class ExitCondition implements SplashScreen.KeepOnScreenCondition
{
    public final int kind;

    public ExitCondition(int kind)
    {
        this.kind = kind;
    }

    @Override
    public final boolean shouldKeepOnScreen()
    {
        return false;
    }
}
