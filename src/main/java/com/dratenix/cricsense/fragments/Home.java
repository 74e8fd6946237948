/*
 * Home screen fragment that loads cricket news and a pager of match cards through three background
 * requests run in a chain. init starts the news request. Once the news is parsed and bound to the
 * RecyclerView, the match list request starts, and it then starts one detail request per match
 * returned. Each detail response appends a card to live_list and rebuilds the pager adapter. Taps
 * on a card or a news row open LiveActivity or NewsDetailActivity with that entry's fields, and
 * the arrow buttons move the pager one page at a time.
 */
package com.dratenix.cricsense.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cc.cloudist.acplibrary.ACProgressConstant;
import cc.cloudist.acplibrary.ACProgressFlower;

import com.dratenix.cricsense.Interfaces.OnItemClickListner;
import com.dratenix.cricsense.Interfaces.OnNewsClickListner;
import com.dratenix.cricsense.Models.LiveSlideItem;
import com.dratenix.cricsense.Models.NewsItem;
import com.dratenix.cricsense.R;
import com.dratenix.cricsense.activities.LiveActivity;
import com.dratenix.cricsense.activities.NewsDetailActivity;
import com.dratenix.cricsense.adapter.LiveSlideAdapter;
import com.dratenix.cricsense.adapter.NewsAdapter;
import com.dratenix.cricsense.api.CommonMethod;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the listener for the two arrow buttons, for pager cards (onClick(int)) and for news rows
 * (onNewsClick).
 */
public class Home extends Fragment implements View.OnClickListener,OnItemClickListner,OnNewsClickListner{
    private View view;
    private NewsAdapter news_ada;
    private  LiveSlideAdapter live_ada;
    /**
     * Filled only by AsyncTaskMatchDetail. The pager adapter is built on this list, so a pager
     * position is also an index into it for onClick(int).
     */
    private ArrayList<LiveSlideItem> live_list=new ArrayList<>();
    /**
     * Filled by AsyncTaskNews and indexed by onNewsClick with the RecyclerView position.
     */
    private ArrayList<NewsItem> news_list=new ArrayList<>();
    private RecyclerView news_lv;
    private ViewPager live_list_pager;
    private ImageView previous_btn,next_btn;
    /**
     * Set in init so the AsyncTask inner classes can register this fragment as the click listener
     * on the adapters they build.
     */
    private Home mHome;
    private int dotscount;
    private ImageView[] dots;
    LinearLayout sliderDotspanel;



    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public Home() {

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view= inflater.inflate(R.layout.fragment_home, container, false);
        // init runs each time the view is created, so coming back to the fragment after its view
        // was destroyed starts every request again.
        init(view);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.next_btn:
                // ViewPager clamps the requested page to its range. On the last page, next asks
                // for one past the end and stays put; on page 0, previous asks for -1 and becomes
                // 0.
                live_list_pager.setCurrentItem(getItem(+1), true);
                break;
            case R.id.previos_btn:
                live_list_pager.setCurrentItem(getItem(-1), true);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!getUserVisibleHint()) {
            return;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The view check skips this call when the pager makes the fragment visible before
        // onCreateView has run.
        if (isVisibleToUser && view != null) {
            this.onResume();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

     }


    /**
     * Looks up the views and wires the arrow buttons, then starts loading only when a connection
     * is available; otherwise it shows an alert and the lists stay as they are.
     */
    public void init(View view){
        mHome=this;
        news_lv=view.findViewById(R.id.news_list);
        next_btn=view.findViewById(R.id.next_btn);
        previous_btn=view.findViewById(R.id.previos_btn);
        live_list_pager=view.findViewById(R.id.live_pager);
        next_btn.setOnClickListener(this);
        previous_btn.setOnClickListener(this);


        if (CommonMethod.isNetworkAvailable(getActivity())){
        // The lists are fields, so they outlive the view. Clearing them here stops a recreated
        // view from showing every item twice.
        if (!live_list.isEmpty()){live_list.clear();}
        if (!news_list.isEmpty()){news_list.clear();}
            // Each task gets its own progress dialog, which it shows in onPreExecute and dismisses
            // when the result is handled or fails.
            ACProgressFlower flower = new ACProgressFlower.Builder(getActivity())
                        .direction(ACProgressConstant.DIRECT_CLOCKWISE)
                        .themeColor(Color.WHITE)
                        .text("")
                        .fadeColor(Color.DKGRAY).build();
                new AsyncTaskNews(flower).execute();
        }else {
            CommonMethod.showAlert("Internet Connectivity Failure",getActivity());
        }

     }
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
       }

