/*
 * Shows the favourites held in DatabaseHelper as a two-column grid and keeps it in step with
 * broadcasts carrying the AppConstant.RefreshFav action. onCreateView only inflates the layout and
 * finds the grid. onActivityCreated then takes the activity as context, builds the helper,
 * registers the receiver, removes duplicates and loads the rows, and onDestroy unregisters the
 * receiver. The receiver repeats the same dedupe-and-load steps. A tap passes its position to
 * loadInterstitial, whose close and error callbacks open VideoPlayerActivity with the url and name
 * of that entry in the current list.
 */
package com.renvanex.infinite.punjabisongs.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnVideoEnded;
import com.renvanex.infinite.punjabisongs.R;
import com.renvanex.infinite.punjabisongs.Utils.CheckInternet;
import com.renvanex.infinite.punjabisongs.activities.VideoPlayerActivity;
import com.renvanex.infinite.punjabisongs.adpters.SongListAdapter;
import com.renvanex.infinite.punjabisongs.classes.AppConstant;
import com.renvanex.infinite.punjabisongs.classes.DatabaseHelper;
import com.renvanex.infinite.punjabisongs.interfaces.OnlistClick;
import com.renvanex.infinite.punjabisongs.model.Data;

import java.util.ArrayList;

public class FavouriteFragment extends Fragment {

    RecyclerView rvFavList;
    /**
     * Rows from getAllContacts that back the current adapter. Each load assigns a new ArrayList,
     * and ad callbacks read this field when they fire, so a tap's position is looked up in
     * whichever list is current at that moment.
     */
    ArrayList<Data> list;
    Context context;
    SongListAdapter listAdapter;
    BroadcastReceiver brRefreshFav;
    /**
     * Matches only intents whose action is AppConstant.RefreshFav; other broadcasts never reach
     * brRefreshFav.
     */
    IntentFilter ifRefreshFav = new IntentFilter(
            AppConstant.RefreshFav);
    DatabaseHelper databaseHelper;
    CheckInternet chkNet;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favourite, container, false);

        // The grid is only looked up here; its layout manager and adapter are set in
        // onActivityCreated, once the activity context is available.
        rvFavList=view.findViewById(R.id.rvFavList);

        return view;


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context must be set before initRefreshFav registers the receiver on it and before
        // DatabaseHelper is built from it.
        context=getActivity();
        chkNet = new CheckInternet(context);
        databaseHelper=new DatabaseHelper(context);
        initRefreshFav();

        GridLayoutManager layoutManager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);

        rvFavList.setLayoutManager(layoutManager);
        // deleteDuplicates runs before every read, here and in the receiver, so both loads query
        // the database after the same step.
        databaseHelper.deleteDuplicates();

        list= new ArrayList<Data>();
        list.addAll(databaseHelper.getAllContacts());

        // With zero rows no adapter is attached, so the grid stays empty and no tap can reach
        // onlistClick.
        if(list.size()>0){

            listAdapter = new SongListAdapter(context, rvFavList, list, "",onlistClick);
            rvFavList.setAdapter(listAdapter);
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();

        // brRefreshFav is non-null only after initRefreshFav has registered it, so this check
        // skips unregistering when onActivityCreated never ran; unregistering uses the same
        // context the receiver was registered on.
        if(brRefreshFav!=null)
        context.unregisterReceiver(brRefreshFav);
    }

    // Reloads the favourites list whenever a refresh broadcast arrives
    public void initRefreshFav() {
        brRefreshFav = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {

              databaseHelper.deleteDuplicates();

                list= new ArrayList<Data>();
                list.addAll(databaseHelper.getAllContacts());

              // If the reload returns no rows, the grid is left without adapter, as on a first load.
              if(list.size()>0){

                  // Here context is the onReceive parameter, not the fragment field, so the new
                  // adapter gets the context that delivered the broadcast; a fresh adapter
                  // replaces the old one rather than updating it.
                  listAdapter = new SongListAdapter(context, rvFavList, list, "",onlistClick);
                  rvFavList.setAdapter(listAdapter);
              } else {
                  rvFavList.setAdapter(null);
              }
            }
        };
        // Stays registered until onDestroy unregisters it on the same context.
        context.registerReceiver(brRefreshFav, ifRefreshFav);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Taps go through loadInterstitial, so an interstitial is loaded before the video opens.
     */
    OnlistClick onlistClick=new OnlistClick() {
        @Override
        public void onListClick(int pos) {
            // The tap only hands pos to loadInterstitial; the player opens later from an ad
            // callback.
            loadInterstitial(pos);

        }
    };

    // Shows an interstitial ad, then plays the video at pos once the ad is closed or fails
    public void loadInterstitial(final int pos) {

        // Each tap replaces the interstitial and every callback field, and the new callbacks
        // capture this pos.
        onVideoEnded = new OnVideoEnded() {
            @Override
            public void videoEnded() {
            }
        };

        onAdLoaded = new OnAdLoaded() {
            @Override
            public void adLoaded(String s, AppnextAdCreativeType appnextAdCreativeType) {
                interstitial.showAd();
            }
        };

        onAdError = new OnAdError() {
            @Override
            public void adError(String s) {
                // The error path opens the player with the same url and name extras as onAdClosed,
                // so the tapped video still plays when no ad can be shown.
                Intent play = new Intent(context, VideoPlayerActivity.class);
                play.putExtra("url",list.get(pos).getYoutubevideo_videourl());
                play.putExtra("name",list.get(pos).getYoutubevideo_name());
                context.startActivity(play);
            }
        };

        onAdClosed = new OnAdClosed() {
            @Override
            public void onAdClosed() {
                Intent play = new Intent(context, VideoPlayerActivity.class);
                play.putExtra("url",list.get(pos).getYoutubevideo_videourl());
                play.putExtra("name",list.get(pos).getYoutubevideo_name());
                context.startActivity(play);
            }
        };

        onAdClicked = new OnAdClicked() {
            @Override
            public void adClicked() {
            }
        };

        // Callbacks are attached before loadAd, so the loaded, error and closed events that follow
        // have their handlers in place.
        interstitial = new Interstitial(context, "YOUR_APPNEXT_PLACEMENT_ID");
        interstitial.setOnAdClickedCallback(onAdClicked);
        interstitial.setOnAdClosedCallback(onAdClosed);
        interstitial.setOnAdErrorCallback(onAdError);
        interstitial.setOnAdLoadedCallback(onAdLoaded);
        interstitial.loadAd();


    }

    private Interstitial interstitial;
    private OnAdClicked onAdClicked;
    private OnAdClosed onAdClosed;
    private OnAdError onAdError;
    private OnAdLoaded onAdLoaded;
    private OnVideoEnded onVideoEnded;

}
