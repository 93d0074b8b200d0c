/*
 * Stand-in for the photo picker library (cn.finalteam.galleryfinal): the picker's options. The
 * platform picker offers its own sources, so the value is accepted and not used.
 */
package cn.finalteam.galleryfinal;

public class FunctionConfig {

    public static class Builder {
        public Builder setEnableCamera(boolean enableCamera) {
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig();
        }
    }
}
