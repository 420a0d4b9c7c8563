// Stand-in for the IM SDK (not served by the registry): the binder-style callback of a group
// operation. Stub is the local implementation base.
package io.rong.imlib;

import android.os.Binder;
import android.os.RemoteException;

import io.rong.imlib.model.GroupMemberInfo;

import java.util.List;

public interface IGroupOperationCallback {

    void onComplete(int resultCode, int successCount, List<String> userIds, List<GroupMemberInfo> memberInfos)
            throws RemoteException;

    abstract class Stub extends Binder implements IGroupOperationCallback {
    }
}
