/*
 * Shows the settings page, a list of rows that open series browsing, text dialogs, or the app's
 * store listing. init finds six rows and registers the fragment as the click listener for each,
 * and onClick picks the action from the id of the clicked view. The About, Terms and Privacy rows
 * pass fixed text to openDia. The rate and update rows both open the store listing for this
 * package, first through the store app and then through the web page if no app handles that link.
 */
package com.dratenix.cricsense.fragments;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.dratenix.cricsense.R;
import com.dratenix.cricsense.activities.BrowseSeriesActivity;

public class Setting extends Fragment implements View.OnClickListener {

	private Setting mHome;
	private View view;
	/**
	 * Each row's id matches one case in onClick.
	 */
	private LinearLayout browse_series_lay,about_lay,terms_lay,privacy_lay,check_update_lay,rate_lay;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_setting, container, false);
		init(view);
		return view;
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
		// Non-null only after onCreateView, so calls made before the view exists are ignored.
		if (isVisibleToUser && view != null) {
			onResume();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Called from onCreateView; a row that is not registered here never reaches onClick.
	 */
	public void init(View view) {
		mHome = this;
		browse_series_lay=view.findViewById(R.id.browse_series);
		browse_series_lay.setOnClickListener(this);
		about_lay=view.findViewById(R.id.about_us);
		about_lay.setOnClickListener(this);
		terms_lay=view.findViewById(R.id.tac);
		terms_lay.setOnClickListener(this);
		privacy_lay=view.findViewById(R.id.privacy);
		privacy_lay.setOnClickListener(this);
		check_update_lay=view.findViewById(R.id.check_update);
		check_update_lay.setOnClickListener(this);
		rate_lay=view.findViewById(R.id.rate);
		rate_lay.setOnClickListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.browse_series:
				// Starts BrowseSeriesActivity with no extras.
				startActivity(new Intent(getActivity(), BrowseSeriesActivity.class));
				break;
			case R.id.about_us:
				openDia("About Us","Cricsense is created with the vision of giving cricket fans everything related to cricket seamlessly.The app features.");
				break;
			case R.id.tac:
				openDia("Terms and Condition","This page states the terms and conditions under which you (Visitor) may visit this application. Please read this page carefully\nCricSense is the cricket score and news application the odds and session displayed are based in our experience and analysis of system. We do not support or promote betting, gambling, legal or illegal. We are not responsible if betting is not legal in your country/state and you use CricSense for any kind of illegal activity. The app is not for betting or supporting, this is meant for fun and entertainment purpose.\n" +
						"Use of content:\n" +
						"The use of properties of the app like app logo, app name, except as provided in these terms and conditions or in the app content, is strictly prohibited.\n" +
						"You not sell or modify the content of this application or reproduce, display publicly perform, distribute, or otherwise use the materials in any way for any public or commercial purpose without the respective organizations or entity\u2019s written permission\n" +
						"Disclaimer of consequential damage:                                                                                       The provider is not responsible for any loss or damage, direct or indirect, that the user might have suffered as result of using the app. The provider is not responsible for winnings made or loose suffered with the third party which result from the use of information displayed on the mobile app.");
				break;
			case R.id.privacy:
				openDia("Privacy Policy","Our extensive knowledge about the system and corresponding analysis enables us to provide an approximate of the match winning chances. CricSense by no means supports betting and we are not responsible for any unlawful action taken on the part of the user. The app is meant purely for entertainment purposes. The user is solely responsible for any illegal activates done by them.\n" +
						"User Information:\n" +
						"The information provided by the users enables us to improve our application and provide you the most user-friendly experience. All required information is service dependent and we may use the above-said user information to maintain, protect and improve services and for developing new services\n" +
						"Information security:\n" +
						"All the information gathered on our App is securely stored within our control database. The database is stored on the\n" +
						"servers is password protected and is strictly limited. However, as effective as our security measures are, no security system is impenetrable. We cannot guarantee the security of our database, nor can we guarantee that information provided by you will not be intercepted while being transmitted to us over the internet. We may change our privacy policy from time to time to incorporate necessary future changes.");
				break;
			case R.id.rate:
				// The market: scheme needs an installed store app. If none handles it,
				// ActivityNotFoundException is caught and the https page for the same package id
				// opens instead.
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+ getActivity().getPackageName())));
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+ getActivity().getPackageName())));
				}
				break;
			case R.id.check_update:
				try {
					// Follows the same path as the rate row, so both rows open the same listing.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+ getActivity().getPackageName())));
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+ getActivity().getPackageName())));
				}
				break;
			// Clicks from any other view are ignored.
			default:
				break;
		}

	}

	/**
	 * Builds and shows a dialog with the given title and body. The OK listener is empty because
	 * clicking a dialog button closes the dialog by default.
	 */
	public void openDia(String title,String body){

		final AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
		alert.setTitle(title);
		alert.setMessage(body);
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {

			}
		});
		alert.show();

	}
}
