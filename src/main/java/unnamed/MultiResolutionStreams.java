/*
 * Static factory that passes width, height and id straight to the camera2
 * MultiResolutionStreamInfo constructor and returns the result.
 */
package unnamed;

import android.hardware.camera2.params.MultiResolutionStreamInfo;

public abstract class MultiResolutionStreams {
    public static MultiResolutionStreamInfo newStreamInfo(int width, int height, String id) {
        return new MultiResolutionStreamInfo(width, height, id);
    }
}
