/*
 * Screen that only sets its title bar to 运动 and otherwise behaves as TitleBarActivity.
 */
package com.prirara.fitness.module.movement;

import com.prirara.fitness.core.activity.TitleBarActivity;

public class MovementActivity extends TitleBarActivity{
    @Override
    protected void initTitleBar() {
        titleBar.setTitle("运动");
    }
}
