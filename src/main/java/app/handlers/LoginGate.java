package app.handlers;

import net.ixrovio.LoginActivity;

/**
 * shouldKeepOnScreen() has no state and returns true on every call.
 */
public final class LoginGate implements androidx.core.splashscreen.SplashScreen.KeepOnScreenCondition {
    @Override
    public final boolean shouldKeepOnScreen() {
        int i = LoginActivity.DEFAULT_FLAG;
        return true;
    }
}
