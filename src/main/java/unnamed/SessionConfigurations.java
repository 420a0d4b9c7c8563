/*
 * Static factory for the camera2 SessionConfiguration. It passes the session type, output list,
 * executor and state callback to its constructor unchanged and returns the new instance.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.params.SessionConfiguration;

import java.util.List;
import java.util.concurrent.Executor;

public abstract class SessionConfigurations {
    public static SessionConfiguration newSessionConfiguration(int sessionType, List outputs, Executor executor,
            CameraCaptureSession.StateCallback callback) {
        return new SessionConfiguration(sessionType, outputs, executor, callback);
    }
}
