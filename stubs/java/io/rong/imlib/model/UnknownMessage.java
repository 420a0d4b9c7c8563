// Stand-in for the IM SDK (not served by the registry): content of a type no class is registered
// for; it keeps the raw JSON.
package io.rong.imlib.model;

import android.os.Parcel;

public class UnknownMessage extends MessageContent {
    private final String objectName;
    private final byte[] data;

    public UnknownMessage(String objectName, byte[] data) {
        this.objectName = objectName;
        this.data = data;
    }

    public String getObjectName() {
        return objectName;
    }

    @Override
    public byte[] encode() {
        return data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(objectName);
        dest.writeByteArray(data);
    }
}
