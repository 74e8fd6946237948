/*
 * Shows the fixed facts of one match, read from the same match detail endpoint as the live page.
 * The series name, match type and match name come from the reply's meta block; the on-field
 * umpire, third umpire, referee and toss message come from its matchDetail block. Each resume
 * while visible builds a URL from the "seriesId" and "matchId" intent extras and runs one
 * background task, whose onPostExecute parses the reply on the UI thread and writes the text views
 * bound in init. A progress dialog covers the request and is dismissed on every outcome.
 */
package com.dratenix.cricsense.fragments;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cc.cloudist.acplibrary.ACProgressConstant;
import cc.cloudist.acplibrary.ACProgressFlower;

import com.dratenix.cricsense.Models.HomeItem;
import com.dratenix.cricsense.R;
import com.dratenix.cricsense.api.CommonMethod;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.ArrayList;

import org.json.JSONObject;

public class MatchInfo extends Fragment {

    private View view;

    private MatchInfo mHome;
    private ArrayList<HomeItem> home_list = new ArrayList<>();
    private RecyclerView home_lv;

    private int dotscount;
    private ImageView[] dots;
    LinearLayout sliderDotspanel;
    ACProgressFlower acProgressFlower;
    /**
     * Text views filled by the detail task and bound in init; math_type holds the match type.
     */
    TextView match_name,match_info,match_date,match_desc,match_series,match_refree,match_three_umpire,match_umpire,match_toss,math_type, match_status;
    private String series_id,match_id;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_match_info, container, false);
        init(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A page in a pager that is not on screen fetches nothing; setUserVisibleHint calls
        // onResume once it is shown.
        if (!this.getUserVisibleHint()) {
            return;
        }
        if (CommonMethod.isNetworkAvailable(getActivity())) {
            // The host activity must be started with an extras bundle; getExtras() is dereferenced
            // without a check.
            series_id = getActivity().getIntent().getExtras().getString("seriesId");
            match_id = getActivity().getIntent().getExtras().getString("matchId");
            // seriesId 2514 and matchId 44 give CRICKET_API followed by
            // matchdetail.php?seriesid=2514&matchid=44, with the ids appended unencoded.
            String url = CommonMethod.CRICKET_API + "matchdetail.php?seriesid="+series_id+"&matchid="+match_id;
            ACProgressFlower progressFlower = new ACProgressFlower.Builder(getActivity())
                    .direction(ACProgressConstant.DIRECT_CLOCKWISE)
                    .themeColor(Color.WHITE)
                    .text("")
                    .fadeColor(Color.DKGRAY).build();
            // A fresh dialog and task are built on each call, since an AsyncTask instance can be
            // executed only once.
            new AsyncTaskMatchDetail(progressFlower).execute(url);
        } else {
            CommonMethod.showAlert("Internet Connectivity Failure", getActivity());
        }
    }

    // Reloads the data when the page becomes visible
    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Skips calls made before onCreateView has bound the views; the later onResume then does
        // the load.
        if (isVisibleToUser && view != null) {
            onResume();
        }
    }


    private class AsyncTaskMatchDetail extends AsyncTask<String,String,String> {
        private String resp;
        ACProgressFlower acProgressFlower;

        public AsyncTaskMatchDetail(ACProgressFlower acProgressFlower) {
            this.acProgressFlower = acProgressFlower;
        }

        @Override
        protected String doInBackground(String... params) {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(params[0])
                    .get()
                    .addHeader("x-rapidapi-host", "dev132-cricket-live-scores-v1.p.rapidapi.com")
                    .addHeader("x-rapidapi-key", "YOUR_RAPIDAPI_KEY")
                    .build();
            try {
                Response response = client.newCall(request).execute();
                // If the call or the read throws, resp stays null and onPostExecute receives null.
                resp = response.body().string();
                System.out.println("matchInfo*************" + resp);
            } catch (Exception e) {
                acProgressFlower.dismiss();
                e.printStackTrace();

            }
            return resp;
        }

        @Override
        protected void onProgressUpdate(String... text) {
        }

        @Override
        protected void onPreExecute() {
            acProgressFlower.show();
            acProgressFlower.setCancelable(false);
        }

        // THIS METHOD lets u change the views
        @Override
        protected void onPostExecute(final String args) {
            // Dismissed first so every outcome below, including the silent outer catch, leaves the
            // dialog closed.
            acProgressFlower.dismiss();
            try {
                // A null or unparsable body is caught by the outer catch and shows nothing; a
                // parsed reply whose status is not 200 shows the "try again" toast.
                JSONObject jobj = new JSONObject(args);
                int status = jobj.getInt("status");
                if (status == 200) {

                    try {
                        // Every value is read before any view is written, so a missing key, such
                        // as an absent thirdUmpire object, throws into the inner catch and leaves
                        // all fields unchanged.
                        JSONObject matchDetail = jobj.getJSONObject("matchDetail");
                        JSONObject meta = jobj.getJSONObject("meta");
                        JSONObject series = meta.getJSONObject("series");
                        String series_name = series.getString("name");
                        String match_type = meta.getString("matchType");
                        String match_name1 = meta.getString("matchName");
                        JSONObject umpires = matchDetail.getJSONObject("umpires");
                        JSONObject firstUmpire = umpires.getJSONObject("firstUmpire");
                        String thirdUmpire = umpires.getJSONObject("thirdUmpire").getString("name");
                        String firstUmpire1 = firstUmpire.getString("name");
                        String refree = umpires.getJSONObject("refree").getString("name");
                        String toss = matchDetail.getString("tossMessage");

                        match_series.setText(series_name);
                        math_type.setText(match_type);
                        match_toss.setText(toss);
                        match_refree.setText(refree);
                        match_three_umpire.setText(thirdUmpire);
                        match_umpire.setText(firstUmpire1);
                        match_name.setText(match_name1);
                        acProgressFlower.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                        acProgressFlower.dismiss();
                    }

                } else {
                    acProgressFlower.dismiss();
                    Toast.makeText(getActivity(), "try again", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                acProgressFlower.dismiss();

            }

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Must run on the inflated view before the task's onPostExecute writes into these fields,
     * which it does without null checks.
     */
    public void init(View view){

        mHome = this;
        match_name = view.findViewById(R.id.match_name);
        match_info = view.findViewById(R.id.match_infos);
        match_date = view.findViewById(R.id.match_date);
        match_desc = view.findViewById(R.id.match_desc);
        match_date = view.findViewById(R.id.match_date);
        match_series = view.findViewById(R.id.match_series);
        match_three_umpire = view.findViewById(R.id.match_three_umpire);
        match_refree = view.findViewById(R.id.match_refree);
        match_toss = view.findViewById(R.id.match_toss);
        match_umpire = view.findViewById(R.id.match_umpire);
        math_type = view.findViewById(R.id.match_type);
        match_status = view.findViewById(R.id.match_status);
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }
}
