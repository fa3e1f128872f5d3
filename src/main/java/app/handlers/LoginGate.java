package app.handlers;

/**
 * shouldKeepOnScreen() has no state and returns true on every call.
 */
public final class LoginGate implements androidx.core.splashscreen.SplashScreen.KeepOnScreenCondition {
    @Override
    public final boolean shouldKeepOnScreen() {
        return true;
    }
}
