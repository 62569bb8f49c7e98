/*
 * Callbacks for a call received from a caller and for a refused LocalInvitation.
 */
package com.ok100.okreader.myinterface;

import io.agora.rtm.LocalInvitation;

public interface CallVadioListener {

    void callReceived(String caller);

    void bocastRefused(LocalInvitation mLocalInvitation);

    void notifyCallVadioNumber();
}
