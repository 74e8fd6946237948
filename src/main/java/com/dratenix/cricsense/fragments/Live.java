/*
 * Shows the live state of one match whose ids come from the host activity's intent extras
 * "seriesId" and "matchId". Each time the page is resumed while visible, a background task fetches
 * the match detail and fills the team names, logos, series name and match type. Only after that
 * does it start a second task for the scorecard, which fills the run rates, runs and the batting
 * and bowling lists. The two tasks share the series_id and match_id fields, because the scorecard
 * task builds its URL from them instead of taking it as a parameter. Each task gets its own
 * progress dialog, shown before the request and dismissed when the result arrives.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.cloudist.acplibrary.ACProgressConstant;
import cc.cloudist.acplibrary.ACProgressFlower;

import com.bumptech.glide.Glide;
import com.dratenix.cricsense.Models.BattingItem;
import com.dratenix.cricsense.Models.BowlerItem;
import com.dratenix.cricsense.Models.HomeItem;
import com.dratenix.cricsense.R;
import com.dratenix.cricsense.adapter.BallListAdapter;
import com.dratenix.cricsense.adapter.BatListAdapter;
import com.dratenix.cricsense.api.CommonMethod;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Live extends Fragment {

    private View view;
    private ImageView awayTeam_logo,homeTeam_logo;
    private TextView homeTeamName_tv,awayTeamName_tv,match_title_tv,match_type_tv,homeTeamScore_tv,awayTeam_score_tv;
    /**
     * Both lists are fields that outlive a single load. The scorecard task clears and refills
     * them, so reloading the same match shows each player once instead of appending a second copy.
     */
    private ArrayList<BattingItem> batList1 = new ArrayList<>();
    private ArrayList<BowlerItem> ballList1 = new ArrayList<>();
    RecyclerView ball_list_a;
    RecyclerView bat_list_a;
    /**
     * Labels with suffix 1 hold the first innings figures and those with suffix 2 the second; the
     * scorecard task writes the CRR, RRR and RUN labels of both.
     */
    private TextView current_run_rate_tv1,run_rate_tv1,run_tv1;
    private TextView current_run_rate_tv2,run_rate_tv2,run_tv2,need_tv2,need_tv1;

    private Live mHome;
    private ArrayList<HomeItem> home_list = new ArrayList<>();
    private RecyclerView home_lv;

    private int dotscount;
    private ImageView[] dots;
    LinearLayout sliderDotspanel;
    ACProgressFlower acProgressFlower;
    /**
     * Set from the intent extras in onResume and again in the detail task's onPostExecute; the
     * scorecard task reads them in doInBackground to build its URL.
     */
    private String series_id,match_id;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init must bind the views here, before onResume can start a task whose onPostExecute
        // writes into these fields.
        view = inflater.inflate(R.layout.fragment_live, container, false);
        init(view);
        return view;
    }



    @Override
    public void onResume() {
        super.onResume();

        // A fragment that sits in a pager but is not the page on screen fetches nothing here;
        // setUserVisibleHint calls onResume again once the page is shown, so only the visible page
        // loads.
        if (!this.getUserVisibleHint()) {
            return;
        }
        if (CommonMethod.isNetworkAvailable(getActivity())) {
            // getExtras() is dereferenced directly, so the host activity must be started with an
            // extras bundle; a missing key gives null, which string concatenation puts into the
            // URL as the text "null".
            series_id = getActivity().getIntent().getExtras().getString("seriesId");
            match_id = getActivity().getIntent().getExtras().getString("matchId");
            // For seriesId 2514 and matchId 44 the URL is CRICKET_API followed by
            // matchdetail.php?seriesid=2514&matchid=44; the ids are appended as given, without
            // encoding.
            String url = CommonMethod.CRICKET_API + "matchdetail.php?seriesid="+series_id+"&matchid="+match_id;
            ACProgressFlower progressFlower = new ACProgressFlower.Builder(getActivity())
                    .direction(ACProgressConstant.DIRECT_CLOCKWISE)
                    .themeColor(Color.WHITE)
                    .text("")
                    .fadeColor(Color.DKGRAY).build();
            // The dialog is handed to the task, which shows it in onPreExecute and dismisses it in
            // onPostExecute. Each resume builds a new dialog and a new task, since an AsyncTask
            // instance can be executed only once.
            new AsyncTaskMatchDetail(progressFlower).execute(url);
        } else {
            CommonMethod.showAlert("Internet Connectivity Failure", getActivity());
        }
    }

    // Reloads the data when the page becomes visible
    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The view check skips calls that arrive before onCreateView has bound the fields; in that
        // case the later onResume does the load itself.
        if (isVisibleToUser && view != null) {
            onResume();
        }
    }


    /**
     * Fetches the URL given as params[0] on a background thread and returns the body as text, or
     * null if the request threw; onPostExecute then parses it on the UI thread and fills the
     * header views.
     */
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
                // The body is read fully into a string; if execute or the read throws, resp keeps
                // its initial null, and that null is what onPostExecute receives.
                resp = response.body().string();
                System.out.println("matchlive*************" + resp);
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
            // Not cancelable, so the dialog stays up until onPostExecute dismisses it, whatever
            // the user presses.
            acProgressFlower.setCancelable(false);
        }

        // THIS METHOD lets u change the views
        @Override
        protected void onPostExecute(final String args) {
            // Dismissing first means every path below, including the early return and the silent
            // outer catch, leaves the dialog closed; the later dismiss calls only repeat it.
            acProgressFlower.dismiss();
            // The user has left the screen while the request ran: nothing is left to fill.
            if (getActivity() == null) {
                return;
            }
            // The ids are read again so the fields hold this match's values just before the
            // scorecard task, which reads them, is started.
            series_id = getActivity().getIntent().getExtras().getString("seriesId");
            match_id = getActivity().getIntent().getExtras().getString("matchId");
            try {
                // A null or unparsable body throws here and lands in the outer catch, which shows
                // nothing; a parsed reply with a status other than 200 shows the "try again" toast
                // instead.
                JSONObject jobj = new JSONObject(args);
                int status = jobj.getInt("status");
                if (status == 200) {

                    try {
                        // Every key is read before any view is written, so a missing key throws a
                        // JSONException into the inner catch and leaves all header views as they
                        // were. The path is matchDetail.matchSummary with homeTeam, awayTeam,
                        // series and cmsMatchType beneath it.
                        JSONObject matchDetail = jobj.getJSONObject("matchDetail");
                        JSONObject matchSummary = matchDetail.getJSONObject("matchSummary");
                        JSONObject meta = jobj.getJSONObject("meta");
                        JSONObject homeTeam = matchSummary.getJSONObject("homeTeam");
                        JSONObject awayTeam = matchSummary.getJSONObject("awayTeam");
                        JSONObject series = matchSummary.getJSONObject("series");
                        String matchTitle = series.getString("name");
                        String matchType = matchSummary.getString("cmsMatchType");


                        String home_team = homeTeam.getString("name");
                        String home_team_logo = homeTeam.getString("logoUrl");
                        String away_team_logo = awayTeam.getString("logoUrl");
                        String away_team = awayTeam.getString("name");
                        homeTeamName_tv.setText(home_team);
                        awayTeamName_tv.setText(away_team);
                        match_title_tv.setText(matchTitle);
                        match_type_tv.setText(matchType);
                        // Glide loads each logo URL asynchronously into its ImageView, tied to the
                        // activity's lifecycle.
                        Glide.with(getActivity()).load(home_team_logo).into(homeTeam_logo);
                        Glide.with(getActivity()).load(away_team_logo).into(awayTeam_logo);


                        // The scorecard is requested only after the detail reply parsed and the
                        // header was filled, so a failed detail load also leaves the scorecard
                        // untouched.
                        if (CommonMethod.isNetworkAvailable(getActivity())) {
                            ACProgressFlower scoreFlower = new ACProgressFlower.Builder(getActivity())
                                    .direction(ACProgressConstant.DIRECT_CLOCKWISE)
                                    .themeColor(Color.WHITE)
                                    .text("")
                                    .fadeColor(Color.DKGRAY).build();
                            // execute() is given no URL; the task builds it from series_id and
                            // match_id, which were set just above.
                            new AsyncTaskMatchScoreBoard(scoreFlower).execute();
                        } else {
                            CommonMethod.showAlert("Internet Connectivity Failure", getActivity());
                        }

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

    /**
     * Fetches the scorecard for the current series_id and match_id, then fills the rate labels of
     * both innings and the batting and bowling lists of the first innings.
     */
    private class AsyncTaskMatchScoreBoard extends AsyncTask<String,String,String> {
        private String resp;
        ACProgressFlower acProgressFlower;

        public AsyncTaskMatchScoreBoard(ACProgressFlower acProgressFlower) {
            this.acProgressFlower = acProgressFlower;
        }

        @Override
        protected String doInBackground(String... params) {
            OkHttpClient client = new OkHttpClient();
            // For seriesid 2514 and matchid 44 this requests CRICKET_API followed by
            // scorecards.php?seriesid=2514&matchid=44.
            Request request = new Request.Builder()
                    .url(CommonMethod.CRICKET_API + "scorecards.php?seriesid="+series_id+"&matchid="+match_id)
                    .get()
                    .addHeader("x-rapidapi-host", "dev132-cricket-live-scores-v1.p.rapidapi.com")
                    .addHeader("x-rapidapi-key", "YOUR_RAPIDAPI_KEY")
                    .build();
            try {
                Response response = client.newCall(request).execute();
                // As in the detail task, resp stays null when the call throws.
                resp = response.body().string();
                System.out.println("matchScore*************" + resp);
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
            // Dismissed up front so that every outcome below leaves the dialog closed.
            acProgressFlower.dismiss();
            try {
                JSONObject jobj = new JSONObject(args);
                int status = jobj.getInt("status");
                if (status == 200) {
                    try {
                        JSONObject fullScoreCard = jobj.getJSONObject("fullScorecard");
                        // innings holds one object per innings, with index 0 the first; each must
                        // carry batsmen, bowlers, runRate, requiredRunRate and run.
                        JSONArray inning = fullScoreCard.getJSONArray("innings");
                        // A match still in its first innings has no second one yet; an empty one
                        // stands in for it, so its figures show blank.
                        if (inning.length() < 2) {
                            inning.put(new JSONObject().put("batsmen", new JSONArray()).put("bowlers", new JSONArray())
                                    .put("runRate", "").put("requiredRunRate", "").put("run", ""));
                        }
                        // getString turns numeric JSON values into text, so a runRate of 6.5
                        // arrives as "6.5".
                        JSONArray batsmen = inning.getJSONObject(0).getJSONArray("batsmen");
                        JSONArray bowlers = inning.getJSONObject(0).getJSONArray("bowlers");
                        String cr1 =inning.getJSONObject(0).getString("runRate");
                        String rr1 =inning.getJSONObject(0).getString("requiredRunRate");
                        String run1 =inning.getJSONObject(0).getString("run");
                        // With an empty innings array only one placeholder is added, so the length
                        // becomes 1 and getJSONObject(1) throws. The inner catch then leaves every
                        // label and list unchanged.
                        JSONArray batsmen2 = inning.getJSONObject(1).getJSONArray("batsmen");
                        JSONArray bowlers2 = inning.getJSONObject(1).getJSONArray("bowlers");

                        String cr2 =inning.getJSONObject(1).getString("runRate");
                        String rr2 =inning.getJSONObject(1).getString("requiredRunRate");
                        String run2 =inning.getJSONObject(1).getString("run");

                        // Each label gets a fixed prefix, so a runRate of 6.5 shows as "CRR: 6.5";
                        // for the placeholder innings the value is empty and the label reads just
                        // "CRR: ".
                        current_run_rate_tv1.setText("CRR: "+cr1);
                        run_rate_tv1.setText("RRR: "+rr1);
                        run_tv1.setText("RUN: "+run1);
                        current_run_rate_tv2.setText("CRR: "+cr2);
                        run_rate_tv2.setText("RRR: "+rr2);
                        run_tv2.setText("RUN: "+run2);

                        // Clearing before the loop keeps a reload from appending a second copy of
                        // every batsman.
                        if (!batList1.isEmpty()){
                            batList1.clear();
                        }
                        // Only innings 0 fills the batting and bowling lists.
                        for (int i = 0; i < batsmen.length(); i++) {
                            // Argument order must match the BattingItem constructor: name, runs,
                            // fours, sixes, strikeRate, balls, each passed as text.
                            batList1.add(new BattingItem(batsmen.getJSONObject(i).getString("name"),
                                    batsmen.getJSONObject(i).getString("runs"),
                                    batsmen.getJSONObject(i).getString("fours"),
                                    batsmen.getJSONObject(i).getString("sixes"),
                                    batsmen.getJSONObject(i).getString("strikeRate"),
                                    batsmen.getJSONObject(i).getString("balls")
                                    ));

                            // These run once per batsman and build a new manager and adapter each
                            // time; the last adapter covers the whole list. With no batsmen the
                            // loop never runs and the list keeps its previous adapter.
                            bat_list_a.setLayoutManager(new LinearLayoutManager(getActivity()));
                            bat_list_a.setHasFixedSize(true);
                            bat_list_a.setAdapter(new BatListAdapter(batList1,getActivity()));

                        }
                        if (!ballList1.isEmpty()){
                            ballList1.clear();
                        }
                        for (int i = 0; i < bowlers.length(); i++) {
                            // Argument order follows the BowlerItem constructor: name, overs,
                            // runsConceded, wickets, economy, maidens.
                            ballList1.add(new BowlerItem(bowlers.getJSONObject(i).getString("name"),
                                    bowlers.getJSONObject(i).getString("overs"),
                                    bowlers.getJSONObject(i).getString("runsConceded"),
                                    bowlers.getJSONObject(i).getString("wickets"),
                                    bowlers.getJSONObject(i).getString("economy"),
                                    bowlers.getJSONObject(i).getString("maidens")
                            ));

                            // As with the batting list, these are set on each pass, so an empty
                            // bowlers array leaves the previous adapter in place.
                            ball_list_a.setLayoutManager(new LinearLayoutManager(getActivity()));
                            ball_list_a.setHasFixedSize(true);
                            ball_list_a.setAdapter(new BallListAdapter(ballList1,getActivity()));

                        }
                        acProgressFlower.dismiss();
                    } catch (Exception e) {
                        // Labels are written only after every innings read succeeds, but the lists
                        // fill row by row, so a player entry with a missing key stops its list
                        // partway.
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
     * Binds every view field from the inflated layout; it must run before either task's
     * onPostExecute, which writes into these fields without null checks.
     */
    public void init(View view){

        mHome = this;
        homeTeamName_tv = view.findViewById(R.id.home_team_name);
        awayTeamName_tv = view.findViewById(R.id.away_team_name);
        homeTeamScore_tv = view.findViewById(R.id.home_team_score);
        awayTeam_score_tv = view.findViewById(R.id.away_team_score);
        match_title_tv = view.findViewById(R.id.match_title_tv);
        match_type_tv = view.findViewById(R.id.match_type_tv);
        homeTeam_logo = view.findViewById(R.id.home_team_logo);
        awayTeam_logo = view.findViewById(R.id.away_team_logo);
        ball_list_a = view.findViewById(R.id.ball_list);
        bat_list_a = view.findViewById(R.id.bat_list);
        current_run_rate_tv1 = view.findViewById(R.id.crr1);
        run_rate_tv1 = view.findViewById(R.id.rrr1);
        run_tv1 = view.findViewById(R.id.run1);
        need_tv1 = view.findViewById(R.id.need1);
        need_tv2 = view.findViewById(R.id.need_2);
        current_run_rate_tv2 = view.findViewById(R.id.crr_2);
        run_rate_tv2 = view.findViewById(R.id.rrr_2);
        run_tv2 = view.findViewById(R.id.run_2);
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }
}
