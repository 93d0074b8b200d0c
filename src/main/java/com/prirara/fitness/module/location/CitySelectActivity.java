/*
 * Shows provinces as expandable groups with their cities as children, and hands the city the user
 * taps back to the screen that started it. A caller opens it with launch so that a result comes
 * back. The tapped city returns under the "city" extra with RESULT_OK, and the screen then closes.
 */
package com.prirara.fitness.module.location;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Bind;

import com.prirara.fitness.R;
import com.prirara.fitness.core.activity.TitleBarActivity;
import com.prirara.fitness.util.city.CityManager;

public class CitySelectActivity extends TitleBarActivity {

    public static final String DATA_CITY = "city";
    public static final int REQUEST_CODE = 300;

    /**
     * The given requestCode is passed through unchanged, and REQUEST_CODE is a ready value for
     * callers to use. The result is delivered to the fragment's onActivityResult.
     */
    public static void launch(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), CitySelectActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    CitySelectAdapter adapter;

    @Bind(R.id.city_select_list)
    ExpandableListView cityListView;

    @Override
    protected void initTitleBar() {
        titleBar.setTitle("选择城市");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        // init reads cityListView, so it has to run after setContentView has put the layout in
        // place.
        init();
    }

    private void init() {
        adapter = new CitySelectAdapter(this, CityManager.getProvinceList());
        cityListView.setAdapter(adapter);
        cityListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                CityManager.City city = adapter.getChild(groupPosition, childPosition);
                Intent intent = new Intent();
                // putExtra only accepts a City that is Serializable or Parcelable, and the caller
                // reads it back with the same key.
                intent.putExtra(DATA_CITY, city);
                setResult(RESULT_OK, intent);
                finish();
                return false;
            }
        });
    }
}
