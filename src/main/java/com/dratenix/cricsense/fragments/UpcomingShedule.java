/*
 * Lists the series whose status is "upcoming" and opens a match screen for the one tapped. Each
 * time the fragment becomes visible with a network, setUserVisibleHint clears earlier rows and
 * starts AsyncTaskSeriesList, which fetches series.php off the main thread with OkHttp. Back on
 * the main thread, the task parses the series array, keeps entries that isListed accepts and
 * builds SeriesItem rows with alternating sides. It then binds a SeriesAdapter to the list view. A
 * tap passes the chosen row's series id as the "seriesId" extra to the activity returned by
 * matchesScreen.
 */
package com.dratenix.cricsense.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cc.cloudist.acplibrary.ACProgressConstant;
import cc.cloudist.acplibrary.ACProgressFlower;

import com.dratenix.cricsense.Models.SeriesItem;
import com.dratenix.cricsense.R;
import com.dratenix.cricsense.activities.UpcomingMatches;
import com.dratenix.cricsense.adapter.SeriesAdapter;
import com.dratenix.cricsense.adapter.UpcomingAdapter;
import com.dratenix.cricsense.api.CommonMethod;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpcomingShedule extends Fragment implements UpcomingAdapter.OnDetailClickedListener {
    ListView upcoming_list_lv;
    /**
     * The task appends to this list and the click listener reads from it by row position, so row
     * order and list order must stay the same.
     */
    ArrayList<SeriesItem> upcomingList = new ArrayList<>();
    /**
     * This is null until the first result is parsed. It is assigned in the same loop pass that
     * adds the first entry, so a non-empty list implies an adapter.
     */
    SeriesAdapter upcoming_ada;

     @Override
     public void setUserVisibleHint(boolean isVisibleToUser) {
         super.setUserVisibleHint(isVisibleToUser);

         // The fetch starts only when the page turns visible, not on creation, so each visit
         // reloads the series.
         if(isVisibleToUser){
             if (CommonMethod.isNetworkAvailable(getActivity())) {
                 // The list is emptied before a new fetch so entries are not doubled on a repeat
                 // visit. The adapter built on it empties it, so the list view shows no stale rows.
                 if(!upcomingList.isEmpty()){
                     upcoming_ada.clear();
                 }
                 ACProgressFlower acProgressFlower = new ACProgressFlower.Builder(getActivity())
                         .direction(ACProgressConstant.DIRECT_CLOCKWISE)
                         .themeColor(Color.WHITE)
                         .text("")
                         .fadeColor(Color.DKGRAY).build();
                 new AsyncTaskSeriesList(acProgressFlower).execute();
             } else
                 {
                 CommonMethod.showAlert("Internet Connectivity Failure", getActivity());
             }
         }
     }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_series, container, false);
        upcoming_list_lv = view.findViewById(R.id.series_list_lv);
        // The position indexes upcomingList directly, which holds because the adapter is built on
        // that same list.
        upcoming_list_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), matchesScreen());
                // The id stored in the row is the string form of the series "id" read in the task.
                intent.putExtra("seriesId", upcomingList.get(position).getSeries_id());
                startActivity(intent);
            }
        });


        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The match ignores case, so "Upcoming" and "UPCOMING" both pass. getString never yields null
     * here; it throws on a missing key instead.
     */
    boolean isListed(String state) {
        return state.equalsIgnoreCase("upcoming");
    }

    /**
     * This is the activity opened for a tapped series.
     */
    Class<?> matchesScreen() {
        return UpcomingMatches.class;
    }

    @Override
    public void DetailClicked(String detail) {
        // This only logs the detail under the tag "Test".
        Log.e("Test", detail);


    }

    private class AsyncTaskSeriesList extends AsyncTask<String, String, String> {

        private String resp;
        ACProgressFlower acProgressFlower;

        public AsyncTaskSeriesList(ACProgressFlower acProgressFlower) {
            this.acProgressFlower = acProgressFlower;
        }

        @Override
        protected String doInBackground(String... urls) {

            OkHttpClient client = new OkHttpClient();
            // execute() is called with no arguments, so the URL is built here and not taken from
            // urls.
            Request request = new Request.Builder()
                    .url(CommonMethod.CRICKET_API + "series.php")
                    .get()
                    .addHeader("x-rapidapi-host", "dev132-cricket-live-scores-v1.p.rapidapi.com")
                    .addHeader("x-rapidapi-key", "YOUR_RAPIDAPI_KEY")
                    .build();

            try {
                Response response = client.newCall(request).execute();
                resp = response.body().string();
                System.out.println("recentSerieslist*************" + resp);

            } catch (Exception e) {
                acProgressFlower.dismiss();
                e.printStackTrace();
            }
            // This is null when the call throws, which makes parsing in onPostExecute fail into
            // the outer catch.
            return resp;
        }


        @Override
        protected void onPostExecute(String response) {
            acProgressFlower.dismiss();
            try {
                // The side starts at "right", so the first listed entry gets "left", and it flips
                // only for listed series, so the rows shown alternate.
                String side = "right";
                JSONObject obj = new JSONObject(response);
                int status = obj.getInt("status");
                if (status == 200) {

                    try {
                        JSONObject ser_list_obj = obj.getJSONObject("seriesList");
                        JSONArray ser_arry = ser_list_obj.getJSONArray("series");
                        // For statuses upcoming, live and UPCOMING, the sides come out left,
                        // skipped and right. Only listed entries advance the side.
                        for (int i = 0; i < ser_arry.length(); i++) {
                            JSONObject series_Item = ser_arry.getJSONObject(i);
                            String state = series_Item.getString("status");
                                if(isListed(state)){
                                // alternate the list item side for every listed series entry
                                if (side.equalsIgnoreCase("right")) {
                                    side = "left";
                                } else if (side.equalsIgnoreCase("left")) {
                                    side = "right";
                                }
                                upcomingList.add(new SeriesItem(
                                        series_Item.getString("shieldImageUrl"),
                                        series_Item.getString("name"),
                                        "from " + series_Item.getString("startDateTime") + " to " + series_Item.getString("endDateTime"),
                                        side, String.valueOf(series_Item.getLong("id"))));

                            }
// A new adapter is set on every pass, so after the loop it covers every listed series. An empty
// array sets none and leaves the previous adapter in place.
upcoming_ada = new SeriesAdapter(getActivity(), R.layout.series_list_item, upcomingList);
                            upcoming_list_lv.setAdapter(upcoming_ada);
                        }
                        acProgressFlower.dismiss();
                    } catch (Exception e) {
                        // A missing key in one entry stops the loop. Entries added before it stay
                        // in the list and remain on screen.
                        e.printStackTrace();
                        acProgressFlower.dismiss();
                    }
                } else {
                     acProgressFlower.dismiss();
                    // A non-200 status reaches this branch and shows the toast instead of rows.
                    Toast.makeText(getActivity(), "try again", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                acProgressFlower.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            acProgressFlower.show();
            // Made non-cancelable so the back key cannot hide the dialog during the request.
            acProgressFlower.setCancelable(false);
        }

        @Override
        protected void onProgressUpdate(String... text) {
        }

    }

    }
