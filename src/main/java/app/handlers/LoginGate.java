package app.handlers;

import net.ixrovio.LoginActivity;

/**
 * b() has no state and returns true on every call.
 */
public final class LoginGate implements g0.c_2.c_3, v5.b_2, v5.m_2 {
    @Override
    public final boolean b() {
        int i = LoginActivity.DEFAULT_FLAG;
        return true;
    }
}
