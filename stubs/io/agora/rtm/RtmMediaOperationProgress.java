// Stand-in for Agora RTM SDK 1.x io.agora.rtm.RtmMediaOperationProgress: named in listener signatures
// only (no media uploads in the in-process stand-in).
package io.agora.rtm;

public class RtmMediaOperationProgress {
    public long currentSize;
    public long totalSize;
}
