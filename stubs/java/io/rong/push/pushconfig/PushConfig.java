// Stand-in for the IM SDK (not served by the registry): which vendor push channels are enabled.
// Nothing is pushed on this host; the config is only kept.
package io.rong.push.pushconfig;

import java.util.LinkedHashMap;
import java.util.Map;

public class PushConfig {
    private final Map<String, String> enabled;

    private PushConfig(Map<String, String> enabled) {
        this.enabled = enabled;
    }

    /**
     * Channel name to its id (or "true" for channels enabled by a flag).
     */
    public Map<String, String> getEnabledChannels() {
        return enabled;
    }

    public static class Builder {
        private final Map<String, String> enabled = new LinkedHashMap<>();

        public Builder enableHWPush(boolean enable) {
            return flag("HW", enable);
        }

        public Builder enableHonorPush(boolean enable) {
            return flag("HONOR", enable);
        }

        public Builder enableVivoPush(boolean enable) {
            return flag("VIVO", enable);
        }

        public Builder enableOppoPush(String appKey, String appSecret) {
            enabled.put("OPPO", appKey);
            return this;
        }

        public Builder enableMeiZuPush(String appId, String appKey) {
            enabled.put("MEIZU", appId);
            return this;
        }

        public Builder enableMiPush(String appId, String appKey) {
            enabled.put("XIAOMI", appId);
            return this;
        }

        private Builder flag(String name, boolean enable) {
            if (enable) {
                enabled.put(name, "true");
            } else {
                enabled.remove(name);
            }
            return this;
        }

        public PushConfig build() {
            return new PushConfig(new LinkedHashMap<>(enabled));
        }
    }
}
