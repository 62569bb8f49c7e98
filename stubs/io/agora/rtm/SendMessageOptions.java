// Stand-in for Agora RTM SDK 1.x io.agora.rtm.SendMessageOptions: offline messaging (kept until the
// peer logs in) and historical messaging (accepted, not stored) switches.
package io.agora.rtm;

public class SendMessageOptions {
    public boolean enableOfflineMessaging;
    public boolean enableHistoricalMessaging;
}
