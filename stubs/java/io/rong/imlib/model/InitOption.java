// Stand-in for the IM SDK (not served by the registry): init options (only the area is read).
package io.rong.imlib.model;

public class InitOption {

    public enum AreaCode {
        BJ(1), SG(2), NA(3), SG_B(4), SA(5);

        private final int value;

        AreaCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static AreaCode valueOf(int value) {
            for (AreaCode code : values()) {
                if (code.value == value) {
                    return code;
                }
            }
            return BJ;
        }
    }

    private final AreaCode areaCode;

    private InitOption(AreaCode areaCode) {
        this.areaCode = areaCode;
    }

    public AreaCode getAreaCode() {
        return areaCode;
    }

    public static class Builder {
        private AreaCode areaCode = AreaCode.BJ;

        public Builder setAreaCode(AreaCode areaCode) {
            this.areaCode = areaCode;
            return this;
        }

        public InitOption build() {
            return new InitOption(areaCode);
        }
    }
}
