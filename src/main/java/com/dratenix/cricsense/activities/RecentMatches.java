/*
 * Loads the matches of one series and lists them, and opens LiveActivity for the match the user
 * taps. onCreate inflates the layout and calls init, which wires the list and back button and
 * then, if the network is up, starts AsyncTaskMatchList behind a spinner. The task reads the
 * "seriesId" extra and fetches the series' match list off the main thread. onPostExecute turns
 * each match into a RecentItem and binds seriesMatchList to the ListView. The click handler reads
 * series_id and seriesMatchList, which only hold data once the task has run, and the two team-name
 * slots of each item are left empty here.
 */
package com.dratenix.cricsense.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import cc.cloudist.acplibrary.ACProgressConstant;
import cc.cloudist.acplibrary.ACProgressFlower;

import com.dratenix.cricsense.Models.RecentItem;
import com.dratenix.cricsense.R;
import com.dratenix.cricsense.adapter.RecentAdapter;
import com.dratenix.cricsense.api.CommonMethod;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecentMatches extends AppCompatActivity {
    ListView series_match_lv;
    /**
     * Backing list for both the adapter and the click handler, so a list position indexes straight
     * into it.
     */
    ArrayList<RecentItem> seriesMatchList = new ArrayList<>();
    RecentAdapter series_match_ada;
    ImageView back_btn;
    TextView no_data;
    CardView data_lay;
    /**
     * Filled by the background task from the intent extra and passed on to LiveActivity on click.
     */
    String series_id;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.series_matches_layout);
        init();
    }

    public void init() {
        series_match_lv = findViewById(R.id.series_matches_lv);
        back_btn = findViewById(R.id.back_btn);
        no_data = findViewById(R.id.noData);
        data_lay = findViewById(R.id.data_lay);
        // Position is an adapter position over seriesMatchList, so the same index yields the
        // tapped match; "live" copies the item's own flag while "upcome" is always false on this
        // screen.
        series_match_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(RecentMatches.this, LiveActivity.class);
                intent.putExtra("seriesId", series_id);
                intent.putExtra("matchId", seriesMatchList.get(position).getMatch_id());
                intent.putExtra("live", seriesMatchList.get(position).isLive());
                intent.putExtra("upcome", false);
                startActivity(intent);
            }
        });

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without a connection only the alert is shown, no request is made and the list stays
        // empty.
        if (CommonMethod.isNetworkAvailable(this)) {
            // Emptying first keeps a repeated init from appending a second copy of the matches; on
            // the first call the list is already empty.
            if (!seriesMatchList.isEmpty()) {
                seriesMatchList.clear();
            }
            // Built here but shown in the task's onPreExecute; every exit path of the task
            // dismisses it.
            ACProgressFlower acProgressFlower = new ACProgressFlower.Builder(this)
                    .direction(ACProgressConstant.DIRECT_CLOCKWISE)
                    .themeColor(Color.WHITE)
                    .text("")
                    .fadeColor(Color.DKGRAY).build();
            new AsyncTaskMatchList(acProgressFlower).execute();
        } else {
            CommonMethod.showAlert("Internet Connectivity Failure", RecentMatches.this);
        }

    }

    /**
     * The String params are never read; the result handed to onPostExecute is the raw response
     * body.
     */
    private class AsyncTaskMatchList extends AsyncTask<String, String, String> {
        /**
         * Stays null when the request throws, so onPostExecute then receives null.
         */
        private String resp;
        ACProgressFlower acProgressFlower;

        public AsyncTaskMatchList(ACProgressFlower acProgressFlower) {
            this.acProgressFlower = acProgressFlower;
        }

        @Override
        protected String doInBackground(String... params) {
            // The launching intent must carry extras with a "seriesId" string, which is appended
            // to the query below.
            series_id = getIntent().getExtras().getString("seriesId");
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(CommonMethod.CRICKET_API + "matchseries.php?seriesid=" + series_id).get()
                    .addHeader("x-rapidapi-host", "dev132-cricket-live-scores-v1.p.rapidapi.com")
                    .addHeader("x-rapidapi-key", "YOUR_RAPIDAPI_KEY")
                    .build();
            try {
                // The call blocks this worker thread until the body arrives; on any failure the
                // spinner is dismissed and null is returned.
                Response response = client.newCall(request).execute();
                resp = response.body().string();
                System.out.println("seriesmatchlist*************" + resp);
            } catch (Exception e) {
                acProgressFlower.dismiss();
                e.printStackTrace();
            }

            return resp;
        }

        @Override
        protected void onProgressUpdate(String... values) {

        }

        @Override
        protected void onPostExecute(String result) {
            // Dismissing before parsing keeps the spinner from staying up when parsing throws; the
            // later dismiss calls repeat this.
            acProgressFlower.dismiss();
            try {
                JSONObject seriesMatches = new JSONObject(result);
                int status = seriesMatches.getInt("status");
                // Success is judged by the "status" field inside the JSON body; any other value
                // only shows "try again".
                if (status == 200) {
                    try {
                        JSONObject matchList = seriesMatches.getJSONObject("matchList");
                        JSONArray matches = matchList.getJSONArray("matches");
                        for (int i = 0; i < matches.length(); i++) {
                            JSONObject details = matches.getJSONObject(i);
                            // The numeric id becomes text, e.g. 48721 gives "48721". A missing key
                            // throws into the inner catch, which keeps the matches added before
                            // the bad one.
                            RecentItem item = new RecentItem(String.valueOf(details.getLong("id")),
                                    details.getBoolean("isLive"),
                                    details.getJSONObject("homeTeam").getString("logoUrl"),
                                    details.getJSONObject("awayTeam").getString("logoUrl"),
                                    details.getString("cmsMatchType"),
                                    details.getJSONObject("series").getString("name"),
                                    details.getJSONObject("venue").getString("name"),
                                    details.getString("startDateTime"),
                                    "", "");
                            seriesMatchList.add(item);
                            // A fresh adapter over the same list is set on each pass, so the last
                            // one shows every parsed match; an empty "matches" array sets no
                            // adapter.
                            series_match_ada = new RecentAdapter(RecentMatches.this, R.layout.series_matches_item, seriesMatchList);
                            series_match_lv.setAdapter(series_match_ada);
                        }
                        acProgressFlower.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                        acProgressFlower.dismiss();
                    }
                } else {
                    acProgressFlower.dismiss();
                    Toast.makeText(RecentMatches.this, "try again", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                // Swallows failures on the whole body, including a null result after a failed
                // request, with no message to the user.
                acProgressFlower.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the request; making it non-cancelable stops the back
            // key from dismissing it while loading.
            acProgressFlower.show();
            acProgressFlower.setCancelable(false);
        }
    }
}
