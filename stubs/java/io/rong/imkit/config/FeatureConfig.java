// Stand-in for the IM kit (not served by the registry): feature switches and the image engine.
package io.rong.imkit.config;

import io.rong.imkit.GlideKitImageEngine;

public class FeatureConfig {
    private boolean vibrateInForeground = true;
    private boolean soundInForeground = true;
    private GlideKitImageEngine kitImageEngine = new GlideKitImageEngine();

    public void setVibrateInForeground(boolean vibrate) {
        this.vibrateInForeground = vibrate;
    }

    public boolean isVibrateInForeground() {
        return vibrateInForeground;
    }

    public void setSoundInForeground(boolean sound) {
        this.soundInForeground = sound;
    }

    public boolean isSoundInForeground() {
        return soundInForeground;
    }

    public void setKitImageEngine(GlideKitImageEngine engine) {
        this.kitImageEngine = engine;
    }

    public GlideKitImageEngine getKitImageEngine() {
        return kitImageEngine;
    }
}
