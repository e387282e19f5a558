/*
 * Creates the single UserSession lazily on first request, using double-checked locking; the
 * volatile field lets other threads see only a fully built instance.
 */
package com.iflytek.readassistant.business.session;

/**
 * Access to the one login session of the app.
 */
public final class UserSessionAccess {
    private static volatile UserSession session;

    private UserSessionAccess() {
    }

    public static UserSession getSession() {
        if (session == null) {
            synchronized (UserSessionAccess.class) {
                if (session == null) {
                    session = new UserSession();
                }
            }
        }
        return session;
    }
}