    @Override
    public void onClick(int position) {
        // The position indexes live_list, the same list the pager adapter displays, so the ids
        // sent match the tapped card.
        Intent live=new Intent(getActivity(), LiveActivity.class);
        live.putExtra("seriesId",live_list.get(position).getSeries_id());
        live.putExtra("matchId",live_list.get(position).getMatch_id());
        live.putExtra("live",true);
        live.putExtra("upcome",false);
        // Started through the activity with request code 121, so the result reaches the activity's
        // onActivityResult, not this fragment's.
        getActivity().startActivityForResult(live,121);
    }

    @Override
    public void onNewsClick(int position) {
        Intent news=new Intent(getActivity(), NewsDetailActivity.class);
        // Extras carry the thumbnail, title and full content, not the short description.
        news.putExtra("newsIm",news_list.get(position).getNew_thumbnail());
        news.putExtra("newsTitle",news_list.get(position).getNews_title());
        news.putExtra("newsDesc",news_list.get(position).getFull_desc());
        getActivity().startActivity(news);

    }

    /**
     * Returns the page offset by i from the current one, e.g. on page 2, getItem(+1) gives 3 and
     * getItem(-1) gives 1.
     */
    private int getItem(int i)
    {
        return  live_list_pager.getCurrentItem() + i;
    }

    /**
     * Fetches the match list, with a limit of 5 for each match state in the query, and starts one
     * AsyncTaskMatchDetail per match.
     */
    private  class AsyncTaskMatchList extends AsyncTask<String, String, String> {
        ACProgressFlower acProgressFlower;
        public AsyncTaskMatchList(ACProgressFlower acProgressFlower){
            this.acProgressFlower=acProgressFlower;
        }
            private String resp;
            @Override
            protected String doInBackground(String... params) {
                OkHttpClient client = new OkHttpClient();

                Request request = new Request.Builder()
                        .url(CommonMethod.CRICKET_API + "matches.php?completedlimit=5&inprogresslimit=5&upcomingLimit=5")
                        .get()
                        .addHeader("x-rapidapi-host", "dev132-cricket-live-scores-v1.p.rapidapi.com")
                        .addHeader("x-rapidapi-key", "YOUR_RAPIDAPI_KEY")
                        .build();

                // If the call throws, resp stays null. onPostExecute then fails to parse it and
                // lands in the outer catch, which only dismisses the dialog, so nothing appears.
                try {
                    Response response = client.newCall(request).execute();
                    resp = response.body().string();
                }

                catch (Exception ex){
                    acProgressFlower.dismiss();
                    ex.printStackTrace();
                }

                return resp;

            }
            @Override
            protected void onProgressUpdate(String... text) {

            }

