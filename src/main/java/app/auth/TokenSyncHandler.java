package app.auth;

import b9.d_2;
import b9.c_2;
import t6.j_2;

public class TokenSyncHandler implements SessionErrorHandler {

    public final j_2<String> tokenSink;

    public TokenSyncHandler(j_2<String> tokenSink) {
        this.tokenSink = tokenSink;
    }

    @Override
    public boolean onEntryUpdated(d_2 session) {
        // Forwards c() to tokenSink and returns true only when f() is UNREGISTERED or j() or h()
        // holds; otherwise the update stays unhandled.
        if (session.f() == c_2.a_2.UNREGISTERED
                || session.j() || session.h()) {
            tokenSink.b(session.c());
            return true;
        }
        return false;
    }

    @Override
    public boolean onException(Exception e) {
        // Exceptions are never handled here.
        return false;
    }
}
