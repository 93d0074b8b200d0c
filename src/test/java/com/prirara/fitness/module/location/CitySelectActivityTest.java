/*
 * Checks that CitySelectActivity returns the picked city: expanding one province group and tapping
 * one of its cities finishes with RESULT_OK and the city as a serializable extra.
 */
package com.prirara.fitness.module.location;

import android.app.Activity;
import android.widget.ExpandableListView;

import com.prirara.fitness.testing.AppTestBase;
import com.prirara.fitness.util.city.CityManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;

public class CitySelectActivityTest extends AppTestBase {

    @Test
    public void pickedCityIsReturned() {
        CitySelectActivity screen = Robolectric.buildActivity(CitySelectActivity.class).setup().get();
        ExpandableListView list = screen.cityListView;
        // 北京市, 天津市, 上海市, 浙江省 (杭州市, 宁波市)
        list.performItemClick(list.getChildAt(3), 3, 0);
        // Expansion adds the child rows asynchronously. Flat position 5 is the second city under
        // the fourth group, after positions 4 and 5 open up.
        waitUntil("cities shown", () -> list.getChildCount() > 5);
        list.performItemClick(list.getChildAt(5), 5, 0);

        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        CityManager.City city = (CityManager.City) Shadows.shadowOf(screen).getResultIntent().getSerializableExtra(CitySelectActivity.DATA_CITY);
        // The returned city carries both its name and its code.
        assertEquals("宁波市", city.cityName);
        assertEquals(330200, city.code);
    }
}
