/*
 * Stand-in for the photo picker library (cn.finalteam.galleryfinal): the picker's colours and
 * icons. The platform picker draws its own screen, so the values are accepted and not used.
 */
package cn.finalteam.galleryfinal;

public class ThemeConfig {

    public static class Builder {
        public Builder setTitleBarIconColor(int color) {
            return this;
        }

        public Builder setIconBack(int resId) {
            return this;
        }

        public Builder setTitleBarTextColor(int color) {
            return this;
        }

        public ThemeConfig build() {
            return new ThemeConfig();
        }
    }
}