            @Override
            protected void onPostExecute(String result) {
                acProgressFlower.dismiss();
            try {
                JSONObject allMatches = new JSONObject(result);
                // This is the status field in the JSON body, not the HTTP response code.
                int status=allMatches.getInt("status");
                if (status==200){
                try {
                    JSONObject matchList = allMatches.getJSONObject("matchList");
                    JSONArray matches= matchList.getJSONArray("matches");
                    // Each match gets its own detail task. AsyncTask.execute runs tasks one after
                    // another, so cards are appended in the order the matches are listed here.
                    for (int i=0;i<matches.length();i++){
                        JSONObject object =matches.getJSONObject(i);
                        // Both ids are read as numbers and turned into strings to build the detail
                        // URL for this match.
                        final String matchId=String.valueOf(object.getLong("id"));
                        final String seriesId=String.valueOf(object.getJSONObject("series").getLong("id"));
                        String url = CommonMethod.CRICKET_API + "match.php?seriesid="+seriesId+"&matchid="+matchId;
                        System.out.println(" ***&series "+seriesId+" match "+matchId);
                        // Connectivity is checked again for each match; when offline, the alert is
                        // shown once for every match still left in the loop.
                        if (CommonMethod.isNetworkAvailable(getActivity())) {
                            ACProgressFlower flower = new ACProgressFlower.Builder(getActivity())
                                    .direction(ACProgressConstant.DIRECT_CLOCKWISE)
                                    .themeColor(Color.WHITE)
                                    .text("")
                                    .fadeColor(Color.DKGRAY).build();
                            new AsyncTaskMatchDetail(flower).execute(url);
                        }else {
                            CommonMethod.showAlert("Internet Connectivity Failure",getActivity());
                        }
                    }
                    acProgressFlower.dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                    acProgressFlower.dismiss();
                }
                }else {
                    acProgressFlower.dismiss();
                    // A body status other than 200 shows a short "try again" toast and starts no
                    // detail requests.
                    Toast.makeText(getActivity(),"try again",Toast.LENGTH_SHORT).show();
                }
            }catch (Exception e){
                acProgressFlower.dismiss();
            }
            }
            @Override
            protected void onPreExecute() {
                acProgressFlower.show();
                acProgressFlower.setCancelable(false);

            }
        }

    /**
     * Fetches the details of one match from the URL in params[0] and turns them into a
     * LiveSlideItem card. Team names, logos, venue, series and ids are required; if any is
     * missing, the JSON getter throws and the card is skipped.
     */
    private class AsyncTaskMatchDetail extends AsyncTask<String, String, String> {
        ACProgressFlower acProgressFlower;
        public AsyncTaskMatchDetail(ACProgressFlower acProgressFlower){
            this.acProgressFlower=acProgressFlower;
        }
        private String resp;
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
                resp = response.body().string();
                System.out.println("matchDetailss*************"+resp);
            }

