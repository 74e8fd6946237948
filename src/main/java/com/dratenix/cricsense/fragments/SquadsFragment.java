/*
 * Shows the two squads of one match. init reads the series id, match id and team names from the
 * host activity's intent extras. Each time the fragment is resumed while visible, onResume empties
 * both player lists and starts AsyncTaskPlayers with a playersbymatch URL built from those ids.
 * The task fetches the JSON off the main thread with OkHttp, then on the main thread fills the
 * home and away lists from each player's "fullName". It binds each list to its RecyclerView as a
 * three-row horizontal grid. A progress dialog is shown before the request and dismissed when the
 * result arrives.
 */
package com.dratenix.cricsense.fragments;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.cloudist.acplibrary.ACProgressConstant;
import cc.cloudist.acplibrary.ACProgressFlower;

import com.dratenix.cricsense.Models.PlayerItem;
import com.dratenix.cricsense.R;
import com.dratenix.cricsense.adapter.PlayerAdapter;
import com.dratenix.cricsense.api.CommonMethod;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SquadsFragment extends Fragment {
    RecyclerView teamA_lv, teamB_lv;
    /**
     * The task only ever appends to these lists, and onResume clears them, so they hold exactly
     * one fetch's players at a time.
     */
    ArrayList<PlayerItem> teamA_player_list = new ArrayList<>();
    ArrayList<PlayerItem> teamB_player_list = new ArrayList<>();
    View view;
    TextView team2_name, team1_name;
    private ACProgressFlower acProgressFlower;
    TextView team1_data, team2_data;
    HorizontalScrollView team1_scroll,team2_scroll;
    /**
     * These are set in init and read again in onResume just before the URL is built.
     */
    String series_id,match_id;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is kept in a field so setUserVisibleHint can tell whether init has
        // already bound the views.
        view = inflater.inflate(R.layout.fragment_squad, container, false);
        init(view);
        return view;
    }

    /**
     * This must run after inflation, since it looks up views under the given root. It also needs
     * the host intent to carry extras, because getExtras() is dereferenced with no check.
     */
    public void init(View view) {
        teamA_lv = view.findViewById(R.id.teamA_lv);
        teamB_lv = view.findViewById(R.id.teamB_lv);
        team2_name = view.findViewById(R.id.team2_name);
        team1_name = view.findViewById(R.id.team1_name);
        team1_data = view.findViewById(R.id.team1_data);
        team2_data = view.findViewById(R.id.team2_data);
        team1_scroll = view.findViewById(R.id.team1_scroll);
        team2_scroll = view.findViewById(R.id.team2_scroll);
        series_id = getActivity().getIntent().getExtras().getString("seriesId");
        match_id = getActivity().getIntent().getExtras().getString("matchId");
        team1_name.setText(getActivity().getIntent().getExtras().getString("team1Name"));
        team2_name.setText(getActivity().getIntent().getExtras().getString("team2Name"));
        // This is debug output to standard out only.
        System.out.println("serid"+series_id+"matid"+match_id);

    }

    @Override
    public void setUserVisibleHint(boolean isFragmentVisible_) {
        super.setUserVisibleHint(isFragmentVisible_);
        // reload the squads once the fragment becomes visible
        if (isFragmentVisible_ &&view!=null) {
           onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pages that are not on screen are resumed too. Returning here keeps them from fetching
        // until setUserVisibleHint(true) calls back in.
        if(!getUserVisibleHint()){
            return;
        }

        // Clearing first keeps a repeat visit from listing each player twice.
        if (!teamA_player_list.isEmpty()) {
            teamA_player_list.clear();
        }
        if (!teamB_player_list.isEmpty()) {
            teamB_player_list.clear();
        }
        if (CommonMethod.isNetworkAvailable(getActivity())) {
            series_id = getActivity().getIntent().getExtras().getString("seriesId");
            match_id = getActivity().getIntent().getExtras().getString("matchId");
            // For example, seriesid 2181 and matchid 45 give CRICKET_API +
            // "playersbymatch.php?seriesid=2181&matchid=45".
            String playerurl = CommonMethod.CRICKET_API + "playersbymatch.php?seriesid=" + series_id + "&matchid=" + match_id;
            // A fresh dialog is built per fetch and handed to the task, which shows it in
            // onPreExecute and dismisses it when done.
            ACProgressFlower acProgressFlower = new ACProgressFlower.Builder(getActivity())
                    .direction(ACProgressConstant.DIRECT_CLOCKWISE)
                    .themeColor(Color.WHITE)
                    .text("")
                    .fadeColor(Color.DKGRAY).build();
            new AsyncTaskPlayers(acProgressFlower).execute(playerurl);

        } else {
            CommonMethod.showAlert("Internet Connectivity Failure", getActivity());
        }
    }

    private class AsyncTaskPlayers extends AsyncTask<String, String, String> {

        /**
         * This stays null when the call throws, and that null is what onPostExecute receives.
         */
        private String resp;
        ACProgressFlower acProgressFlower;

        public AsyncTaskPlayers(ACProgressFlower acProgressFlower) {
            this.acProgressFlower = acProgressFlower;
        }

        @Override
        protected String doInBackground(String... urls) {

            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(urls[0])
                    .get()
                    .addHeader("x-rapidapi-host", "dev132-cricket-live-scores-v1.p.rapidapi.com")
                    .addHeader("x-rapidapi-key", "YOUR_RAPIDAPI_KEY")
                    .build();

            try {
                // execute() blocks until the response arrives, which is why it runs on the worker
                // thread in doInBackground.
                Response response = client.newCall(request).execute();
                resp = response.body().string();
                System.out.println("matchplayers*************" + resp);

            } catch (Exception e) {
                acProgressFlower.dismiss();
                e.printStackTrace();
            }
            // On a failed call this returns null, so parsing in onPostExecute throws and the outer
            // catch only dismisses the dialog.
            return resp;
        }


        @Override
        protected void onPostExecute(String response) {
            acProgressFlower.dismiss();
            try {

                // The reply must carry an integer "status". Any value other than 200 shows the
                // "try again" toast and leaves both lists empty.
                JSONObject obj = new JSONObject(response);
                int status = obj.getInt("status");
                if (status == 200) {
                    try{

                    JSONObject plobj = obj.getJSONObject("playersInMatch");
                        // An empty object prints as "{}", so both placeholder texts are shown
                        // instead of the grids. The getJSONObject("homeTeam") call below then
                        // throws on that empty object, and the inner catch ends the parse.
                        if(plobj.toString().equalsIgnoreCase("{}")){
                            team1_data.setVisibility(View.VISIBLE);
                            team1_scroll.setVisibility(View.INVISIBLE);
                            team2_data.setVisibility(View.VISIBLE);
                            team2_scroll.setVisibility(View.INVISIBLE);
                        }else
                            { team1_data.setVisibility(View.INVISIBLE);
                            team1_scroll.setVisibility(View.VISIBLE);
                            team2_data.setVisibility(View.INVISIBLE);
                            team2_scroll.setVisibility(View.VISIBLE);}
                    // The home team fills list A and the first grid; the away team below fills
                    // list B and the second.
                    JSONObject team1_obj = plobj.getJSONObject("homeTeam");
                    team1_obj.getString("teamName");
                    JSONArray team1_PlayersArry = team1_obj.getJSONArray("players");
                    // Each pass binds a new adapter and layout manager, so after the last pass the
                    // grid shows the whole list. With three rows scrolling sideways, 11 players
                    // fill 4 columns, and the last column holds 2.
                    for (int j = 0; j < team1_PlayersArry.length(); j++) {
                        teamA_player_list.add(new PlayerItem(team1_PlayersArry.getJSONObject(j).getString("fullName")));
                        teamA_lv.setHasFixedSize(true);
                        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 3);
                        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        if(teamA_player_list.size() > 0 && teamA_lv != null){
                            teamA_lv.setAdapter(new PlayerAdapter(teamA_player_list, getActivity()));
                        }
                        teamA_lv.setLayoutManager(mLayoutManager);
                    }


                    // The away team follows the same steps as the home team, so a missing home key
                    // means no away players are shown either.
                    JSONObject team2_obj = plobj.getJSONObject("awayTeam");
                    team2_obj.getString("teamName");
                    JSONArray team2_PlayersArry = team2_obj.getJSONArray("players");
                    for (int j = 0; j < team2_PlayersArry.length(); j++) {
                        teamB_player_list.add(new PlayerItem(team2_PlayersArry.getJSONObject(j).getString("fullName")));
                        teamB_lv.setHasFixedSize(true);
                        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 3);
                        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                        if(teamB_player_list.size() > 0 && teamB_lv != null){
                            teamB_lv.setAdapter(new PlayerAdapter(teamB_player_list, getActivity()));
                        }
                        teamB_lv.setLayoutManager(mLayoutManager);
                    }acProgressFlower.dismiss();
                }catch (Exception e){
                        e.printStackTrace();
                        acProgressFlower.dismiss();
}
                } else
                    {
                    // A non-200 status reaches this branch.
                    acProgressFlower.dismiss();
                    Toast.makeText(getActivity(), "try again", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                acProgressFlower.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            acProgressFlower.show();
            // Made non-cancelable after showing, so the back key cannot hide it while the request
            // is in flight.
            acProgressFlower.setCancelable(false);
        }

        /**
         * No progress is published, so this is never called with data.
         */
        @Override
        protected void onProgressUpdate(String... text) {
        }

    }
}
