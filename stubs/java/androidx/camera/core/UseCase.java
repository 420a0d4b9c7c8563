// Stand-in for androidx.camera (not served by the registry): a use case bound to a camera.
package androidx.camera.core;

public abstract class UseCase {
    CameraSelector boundTo;

    public void bind(CameraSelector selector) {
        boundTo = selector;
    }

    public boolean isBound() {
        return boundTo != null;
    }
}
