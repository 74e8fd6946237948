/*
 * Fetches one match's full scorecard over HTTP and shows both innings' batting and bowling tables,
 * plus the first innings' current run rate, required run rate, runs and each innings' extras.
 * onCreateView inflates the layout and init binds the views. onResume runs when the page is
 * visible and the network is up: it reads the series and match ids from the host activity's intent
 * and starts AsyncTaskMatchScoreBoard with a progress dialog. The task downloads on a background
 * thread, then parses and fills the views in onPostExecute on the main thread. setUserVisibleHint
 * calls onResume again once the view exists, so each time the page is shown the scorecard is
 * fetched again.
 */
package com.dratenix.cricsense.fragments;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.cloudist.acplibrary.ACProgressConstant;
import cc.cloudist.acplibrary.ACProgressFlower;

import com.dratenix.cricsense.Models.BattingItem;
import com.dratenix.cricsense.Models.BowlerItem;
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

public class ScoreBoard extends Fragment {

	private ScoreBoard mHome;
	private View view;
	/**
	 * Set in onResume just before the task starts; doInBackground puts both into the request URL,
	 * so they must be set before execute.
	 */
	private String series_id;
	private String match_id;
	private TextView current_run_rate_tv1,run_rate_tv1,run_tv1,extra_tv1,extra_tv2;
	/**
	 * Kept as fields so they live across fetches; each is cleared before it is refilled, so a
	 * second fetch replaces rows instead of appending them. Suffix 1 is the first innings and
	 * suffix 2 the second.
	 */
	private ArrayList<BattingItem> batList1=new ArrayList<BattingItem>();
	private ArrayList<BattingItem> batList2=new ArrayList<BattingItem>();
	private ArrayList<BowlerItem> ballList1=new ArrayList<BowlerItem>();
	private ArrayList<BowlerItem> ballList2=new ArrayList<BowlerItem>();
	RecyclerView ball_list_a,ball_list_b,bat_list_b,bat_list_a;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Kept so setUserVisibleHint can tell whether the views have been bound yet.
		view = inflater.inflate(R.layout.fragment_scorecard, container, false);
		init(view);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// A page that is resumed but not visible skips the fetch; it happens later, when
		// setUserVisibleHint(true) calls back into onResume.
		if (!getUserVisibleHint()) {
			return;
		} else {
			if(CommonMethod.isNetworkAvailable(getActivity())){
				// The ids are read again on every visible resume, so they always follow the
				// current intent of the host activity.
				series_id=getActivity().getIntent().getExtras().getString("seriesId");
				match_id=getActivity().getIntent().getExtras().getString("matchId");
				// Built here but shown by the task's onPreExecute and dismissed in onPostExecute,
				// so the dialog and the task are tied together.
				ACProgressFlower dialog = new ACProgressFlower.Builder(getActivity())
						.direction(ACProgressConstant.DIRECT_CLOCKWISE)
						.themeColor(Color.WHITE)
						.text("")
						.fadeColor(Color.DKGRAY).build();
				new AsyncTaskMatchScoreBoard(dialog).execute();
			}
			else{
				// No request is made, so the views keep what they last showed.
				CommonMethod.showAlert("Internet Connectivity Failure", getActivity());
			}
		}
	}


	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The null check skips calls made before onCreateView has bound the views, because
		// onResume's task writes into them.
		if (isVisibleToUser && view != null) {
			onResume();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Must run before any task finishes, since onPostExecute writes straight into these fields.
	 * The a-suffixed lists show the first innings and the b-suffixed lists the second.
	 */
	public void init(View view) {
		mHome = this;
		ball_list_a=view.findViewById(R.id.ball_list);
		ball_list_b=view.findViewById(R.id.ball_list_b);
		bat_list_a=view.findViewById(R.id.bat_list);
		bat_list_b=view.findViewById(R.id.bat_list_b);
		current_run_rate_tv1=view.findViewById(R.id.crr1);
		run_rate_tv1=view.findViewById(R.id.rrr1);
		run_tv1=view.findViewById(R.id.run1);
		extra_tv1=view.findViewById(R.id.extra_a);
		extra_tv2=view.findViewById(R.id.extra_b);

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}


	private class AsyncTaskMatchScoreBoard extends AsyncTask<String, String, String> {

		/**
		 * Stays null if the call throws, and that null is what onPostExecute receives.
		 */
		private String resp;
		ACProgressFlower progress;
		public AsyncTaskMatchScoreBoard(ACProgressFlower progressDialog) {
			progress=progressDialog;
		}

		@Override
		protected String doInBackground(String... params) {
			OkHttpClient client = new OkHttpClient();

			// The URL joins the base from CommonMethod with the path and both ids; for example,
			// ids 10 and 20 give "scorecards.php?seriesid=10&matchid=20".
			Request request = new Request.Builder()
					.url(CommonMethod.CRICKET_API + "scorecards.php?seriesid="+series_id+"&matchid="+match_id)
					.get()
					.addHeader("x-rapidapi-host", "dev132-cricket-live-scores-v1.p.rapidapi.com")
					.addHeader("x-rapidapi-key", "YOUR_RAPIDAPI_KEY")
					.build();

			try {
				// A blocking call, which is allowed here because doInBackground runs off the main
				// thread; string() reads the whole body into memory.
				Response response = client.newCall(request).execute();
				resp = response.body().string();
				System.out.println("matchScore*************"+resp);
			} catch (Exception ex) {
				progress.dismiss();
				ex.printStackTrace();
			}
			return resp;

		}

		@Override
		protected void onProgressUpdate(String... values) {

		}

		@Override
		protected void onPreExecute() {
			// Runs on the main thread before doInBackground. Making the dialog non-cancelable
			// stops the user from closing it while the request is in flight.
			progress.show();
			progress.setCancelable(false);
		}

		@Override
		protected void onPostExecute(String result) {
			// Closed first so that no path below leaves it on screen; the later dismiss calls in
			// each branch repeat this.
			progress.dismiss();
			try{
				JSONObject object=new JSONObject(result);
				// The check reads a "status" field in the JSON body, not the HTTP response code;
				// any other value shows a short retry toast.
				if(object.getInt("status")==200) {
					try{

						// Index 0 of innings is the first innings and index 1 the second.
						JSONArray innings=object.getJSONObject("fullScorecard").getJSONArray("innings");
						// A match still in its first innings has no second one yet; an empty one
						// stands in for it, so its lists stay empty and its extras blank.
						if(innings.length()<2)
							innings.put(new JSONObject().put("batsmen",new JSONArray()).put("bowlers",new JSONArray()).put("extra",""));
						// Only the first innings supplies the run rates and runs; the second
						// supplies just its lists and extras. A missing key throws JSONException
						// into the inner catch, and any views set before that point keep their new
						// values.
						JSONArray bat_list1=innings.getJSONObject(0).getJSONArray("batsmen");
						JSONArray bball_list1=innings.getJSONObject(0).getJSONArray("bowlers");
						String crr1=innings.getJSONObject(0).getString("runRate");
						String rrr1=innings.getJSONObject(0).getString("requiredRunRate");
						String run1=innings.getJSONObject(0).getString("run");
						String extra_1=innings.getJSONObject(0).getString("extra");

						JSONArray bat_list2=innings.getJSONObject(1).getJSONArray("batsmen");
						JSONArray bball_list2=innings.getJSONObject(1).getJSONArray("bowlers");
						String extra_2=innings.getJSONObject(1).getString("extra");


						// Each label gets a prefix, so a runRate of 7.5 is shown as "CRR: 7.5".
						current_run_rate_tv1.setText("CRR: "+crr1);
						run_rate_tv1.setText("RRR: "+rrr1);
						extra_tv1.setText(extra_1);
						extra_tv2.setText(extra_2);
						run_tv1.setText("RUN: "+run1);
						if(!batList1.isEmpty())
							batList1.clear();
						// Fields map in order: name, runs, fours, sixes, strikeRate, balls. A new
						// adapter is set after every add, so the adapter from the last pass holds
						// the whole list; an empty array sets no adapter in this pass.
						for(int i=0;i<bat_list1.length();i++) {
							batList1.add(new BattingItem(bat_list1.getJSONObject(i).getString("name"),
									bat_list1.getJSONObject(i).getString("runs"),
									bat_list1.getJSONObject(i).getString("fours"),
									bat_list1.getJSONObject(i).getString("sixes"),
									bat_list1.getJSONObject(i).getString("strikeRate"),
									bat_list1.getJSONObject(i).getString("balls")));
							bat_list_a.setLayoutManager(new LinearLayoutManager(getActivity()));
							bat_list_a.setHasFixedSize(true);
							bat_list_a.setAdapter(new BatListAdapter(batList1, getActivity()));
						}
						if(!batList2.isEmpty())
							batList2.clear();
						for(int i=0;i<bat_list2.length();i++) {
							batList2.add(new BattingItem(bat_list2.getJSONObject(i).getString("name"),
									bat_list2.getJSONObject(i).getString("runs"),
									bat_list2.getJSONObject(i).getString("fours"),
									bat_list2.getJSONObject(i).getString("sixes"),
									bat_list2.getJSONObject(i).getString("strikeRate"),
									bat_list2.getJSONObject(i).getString("balls")));
							bat_list_b.setLayoutManager(new LinearLayoutManager(getActivity()));
							bat_list_b.setHasFixedSize(true);
							bat_list_b.setAdapter(new BatListAdapter(batList2, getActivity()));
						}

						if(!ballList1.isEmpty())
							ballList1.clear();
						for(int i=0;i<bball_list1.length();i++) {
							// Bowler fields map in order: name, overs, runsConceded, wickets,
							// economy, maidens.
							ballList1.add(new BowlerItem(bball_list1.getJSONObject(i).getString("name"),
									bball_list1.getJSONObject(i).getString("overs"),
									bball_list1.getJSONObject(i).getString("runsConceded"),
									bball_list1.getJSONObject(i).getString("wickets"),
									bball_list1.getJSONObject(i).getString("economy"),
									bball_list1.getJSONObject(i).getString("maidens")));
							ball_list_a.setLayoutManager(new LinearLayoutManager(getActivity()));
							ball_list_a.setHasFixedSize(true);
							ball_list_a.setAdapter(new BallListAdapter(ballList1, getActivity()));
						}
						if(!ballList2.isEmpty())
							ballList2.clear();
						for(int i=0;i<bball_list2.length();i++) {
							ballList2.add(new BowlerItem(bball_list2.getJSONObject(i).getString("name"),
									bball_list2.getJSONObject(i).getString("overs"),
									bball_list2.getJSONObject(i).getString("runsConceded"),
									bball_list2.getJSONObject(i).getString("wickets"),
									bball_list2.getJSONObject(i).getString("economy"),
									bball_list2.getJSONObject(i).getString("maidens")));
							ball_list_b.setLayoutManager(new LinearLayoutManager(getActivity()));
							ball_list_b.setHasFixedSize(true);
							ball_list_b.setAdapter(new BallListAdapter(ballList2, getActivity()));
						}
						progress.dismiss();



					}
					catch (Exception ex){
						// Reached when a key is missing or has the wrong type inside the innings
						// data.
						ex.printStackTrace();
						progress.dismiss();
					}


				}
				else{
					progress.dismiss();
					Toast.makeText(getActivity(),"try again",Toast.LENGTH_SHORT).show();
				}




			}catch(Exception ex){
				// Reached when the body cannot be parsed or has no integer "status".
				progress.dismiss();
			}

		}

	}


}
