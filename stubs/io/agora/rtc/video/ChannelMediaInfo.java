/*
 * Stands in for ChannelMediaInfo of the Agora voice SDK (io.agora.rtc.video), which is served but
 * carries native code for Android devices only, so it cannot run here. One end of a channel media
 * relay: a channel, the token to enter it and the user id to appear as there.
 */
package io.agora.rtc.video;

public class ChannelMediaInfo {

    public String channelName;

    public String token;

    public int uid;

    public ChannelMediaInfo(String channelName, String token, int uid) {
        this.channelName = channelName;
        this.token = token;
        this.uid = uid;
    }
}
