/*
 * Binds a list of Data to song rows, where a null entry stands for a loading row drawn with a
 * progress wheel. A scroll listener on a LinearLayoutManager asks OnLoadMoreListener for the next
 * page when the last entry comes into view. It does so only while the public isLoading flag is
 * true, and clears the flag after each request, so the caller must set it again. Song rows show
 * the name, the movie and a Glide image, and pass clicks to OnlistClick by position. Their heart
 * button follows DatabaseHelper, and RefreshFav is broadcast after each add or delete.
 */
package com.renvanex.infinite.punjabisongs.adpters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renvanex.infinite.punjabisongs.R;
import com.renvanex.infinite.punjabisongs.Utils.Utilities;
import com.renvanex.infinite.punjabisongs.classes.AppConstant;
import com.renvanex.infinite.punjabisongs.classes.DatabaseHelper;
import com.renvanex.infinite.punjabisongs.classes.ProgressWheel;
import com.renvanex.infinite.punjabisongs.interfaces.OnLoadMoreListener;
import com.renvanex.infinite.punjabisongs.interfaces.OnlistClick;
import com.renvanex.infinite.punjabisongs.like.LikeButton;
import com.renvanex.infinite.punjabisongs.like.OnLikeListener;
import com.renvanex.infinite.punjabisongs.model.Data;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class SongListAdapter extends RecyclerView.Adapter {
    /**
     * Both are refreshed on every scroll event from the list size and the layout manager.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * Arms load-more: the caller sets it to true when a further page may be requested, and the
     * scroll listener resets it to false once it has fired.
     */
    public boolean isLoading;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Returned by getItemViewType: VIEW_NORMAL for a song entry, VIEW_PROG for a null entry.
     */
    public static int VIEW_NORMAL = 1;
    public static int VIEW_PROG = 2;
    private Context context;
    ArrayList<Data> songList;
    ImageLoader imageLoader;
    DisplayImageOptions options;
    OnlistClick onlistClick;
    DatabaseHelper databaseHelper;
    /**
     * Only "list", matched ignoring case, shows the heart button. It must be non-null, because
     * onBindViewHolder calls equalsIgnoreCase on it.
     */
    String from;

    public SongListAdapter(Context context, RecyclerView recyclerView, final ArrayList<Data> songList, String from, OnlistClick _onlistClick) {
        this.context = context;
        this.songList = songList;
        this.from = from;
        this.onlistClick = _onlistClick;
        databaseHelper = new DatabaseHelper(context);

        // Load-more detection is attached only for a LinearLayoutManager or a subclass of it; with
        // any other layout manager onLoadMore is never called.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();
            recyclerView
                    .addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView,
                                               int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            // The size counts null progress entries too. With 20 entries, the
                            // request fires once findLastVisibleItemPosition returns 19, and that
                            // position may be a trailing progress row.
                            totalItemCount = songList.size();
                            lastVisibleItem = linearLayoutManager
                                    .findLastVisibleItemPosition();
                            // Request the next page once the last item is visible
                            if (isLoading && lastVisibleItem == totalItemCount - 1) {
                                if (onLoadMoreListener != null) {
                                    onLoadMoreListener.onLoadMore();
                                }
                                // Cleared after firing, so further scroll events at the bottom do
                                // not request the same page again.
                                isLoading = false;
                            }
                        }
                    });
        }

        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        options = Utilities.getDisplayOptions();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // Any type other than VIEW_NORMAL gets a progress row.
        if (viewType == VIEW_NORMAL) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.song_list_item, parent, false);
            vh = new MyViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.matrial_progress_vertical, parent, false);
            vh = new ProgressViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Progress rows need no binding, so only song rows are filled in.
        if (holder instanceof MyViewHolder) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;

            myViewHolder.txt_songname.setText(songList.get(position).getYoutubevideo_name());
            myViewHolder.txt_movieName.setText(songList.get(position).getYoutubevideo_moviename());

            Glide.with(context)
                    .load(songList.get(position).getYoutubevideo_image())
                    .into(myViewHolder.ivSong);

            myViewHolder.relmain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position captured at bind time is the one reported to OnlistClick.
                    onlistClick.onListClick(position);
                }
            });

            if (from.equalsIgnoreCase("list")) {
                myViewHolder.heart_button.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.heart_button.setVisibility(View.GONE);
            }

            // A recycled row shows the heart of the song it is bound to now.
            myViewHolder.heart_button.setLiked(databaseHelper.hasContact(songList.get(position)));
            myViewHolder.heart_button.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    // data is the list entry itself, so each setter writes back the value it has
                    // just read; the entry as it stands is passed to addContact.
                    Data data = songList.get(position);
                    data.setYoutubevideo_ID(songList.get(position).getYoutubevideo_ID());
                    data.setYoutubevideo_image(songList.get(position).getYoutubevideo_image());
                    data.setYoutubevideo_name(songList.get(position).getYoutubevideo_name());
                    data.setYoutubevideo_moviename(songList.get(position).getYoutubevideo_moviename());
                    data.setYoutubevideo_videoid(songList.get(position).getYoutubevideo_videoid());
                    data.setYoutubevideo_videourl(songList.get(position).getYoutubevideo_videourl());
                    databaseHelper.addContact(data);

                    // RefreshFav tells any registered receiver that the favourites stored in
                    // DatabaseHelper have changed.
                    context.sendBroadcast(new Intent(AppConstant.RefreshFav));
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    Data data = songList.get(position);
                    data.setYoutubevideo_ID(songList.get(position).getYoutubevideo_ID());
                    data.setYoutubevideo_image(songList.get(position).getYoutubevideo_image());
                    data.setYoutubevideo_name(songList.get(position).getYoutubevideo_name());
                    data.setYoutubevideo_moviename(songList.get(position).getYoutubevideo_moviename());
                    data.setYoutubevideo_videoid(songList.get(position).getYoutubevideo_videoid());
                    data.setYoutubevideo_videourl(songList.get(position).getYoutubevideo_videourl());
                    // Unliking removes the same entry through deleteContact and broadcasts the
                    // same refresh.
                    databaseHelper.deleteContact(data);

                    context.sendBroadcast(new Intent(AppConstant.RefreshFav));
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Includes null progress entries, so the wheel row takes a position like any song.
        return songList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return songList.get(position) != null ? VIEW_NORMAL : VIEW_PROG;
    }

    public void setOnLoadMoreListener(
            OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Holds the progress wheel of a loading row; the adapter never binds data to it.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressWheel progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progress_wheel);
        }
    }

    /**
     * Looks up the views of song_list_item once per inflated row, so onBindViewHolder can reuse
     * them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivSong;
        TextView txt_songname, txt_movieName;
        RelativeLayout relmain;
        LikeButton heart_button;

        MyViewHolder(View itemView) {
            super(itemView);
            ivSong = itemView.findViewById(R.id.ivSong);
            txt_songname = itemView.findViewById(R.id.txt_songname);
            txt_movieName = itemView.findViewById(R.id.txt_movieName);
            relmain = itemView.findViewById(R.id.relmain);
            heart_button = itemView.findViewById(R.id.heart_button);
        }
    }
}
