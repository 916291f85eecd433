/*
 * Stands in for LinkProperties of the LinkedME deep-link SDK (com.microquation.linkedme.android),
 * which is not served: what a deep link carries, handed to the app's link page in its intent. The
 * stand-in LinkedME never sends one, but the page reads it all the same.
 */
package com.microquation.linkedme.android.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class LinkProperties implements Parcelable {

    private String channel;

    private final HashMap<String, String> controlParams = new HashMap<>();

    private String lmLink;

    private boolean lmNewUser;

    public LinkProperties() {
    }

    protected LinkProperties(Parcel in) {
        channel = in.readString();
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            controlParams.put(in.readString(), in.readString());
        }
        lmLink = in.readString();
        lmNewUser = in.readInt() != 0;
    }

    /** The channel the link was shared through. */
    public String getChannel() {
        return channel;
    }

    /** The link's parameters for the app, such as "type" and "room_id". */
    public HashMap<String, String> getControlParams() {
        return controlParams;
    }

    /** The deep link itself. */
    public String getLMLink() {
        return lmLink;
    }

    /** Whether the app was installed through this link. */
    public boolean isLMNewUser() {
        return lmNewUser;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channel);
        dest.writeInt(controlParams.size());
        for (Map.Entry<String, String> entry : controlParams.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeString(lmLink);
        dest.writeInt(lmNewUser ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LinkProperties> CREATOR = new Creator<LinkProperties>() {
        @Override
        public LinkProperties createFromParcel(Parcel in) {
            return new LinkProperties(in);
        }

        @Override
        public LinkProperties[] newArray(int size) {
            return new LinkProperties[size];
        }
    };
}