            catch (Exception ex){
                acProgressFlower.dismiss();
                ex.printStackTrace();
            }
            return resp;
        }
        @Override
        protected void onProgressUpdate(String... text) {

        }

        @Override
        protected void onPostExecute(String result) {
            acProgressFlower.dismiss();
            try {
                JSONObject matchData = new JSONObject(result);
                int status=matchData.getInt("status");
                if (status==200){
                try {
                    String seriesName;String awayScore;String homeScore;String venue;String awayTeam;String homeTeam;
                    String awaylogoUrl;String homelogoUrl;String seriesId;String matchId;
                    JSONObject match=matchData.getJSONObject("match");
                    JSONObject match_home=match.getJSONObject("homeTeam");
                    JSONObject match_away=match.getJSONObject("awayTeam");
                     seriesName=match.getJSONObject("series").getString("name");
                     seriesId=String.valueOf(match.getJSONObject("series").getLong("id"));
                     matchId=String.valueOf(match.getLong("id"));
                     venue=match.getJSONObject("venue").getString("name");
                     homeTeam=match_home.getString("name");
                     homelogoUrl=match_home.getString("logoUrl");
                     awaylogoUrl=match_away.getString("logoUrl");
                     awayTeam=match_away.getString("name");
                    String state=match.getString("currentMatchState");
                    // Scores are read only when the match state is "completed", compared ignoring
                    // case. Any other state, such as one still in progress, gets empty scores, so
                    // its card shows no score.
                    if (state.equalsIgnoreCase("completed")){
                         awayScore=match.getJSONObject("scores").getString("awayScore");
                        homeScore=match.getJSONObject("scores").getString("homeScore");
                    }else {
                        awayScore="";
                        homeScore="";
                    }

                    // The card is appended to the shared list and a new adapter is set on every
                    // response. Calling setAdapter again sends the pager back to its first page
                    // each time a card arrives.
                    live_list.add(new LiveSlideItem(seriesId,matchId,homelogoUrl,awaylogoUrl,homeTeam,awayTeam,venue,seriesName,homeScore,awayScore));
                    live_ada=new LiveSlideAdapter(live_list,getActivity());
                    // mHome is registered so that card taps reach onClick(int).
                    live_ada.setOnItemClickListner(mHome);
                    live_list_pager.setAdapter(live_ada);
                    acProgressFlower.dismiss();

                }catch (Exception e){
                    e.printStackTrace();
                    acProgressFlower.dismiss();
                }
                }else {
                    acProgressFlower.dismiss();
                    Toast.makeText(getActivity(),"try again",Toast.LENGTH_SHORT).show();
                }
            }catch (Exception e){
                acProgressFlower.dismiss();
            }


        }
        @Override
        protected void onPreExecute() {
            acProgressFlower.show();
            acProgressFlower.setCancelable(false);

        }
    }


        /**
         * Fetches cricket news, fills news_list from the "arts" array, binds the RecyclerView, and
         * only then starts the match list request. The pager is filled only after news loading
         * succeeds.
         */
        private  class AsyncTaskNews extends AsyncTask<String, String, String> {
            ACProgressFlower acProgressFlower;
            public AsyncTaskNews(ACProgressFlower acProgressFlower){
                this.acProgressFlower=acProgressFlower;
            }
            private String resp;
            @Override
            protected String doInBackground(String... params) {
                OkHttpClient client = new OkHttpClient();

                Request request = new Request.Builder()
                        .url(CommonMethod.NEWS_API + "news/list?category=cricket")
                        .get()
                        .addHeader("x-rapidapi-host", "livescore6.p.rapidapi.com")
                        .addHeader("x-rapidapi-key", "YOUR_RAPIDAPI_KEY")
                        .build();
                try {
                    Response response = client.newCall(request).execute();
                    resp = response.body().string();
                }

                catch (Exception ex){
                    acProgressFlower.dismiss();
                    ex.printStackTrace();
                }

                return resp;

            }
            @Override
            protected void onProgressUpdate(String... text) {

            }

            @Override
            protected void onPostExecute(String result) {
                acProgressFlower.dismiss();
                System.out.println("news"+resp);
                try {
                    JSONObject news = new JSONObject(result);
                    try {
                        // Each article needs the tit, des, thb and con fields. If any article
                        // lacks one, the getter throws and the catch skips the adapter setup and
                        // the match list request, so neither news nor match cards appear.
                        JSONArray arts= news.getJSONArray("arts");
                        for (int i=0;i<arts.length();i++){
                            JSONObject object =arts.getJSONObject(i);
                            String title=object.getString("tit");
                            String description=object.getString("des");
                            String newsIMG=object.getString("thb");
                            String FullDesc=object.getString("con");
                            news_list.add(new NewsItem(title,description,newsIMG,FullDesc));

                        }
                        // A new vertical layout manager and adapter are set each time news
                        // arrives.
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        news_lv.setLayoutManager(linearLayoutManager);
                        news_ada=new NewsAdapter(news_list,getActivity());
                        news_ada.setOnItemClickListner(mHome);
                        news_lv.setAdapter(news_ada);
                        ACProgressFlower flower = new ACProgressFlower.Builder(getActivity())
                                .direction(ACProgressConstant.DIRECT_CLOCKWISE)
                                .themeColor(Color.WHITE)
                                .text("")
                                .fadeColor(Color.DKGRAY).build();
                        // The match list request starts here, so it depends on the news response
                        // having parsed.
                        new AsyncTaskMatchList(flower).execute();
                        acProgressFlower.dismiss();
                    }catch (Exception e){
                        e.printStackTrace();
                        acProgressFlower.dismiss();
                    }


                }catch (Exception e){
                    acProgressFlower.dismiss();
                }
            }
            @Override
            protected void onPreExecute() {
                // The dialog cannot be cancelled, so it stays up until this task dismisses it.
                acProgressFlower.show();
                acProgressFlower.setCancelable(false);

            }
        }
}
