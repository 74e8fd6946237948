/*
 * Screen that lists series rows. onCreate inflates the layout and then calls init, which gathers
 * the views, fills the backing list with six data-less items, and attaches a vertical
 * LinearLayoutManager and a BrowseSeriesAdapter to the RecyclerView. The back button finishes the
 * activity, and a connectivity check at the end shows an alert when no network is found.
 */
package com.dratenix.cricsense.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenix.cricsense.Models.BrowseSeriesItem;
import com.dratenix.cricsense.R;
import com.dratenix.cricsense.adapter.BrowseSeriesAdapter;
import com.dratenix.cricsense.api.CommonMethod;

import java.util.ArrayList;

public class BrowseSeriesActivity extends AppCompatActivity {

    /**
     * Points at this activity itself and is assigned in init.
     */
    private BrowseSeriesActivity mHome;
    private RecyclerView browse_sries_lv;
    private BrowseSeriesAdapter browse_series_ada;
    /**
     * Created together with the activity; each call to init appends six more items to it.
     */
    private ArrayList<BrowseSeriesItem> browseList = new ArrayList<>();
    private ImageView back_btn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_browse_series);
        // init runs after setContentView because its findViewById calls need the inflated layout
        // and would return null before it.
        init();
    }


    public void init() {
        mHome = this;
        browse_sries_lv = findViewById(R.id.browse_series_lv);
        back_btn = findViewById(R.id.back_btn);

        // The items carry no data, so only their count matters: six rows are shown.
        browseList.add(new BrowseSeriesItem());
        browseList.add(new BrowseSeriesItem());
        browseList.add(new BrowseSeriesItem());
        browseList.add(new BrowseSeriesItem());
        browseList.add(new BrowseSeriesItem());
        browseList.add(new BrowseSeriesItem());

        // Without a layout manager the RecyclerView lays out no rows, so it is set before the
        // adapter.
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        browse_sries_lv.setLayoutManager(llm);
        browse_series_ada = new BrowseSeriesAdapter(this.browseList, this);
        browse_sries_lv.setAdapter(browse_series_ada);

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The list and back button are already set up, so the screen works the same whether the
        // alert appears or not; the alert only informs.
        if(!CommonMethod.isNetworkAvailable(BrowseSeriesActivity.this)){

            CommonMethod.showAlert("Internet Connectivity Failure", BrowseSeriesActivity.this);

        }
    }

}
