/*
 * Builds a fixed catalogue of 35 videos in code, shuffles it into a two-column grid, then starts
 * an interstitial ad that is shown once it loads. onCreateView only inflates the layout and finds
 * the views. onActivityCreated sets the context, fills and shuffles list, and attaches the adapter
 * before the ad load begins. A tap opens VideoPlayerActivity at once with the url and name of the
 * entry at that position in the shuffled list. Both loadInterstitial overloads write the same
 * interstitial and callback fields; one opens the player for a position after the ad closes or
 * fails, the other only shows the ad.
 */
package com.renvanex.infinite.punjabisongs.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.renvanex.infinite.punjabisongs.interfaces.OnlistClick;
import com.renvanex.infinite.punjabisongs.model.Data;

import java.util.ArrayList;
import java.util.Collections;

public class SongListFragment extends Fragment {

    RecyclerView rvSongList;
    /**
     * Positions from taps are looked up here with list.get, so they refer to the shuffled order,
     * not to the id strings.
     */
    ArrayList<Data> list;
    Context context;
    /**
     * Scratch reference reassigned for each catalogue entry just before it is added; only the list
     * keeps the entries.
     */
    private Data data;
    SongListAdapter listAdapter;
    int start=1,end=12;
    CheckInternet chkNet;
    int totalCount=12;
    boolean isFirstTime=true,isfromswipe=false;
    SwipeRefreshLayout swipe_view;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_songlist, container, false);

        // The grid is only looked up here; its layout manager and adapter come in
        // onActivityCreated.
        rvSongList=view.findViewById(R.id.rvSongList);
        swipe_view=view.findViewById(R.id.swipe_view);

        return view;


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The activity serves as context for the adapter, the player intents and every
        // Interstitial created later, so it must be set before any of them.
        context=getActivity();
        chkNet = new CheckInternet(context);

        GridLayoutManager layoutManager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
        // Two columns, scrolling vertically, not reversed.
        rvSongList.setLayoutManager(layoutManager);

        // A new list is built on every onActivityCreated, so the catalogue and its shuffle are
        // redone whenever that callback runs again.
        list= new ArrayList<Data>();

        // Each entry passes a number string, two title strings, the thumbnail from getThumb, the
        // watch URL and the bare video id, which is also the argument given to getThumb; the
        // number strings run from 1 to 35 in adding order.
        data=new Data("1","Dilpreet Dhillon | Kabza (Official Video) | Ft Gurlej Akhtar ", " Kabza (Official Video) ",getThumb("9TPXVNQcwx8"),"https://www.youtube.com/watch?v=9TPXVNQcwx8","9TPXVNQcwx8");
        list.add(data);
        // Before shuffling, an entry's index is its number minus one, for example "4" at index 3.
        data=new Data("2","DEEP JANDU Ft. DIVINE ", "Bombay To Punjab ",getThumb("cdR7tzSOhtE"),"https://www.youtube.com/watch?v=cdR7tzSOhtE","cdR7tzSOhtE");
        list.add(data);
        data=new Data("3","Sharry Maan feat. MistaBaaz", "Gediyaan ",getThumb("Qd1Hmlzlefw"),"https://www.youtube.com/watch?v=Qd1Hmlzlefw","Qd1Hmlzlefw");
        list.add(data);
        data=new Data("4","Dilpreet Dhillon", " Rangle Dupatte ",getThumb("mBCE7oN3yd8"),"https://www.youtube.com/watch?v=mBCE7oN3yd8","mBCE7oN3yd8");
        list.add(data);
        // Some watch URLs carry extra query parameters; the last argument still holds only the
        // bare id given to getThumb.
        data=new Data("5","Laung Laachi Title Song Mannat Noor ", "Laung Laachi Title Song Mannat Noor ",getThumb("YpkJO_GrCo0"),"https://www.youtube.com/watch?time_continue=9&v=YpkJO_GrCo0&feature=emb_title","YpkJO_GrCo0");
        list.add(data);
        data=new Data("6","Guru Randhawa: Lahore (Official Video)", " Lahore (Official Video)",getThumb("dZ0fwJojhrs"),"https://www.youtube.com/watch?v=dZ0fwJojhrs&feature=emb_title","dZ0fwJojhrs");
        list.add(data);
        data=new Data("7","Guru Randhawa: High Rated Gabru Official Song ", " High Rated Gabru Official Song ",getThumb("hjWf8A0YNSE"),"https://www.youtube.com/watch?time_continue=1&v=hjWf8A0YNSE&feature=emb_title","hjWf8A0YNSE");
        list.add(data);
        data=new Data("8","Daru Badnaam | Kamal Kahlon & Param Singh ", "Daru Badnaam | Kamal Kahlon & Param Singh ",getThumb("bzW9fmwcmG4"),"https://www.youtube.com/watch?v=bzW9fmwcmG4&feature=emb_title","bzW9fmwcmG4");
        list.add(data);
        data=new Data("9","PRADA - JASS MANAK (Official Video) ", "PRADA - JASS MANAK (Official Video) ",getThumb("PjTU0DmBWiU"),"https://www.youtube.com/watch?v=PjTU0DmBWiU&feature=emb_title","PjTU0DmBWiU");
        list.add(data);
        data=new Data("10","Official Video: Nikle Currant Song | Jassi Gill | Neha Kakkar", "Official Video: Nikle Currant Song | Jassi Gill | Neha Kakkar |",getThumb("uBaqgt5V0mU"),"https://www.youtube.com/watch?v=uBaqgt5V0mU&feature=emb_title","uBaqgt5V0mU");
        list.add(data);
        data=new Data("11","Guru Randhawa: MADE IN INDIA", "Guru Randhawa: MADE IN INDIA",getThumb("pnMQLrS5sTE"),"https://www.youtube.com/watch?v=pnMQLrS5sTE&feature=emb_title","pnMQLrS5sTE");
        list.add(data);
        data=new Data("12","Harrdy Sandhu - Kya Baat Ay | Jaani ", "Harrdy Sandhu - Kya Baat Ay | Jaani ",getThumb("G0Hx6uN2AJE"),"https://www.youtube.com/watch?v=G0Hx6uN2AJE&feature=emb_title","G0Hx6uN2AJE");
        list.add(data);
        data=new Data("13","Naah - Harrdy Sandhu Feat. Nora Fatehi | Jaani ", "Naah - Harrdy Sandhu Feat. Nora Fatehi | Jaani ",getThumb("8qs2dZO6wcc"),"https://www.youtube.com/watch?v=8qs2dZO6wcc&feature=emb_title","8qs2dZO6wcc");
        list.add(data);
        data=new Data("14","\"3 Peg Sharry Mann\" (Full Video) |", "\"3 Peg Sharry Mann\" (Full Video) |",getThumb("hzTg4zPBtDU"),"https://www.youtube.com/watch?v=hzTg4zPBtDU&feature=emb_title","hzTg4zPBtDU");
        list.add(data);
        data=new Data("15","Suit Full Video Song | Guru Randhawa Feat. Arjun ", "Suit Full Video Song | Guru Randhawa Feat. Arjun ",getThumb("uQ763VvqiEM"),"https://www.youtube.com/watch?v=uQ763VvqiEM&feature=emb_title","uQ763VvqiEM");
        list.add(data);
        data=new Data("16","Na Ja (Official Video) Pav Dharia | SOLO ", "Na Ja (Official Video) Pav Dharia | SOLO ",getThumb("Q-GOFPM01d0"),"https://www.youtube.com/watch?v=Q-GOFPM01d0&feature=emb_title","Q-GOFPM01d0");
        list.add(data);
        data=new Data("17","Diamond (Full HD) | Gurnam Bhullar", "Diamond (Full HD) | Gurnam Bhullar",getThumb("ggJMQHltiQc"),"https://www.youtube.com/watch?v=ggJMQHltiQc&feature=emb_title","ggJMQHltiQc");
        list.add(data);
        data=new Data("18","Badnam | Mankirt Aulakh Feat Dj Flow ", "Badnam | Mankirt Aulakh Feat Dj Flow ",getThumb("pXPHSaj8qSw"),"https://www.youtube.com/watch?v=pXPHSaj8qSw&feature=emb_title","pXPHSaj8qSw");
        list.add(data);
        data=new Data("19","Harrdy Sandhu - Backbone ", "Harrdy Sandhu - Backbone ",getThumb("bqGtrvcR5ls"),"https://www.youtube.com/watch?v=bqGtrvcR5ls&feature=emb_title","bqGtrvcR5ls");
        list.add(data);
        data=new Data("20","Chitta Kurta (Full video) Karan Aujla feat.", "Chitta Kurta (Full video) Karan Aujla feat.",getThumb("o9PY6NsB3_E"),"https://www.youtube.com/watch?v=o9PY6NsB3_E&feature=emb_title","o9PY6NsB3_E");
        list.add(data);
        // This entry uses the same video id as entry 2, so that video can appear twice in the grid
        // under different titles.
        data=new Data("21","Bombay To Punjab : DEEP JANDU Ft. DIVINE (Full Video) Karan Aujla ", "Bombay To Punjab : DEEP JANDU Ft. DIVINE (Full Video) Karan Aujla ",getThumb("cdR7tzSOhtE"),"https://www.youtube.com/watch?time_continue=1&v=cdR7tzSOhtE&feature=emb_title","cdR7tzSOhtE");
        list.add(data);
        data=new Data("22","DHAKKA : Sidhu Moose Wala ft Afsana Khan", "DHAKKA : Sidhu Moose Wala ft Afsana Khan",getThumb("zTeHgPyY9n8"),"https://www.youtube.com/watch?time_continue=1&v=zTeHgPyY9n8&feature=emb_title","zTeHgPyY9n8");
        list.add(data);
        data=new Data("23","Combination (Full Video) | Amrit Maan | Dr Zeus ", "Combination (Full Video) | Amrit Maan | Dr Zeus ",getThumb("ctJ4RiCRpH8"),"https://www.youtube.com/watch?v=ctJ4RiCRpH8&feature=emb_title","ctJ4RiCRpH8");
        list.add(data);
        data=new Data("24","FILHALL | Akshay Kumar Ft Nupur Sanon | BPraak | Jaani ", "FILHALL | Akshay Kumar Ft Nupur Sanon | BPraak | Jaani ",getThumb("hMy5za-m5Ew"),"https://www.youtube.com/watch?v=hMy5za-m5Ew&feature=emb_title","hMy5za-m5Ew");
        list.add(data);
        data=new Data("25","8 Parche ", "8 Parche",getThumb("8WWv5_k8D14"),"https://www.youtube.com/watch?time_continue=1&v=8WWv5_k8D14&feature=emb_title","8WWv5_k8D14");
        list.add(data);
        data=new Data("26","Wah Wai Wahh Video | Neha Kakkar ", "Wah Wai Wahh Video | Neha Kakkar ",getThumb("ckkrXYU-pi0"),"https://www.youtube.com/watch?v=ckkrXYU-pi0&feature=emb_title","ckkrXYU-pi0");
        list.add(data);
        data=new Data("27","Parmish Verma | 4 Yaar (News) ", "Parmish Verma | 4 Yaar (News) ",getThumb("eHvw_BwmCHk"),"https://www.youtube.com/watch?v=eHvw_BwmCHk&feature=emb_title","eHvw_BwmCHk");
        list.add(data);
        data=new Data("28","Gaddi Pichhe Naa - TEASER ", "Gaddi Pichhe Naa - TEASER ",getThumb("rxVJooeEB4k"),"https://www.youtube.com/watch?v=rxVJooeEB4k&feature=emb_title","rxVJooeEB4k");
        list.add(data);
        data=new Data("29","Difference | Amrit Maan ft Sonia Maan", "Difference | Amrit Maan ft Sonia Maan",getThumb("vg0ZfeszGrU"),"https://www.youtube.com/watch?v=vg0ZfeszGrU&feature=emb_title","vg0ZfeszGrU");
        list.add(data);
        data=new Data("30","New Kid On The Block : HISAAB", "New Kid On The Block : HISAAB",getThumb("uJbVsEYoUPU"),"https://www.youtube.com/watch?v=uJbVsEYoUPU&feature=emb_title","uJbVsEYoUPU");
        list.add(data);
        data=new Data("31","Same Beef | Bohemia", "Same Beef | Bohemia",getThumb("qk2WMmiiVFE"),"https://www.youtube.com/watch?time_continue=1&v=qk2WMmiiVFE&feature=emb_title","qk2WMmiiVFE");
        list.add(data);
        data=new Data("32","Muchh - Diljit Dosanjh ", "Muchh - Diljit Dosanjh ",getThumb("7QdAkHjfldQ"),"https://www.youtube.com/watch?time_continue=2&v=7QdAkHjfldQ&feature=emb_title","7QdAkHjfldQ");
        list.add(data);
        data=new Data("33","Ammy Virk : WANG DA NAAP", "Ammy Virk : WANG DA NAAP",getThumb("nzhKAEYRHww"),"https://www.youtube.com/watch?v=nzhKAEYRHww&feature=emb_title","nzhKAEYRHww");
        list.add(data);
        data=new Data("34","Maninder Buttar : SAKHIYAAN", "Maninder Buttar : SAKHIYAAN",getThumb("S-ezhTXPVGU"),"https://www.youtube.com/watch?v=S-ezhTXPVGU&feature=emb_title","S-ezhTXPVGU");
        list.add(data);
        data=new Data("35","Sohne Lagde (Full Audio)", "Sohne Lagde (Full Audio)",getThumb("6LLyqPkF9Is"),"https://www.youtube.com/watch?time_continue=1&v=6LLyqPkF9Is&feature=emb_title","6LLyqPkF9Is");
        list.add(data);

        // Shuffling happens after all 35 adds and before the adapter is built, so the shown order
        // changes with each load and position 0 can hold, for example, the entry numbered "17".
        Collections.shuffle(list);

        // The fourth argument is "list" here and an empty string in the favourites grid; otherwise
        // both screens build the adapter the same way.
        listAdapter = new SongListAdapter(context, rvSongList, list,"list", onlistClick);
        rvSongList.setAdapter(listAdapter);
        // The ad load starts only after the adapter is attached, so the grid is already filled
        // when the ad is shown; it starts again on each onActivityCreated.
        loadInterstitial();

    }


    // Builds the YouTube thumbnail URL for a video id
    public String getThumb(String videoId){
        // The video id is placed unchecked between the fixed image-host prefix and "/0.jpg", so
        // "9TPXVNQcwx8" yields a path ending in /vi/9TPXVNQcwx8/0.jpg, and a null id becomes the
        // text "null".
        return "https://img.youtube.com/vi/"+videoId+"/0.jpg";
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    OnlistClick onlistClick=new OnlistClick() {
        @Override
        public void onListClick(int pos) {

            // A tap here involves no ad, unlike the favourites grid, which routes taps through an
            // interstitial; pos must lie within 0 to list.size()-1, that is 0 to 34 for the fixed
            // catalogue, or list.get throws IndexOutOfBoundsException.
            Intent play = new Intent(context, VideoPlayerActivity.class);
            play.putExtra("url",list.get(pos).getYoutubevideo_videourl());
            play.putExtra("name",list.get(pos).getYoutubevideo_name());
            // startActivity is called on the activity stored in context, so the player opens as a
            // new screen on top of it.
            context.startActivity(play);

        }
    };

    // Shows an interstitial ad, then plays the video at pos once the ad is closed or fails
    public void loadInterstitial(final int pos) {

        onVideoEnded = new OnVideoEnded() {
            @Override
            public void videoEnded() {
            }
        };

        onAdLoaded = new OnAdLoaded() {
            @Override
            public void adLoaded(String s, AppnextAdCreativeType appnextAdCreativeType) {
                // showAd is called on the interstitial field as it stands when this callback runs.
                // Both loadInterstitial overloads assign that field, so a later call made before this
                // load finishes changes which interstitial is shown.
                interstitial.showAd();
            }
        };

        onAdError = new OnAdError() {
            @Override
            public void adError(String s) {
                // An ad that fails to load still leads to the video: the error path starts the
                // same player intent as onAdClosed, using the pos captured when this overload was
                // called.
                Intent play = new Intent(context, VideoPlayerActivity.class);
                play.putExtra("url",list.get(pos).getYoutubevideo_videourl());
                play.putExtra("name",list.get(pos).getYoutubevideo_name());
                context.startActivity(play);
            }
        };

        onAdClosed = new OnAdClosed() {
            @Override
            public void onAdClosed() {
                // Closing the ad opens the player for the entry at pos in list as it stands when
                // the ad closes.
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

        // Each call creates a new Interstitial, and all four callbacks are attached before loadAd
        // so the outcome of the load finds its handler.
        interstitial = new Interstitial(context, "YOUR_APPNEXT_PLACEMENT_ID");
        interstitial.setOnAdClickedCallback(onAdClicked);
        interstitial.setOnAdClosedCallback(onAdClosed);
        interstitial.setOnAdErrorCallback(onAdError);
        interstitial.setOnAdLoadedCallback(onAdLoaded);
        // Nothing is shown from this method itself; display waits for onAdLoaded, and playback
        // waits for onAdClosed or onAdError.
        interstitial.loadAd();


    }
    // Loads and shows an interstitial ad without any follow-up action
    public void loadInterstitial() {

        // A fresh OnVideoEnded is stored on every call, like the other callbacks, so each call
        // leaves its own full set of callbacks in the fields.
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

        // Left empty because nothing waits on this ad; the list was already set before
        // loadInterstitial ran.
        onAdError = new OnAdError() {
            @Override
            public void adError(String s) {

            }
        };

        // Closing this ad leads nowhere; the user returns to the grid that was already set.
        onAdClosed = new OnAdClosed() {
            @Override
            public void onAdClosed() {

            }
        };

        onAdClicked = new OnAdClicked() {
            @Override
            public void adClicked() {
            }
        };

        // Reassigns the same interstitial field used by loadInterstitial(int), replacing any
        // instance still loading.
        interstitial = new Interstitial(context, "YOUR_APPNEXT_PLACEMENT_ID");
        interstitial.setOnAdClickedCallback(onAdClicked);
        interstitial.setOnAdClosedCallback(onAdClosed);
        interstitial.setOnAdErrorCallback(onAdError);
        interstitial.setOnAdLoadedCallback(onAdLoaded);
        // The ad is shown only from onAdLoaded, not here, so nothing appears until the load
        // reports success.
        interstitial.loadAd();


    }

    /**
     * Shared by both loadInterstitial overloads. Whichever call ran last owns these fields and the
     * callbacks stored in them.
     */
    private Interstitial interstitial;
    private OnAdClicked onAdClicked;
    private OnAdClosed onAdClosed;
    private OnAdError onAdError;
    private OnAdLoaded onAdLoaded;
    private OnVideoEnded onVideoEnded;

}
