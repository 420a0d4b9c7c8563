/*
 * Static factory that returns a fresh AccessibilityEvent from its no-argument constructor.
 */
package unnamed;

import android.view.accessibility.AccessibilityEvent;

public abstract class AccessibilityEvents {
    public static AccessibilityEvent newAccessibilityEvent() {
        return new AccessibilityEvent();
    }
}
