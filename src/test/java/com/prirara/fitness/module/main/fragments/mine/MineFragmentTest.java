/*
 * Tests the mine tab. It must show the logged-in user's own profile, follower counts and liked
 * sports as stored on the server. Height, weight and liked sports edited from the tab must be
 * saved remotely and locally and then shown on the tab. openMineTab starts MainActivity and waits
 * for the tab's health view. sportsShown counts the sport rows whose image is visible, which is
 * how both tests read the liked sports.
 */
package com.prirara.fitness.module.main.fragments.mine;

import android.view.View;
import android.view.ViewGroup;

import com.aigestudio.wheelpicker.WheelPicker;
import com.prirara.fitness.R;
import com.prirara.fitness.core.database.access.UserInfoDao;
import com.prirara.fitness.module.login.AccountTestBase;
import com.prirara.fitness.module.main.MainActivity;
import com.prirara.fitness.module.setting.SelectHeightAndWeightActivity;
import com.prirara.fitness.module.setting.SelectLikedSportsActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import sport.Friend;
import sport.Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MineFragmentTest extends AccountTestBase {

    private MainActivity openMineTab() {
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.tab_mine).performClick();
        waitUntil("mine tab", () -> main.findViewById(R.id.health_view) != null);
        return main;
    }

    private static int sportsShown(MainActivity main) {
        ViewGroup sports = (ViewGroup) main.findViewById(R.id.sport_list);
        int shown = 0;
        for (int i = 0; i < sports.getChildCount(); i++) {
            // A row counts only when its sport_image is VISIBLE, regardless of how many child rows
            // the list holds.
            shown += sports.getChildAt(i).findViewById(R.id.sport_image).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return shown;
    }

    @Test
    public void mineTabShowsOwnProfileFromStandIn() throws Exception {
        User user = newUser("我的主页");
        User fan = newUser("粉丝");
        // Each field marked 1 in setFields is paired with a value in setValues: description,
        // province, city and three liked sports.
        call(user, "/sport.ProfileService/ModifyUserInfo", Profile.ModifyUserInfoReq.newBuilder()
                .setFields(Profile.ModifyUserInfoField.newBuilder().setDesc(1).setProvince(1).setCity(1).setLikeSports(1))
                .setValues(Profile.ModifyUserInfoValue.newBuilder().setDesc("天天跑步").setProvince(440000).setCity(440100)
                        .addAllLikeSports(Arrays.asList(1, 5, 7))).build());
        // The fan follows the user, so the tab must show 1 fan and 0 follows.
        call(fan, "/sport.FriendService/Follow", Friend.FollowReq.newBuilder().setUid(user.uid).build());
        login(user);

        MainActivity main = openMineTab();
        // The description comes from the profile set above, so its appearance means the profile
        // has been loaded.
        waitUntil("profile shown", () -> texts(main.findViewById(R.id.main_container)).contains("天天跑步"));
        List<String> texts = texts(main.findViewById(R.id.main_container));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("我的主页", "广东省|广州市")));
        assertEquals("1", text(main, R.id.fans_count_text));
        assertEquals("0", text(main, R.id.follows_count_text));
        // Three liked sports, 1, 5 and 7, mean three visible sport images.
        assertEquals(3, sportsShown(main));
    }

    @Test
    public void heightWeightAndSportsAreSavedFromMineTab() throws Exception {
        User user = newUser("改身高");
        login(user);
        MainActivity main = openMineTab();

        main.findViewById(R.id.health_view).performClick();
        SelectHeightAndWeightActivity body = startNext(SelectHeightAndWeightActivity.class);
        assertEquals("", body.getTitleBar().getRightTxtButton().getText().toString());
        // The test expects wheel position 65 to save a height of 1650 and position 40 a weight of
        // 60000. Both values are checked on the server, and the height also in the local user
        // table.
        body.<WheelPicker>findViewById(R.id.height_wheel).setSelectedItemPosition(65);
        body.<WheelPicker>findViewById(R.id.weight_wheel).setSelectedItemPosition(40);
        body.findViewById(R.id.next_btn).performClick();
        // The screen finishing is the signal that the save completed.
        waitUntil("saved", body::isFinishing);
        assertEquals(1650, onStandIn(user).getHeight());
        assertEquals(60000, onStandIn(user).getWeight());
        assertEquals(1650, (int) new UserInfoDao().queryByUid(user.uid).height);

        main.findViewById(R.id.like_sport_view).performClick();
        SelectLikedSportsActivity sports = startNext(SelectLikedSportsActivity.class);
        // Six sports are tapped but at most five may be chosen, so one tap must be refused with
        // the limit toast.
        for (int id : new int[]{R.id.swim_text, R.id.running_text, R.id.yoga_text, R.id.boxing_text, R.id.badminton_text, R.id.corssfit_text}) {
            sports.findViewById(id).performClick();
        }
        waitForToast("最多选择5个");
        sports.findViewById(R.id.entrance_btn).performClick();
        waitForToast("设置成功");
        // Exactly five sport ids must be saved.
        assertEquals(new HashSet<>(Arrays.asList(0, 1, 5, 7, 8)), new HashSet<>(onStandIn(user).getLikeSportsList()));
        // The tab must update to show five sports after the save.
        waitUntil("sports shown", () -> sportsShown(main) == 5);
    }
}
