/*
 * Lists content items as video cards. At most one row, selectPos, hosts a single shared
 * JWPlayerView and plays that item's promo clip; every other row shows its banner, title,
 * description, premium crown, release date and genres. The constructor builds one playlist entry
 * per item from getPromoUrl(), so playlist index and row position match and
 * playlistItem(selectPos) picks the right clip. A play-button tap or a call to updatePlayer moves
 * selectPos and rebinds all rows; the new row's bind detaches the player from its old parent and
 * attaches it to its own container. Calendar and see-more taps go through onClick, which reads the
 * row position from the view tag.
 */
package com.raltevik.epicon.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.CalendarContract;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.raltevik.epicon.R;
import com.raltevik.epicon.getset.ContentData;
import com.raltevik.epicon.getset.GenresAssign;
import com.raltevik.epicon.jwplayer.JWPlayerNativeControls;
import com.raltevik.epicon.jwplayer.KeepScreenOnHandler;
import com.raltevik.epicon.utils.StatMethods;
import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.events.CompleteEvent;
import com.longtailvideo.jwplayer.events.PlayEvent;
import com.longtailvideo.jwplayer.events.TimeEvent;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apache.commons.lang3.StringEscapeUtils;

public class ILBA_ListPlayer extends RecyclerView.Adapter<ILBA_ListPlayer.ViewHolder> implements View.OnClickListener {

    private Activity activity;
    private List<ContentData> list;
    /**
     * Row that hosts the player. The value -1 matches no position, so no row plays until a play
     * tap or updatePlayer.
     */
    private int selectPos = -1;
    private String playUrl = "";
    private int moreLess = -1;
    /**
     * Created only when the activity is non-null. Each bind of the selected row adds a listener to
     * it that shows or hides the progress bar along with the controls.
     */
    private JWPlayerNativeControls jwPlayerNativeControls;
    // The selected row's player listeners, removed before the next bind adds its own.
    private VideoPlayerEvents.OnTimeListener timeListener;
    private VideoPlayerEvents.OnPlayListener playListener;
    private VideoPlayerEvents.OnCompleteListener completeListener;
    /**
     * Built on the first bind of a selected row and kept after that.
     */
    private KeepScreenOnHandler keepScreenOnHandler;
    /**
     * Static, so one player is shared by all adapters of this class, and each new adapter's
     * constructor replaces it.
     */
    public static JWPlayerView jwPlayerView;

    /**
     * Builds the playlist in list order and a player that starts by itself, hides its built-in
     * controls, preloads, and stretches to fill its view. A null list throws before activity and
     * list are stored; the catch prints it and getItemCount then reports no rows.
     */
    public ILBA_ListPlayer(Activity activity, List<ContentData> list) {
        try {
            List<PlaylistItem> playlist = new ArrayList<>();

            for (int i = 0; i < list.size(); i++) {
                playlist.add(new PlaylistItem.Builder()
                        .file(list.get(i).getPromoUrl())
                        .build());
            }

            //Used PlayerConfig
            PlayerConfig config = new PlayerConfig.Builder()
                    .playlist(playlist)
                    .autostart(true)
                    .controls(false)
                    .preload(true)
                    .stretching("fill")
                    .build();

            jwPlayerView = new JWPlayerView(activity, config);

            if (activity != null) {
                jwPlayerNativeControls = new JWPlayerNativeControls(activity);
                jwPlayerNativeControls.setData(activity, false);
                jwPlayerNativeControls.setJWView(jwPlayerView, false);
            }

            this.activity = activity;
            this.list = list;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds one card's views. playerView is the container the shared player is added to, ivBanner
     * and playBtn cover it when nothing plays, and playerProgress tracks playback.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout playerView;
        public ImageView playBtn;
        public TextView tvSeeMoreC;

        public ImageView ivBanner;
        public ImageView ivPremiumCrown;
        //calender
        public LinearLayout llCalenderV;
        public ImageView ivCalenderV;
        public TextView tvDescriptionV;
        public TextView tvGenresV;
        public TextView tvCalenderV;
        public TextView tvReleasingV;
        public TextView tvTitleV;
        private ProgressBar playerProgress, jwProgress;

        ViewHolder(View view) {
            super(view);
            playerView = view.findViewById(R.id.playerView);
            playBtn = view.findViewById(R.id.playBtn);
            llCalenderV = view.findViewById(R.id.llCalenderV);
            tvSeeMoreC = view.findViewById(R.id.tvSeeMoreC);

            ivBanner = view.findViewById(R.id.ivBanner);
            ivPremiumCrown = view.findViewById(R.id.ivPremiumCrown);
            ivCalenderV = view.findViewById(R.id.ivCalenderV);
            tvDescriptionV = view.findViewById(R.id.tvDescriptionV);
            tvGenresV = view.findViewById(R.id.tvGenresV);
            tvCalenderV = view.findViewById(R.id.tvCalenderV);
            tvReleasingV = view.findViewById(R.id.tvReleasingV);
            tvTitleV = view.findViewById(R.id.tvTitleV);
            playerProgress = view.findViewById(R.id.playerProgress);
            jwProgress = view.findViewById(R.id.jwProgress);
        }
    }

    /**
     * Lets the host pick the playing row. The full rebind makes the old row drop the player and
     * the new row take it.
     */
    public void updatePlayer(int selectPos, String playUrl) {
        this.selectPos = selectPos;
        this.playUrl = playUrl;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_video, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder myViewHolder, final int position) {
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;

            // Sizes by the portrait width: in landscape the screen height is the shorter side. If
            // the configuration lookup fails, the plain width is used instead.
            try {
                int orientation = activity.getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE)
                    width = displayMetrics.heightPixels;
            } catch (Exception e) {
                width = displayMetrics.widthPixels;
                e.printStackTrace();
            }

            // On tablets only, the player box height is that width divided by 2.1, e.g. 1200 px
            // gives 571.43, rounded to 571.
            if (activity.getResources().getBoolean(R.bool.isTablet))
                myViewHolder.playerView.getLayoutParams().height = (int) Math.round(width / 2.1);

            // A View can have only one parent, so the shared player is removed from whichever row
            // held it before addView; otherwise addView would throw IllegalStateException.
            // playlistItem(selectPos) relies on playlist order matching list order.
            if (selectPos == position) {
                if (jwPlayerView.getParent() != null)
                    ((ViewGroup) jwPlayerView.getParent()).removeView(jwPlayerView);
                jwPlayerView.playlistItem(selectPos);

                myViewHolder.playerView.addView(jwPlayerView);

                // play and onResume run on every bind of this row, not only on the first one.
                jwPlayerView.play();
                jwPlayerView.onResume();

                if (keepScreenOnHandler == null)
                    keepScreenOnHandler = new KeepScreenOnHandler(jwPlayerView, activity.getWindow());

                // The banner and play button hide while the clip plays; the complete listener
                // below shows them again.
                myViewHolder.playBtn.setVisibility(View.GONE);
                myViewHolder.ivBanner.setVisibility(View.GONE);
                myViewHolder.playerView.setVisibility(View.VISIBLE);

                myViewHolder.playerProgress.setVisibility(View.VISIBLE);
                myViewHolder.jwProgress.setVisibility(View.GONE);

                jwPlayerView.removeOnTimeListener(timeListener);
                // Percent played, e.g. position 15 of duration 60 gives 25. The animated
                // setProgress overload exists only from Android N, so older devices get no
                // progress updates. A zero duration gives NaN or infinity, which the int cast
                // turns into 0 or Integer.MAX_VALUE.
                jwPlayerView.addOnTimeListener(timeListener = (TimeEvent time) -> {
                    double progress = (double) time.getPosition() / time.getDuration() * 100;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        myViewHolder.playerProgress.setProgress((int) progress, true);
                });

                jwPlayerView.removeOnPlayListener(playListener);
                jwPlayerView.addOnPlayListener(playListener = (PlayEvent playEvent) -> {
                    myViewHolder.jwProgress.setVisibility(View.GONE);
                });

                jwPlayerView.removeOnCompleteListener(completeListener);
                // At the end of the clip the card goes back to its banner and play button.
                // selectPos still points at this row, so a later rebind plays it again.
                jwPlayerView.addOnCompleteListener(completeListener = (CompleteEvent completeEvent) -> {
                    myViewHolder.playerView.setVisibility(View.GONE);

                    myViewHolder.ivBanner.setVisibility(View.VISIBLE);
                    myViewHolder.playBtn.setVisibility(View.VISIBLE);
                });

                // The progress bar is visible while the controls show. Without them it is set to
                // INVISIBLE, so it still takes up space.
                jwPlayerNativeControls.addControlListener(new JWPlayerNativeControls.ControlsI() {
                    @Override
                    public void showControls() {
                        myViewHolder.playerProgress.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void hideControls() {
                        myViewHolder.playerProgress.setVisibility(View.INVISIBLE);
                    }
                });
            } else {
                // Every non-selected row that is bound calls onStop on the shared player, lets the
                // screen sleep and empties its own player container. During a full rebind this
                // runs once for each such row.
                jwPlayerView.onStop();
                jwPlayerView.setKeepScreenOn(false);

                myViewHolder.playerView.removeAllViews();

                myViewHolder.ivBanner.setVisibility(View.VISIBLE);
                myViewHolder.playerView.setVisibility(View.GONE);
                myViewHolder.playerProgress.setVisibility(View.GONE);
                myViewHolder.jwProgress.setVisibility(View.GONE);

                //......Restore Data
                myViewHolder.tvTitleV.setText(list.get(position).getTitle());
                myViewHolder.tvDescriptionV.setText(list.get(position).getDescription());

                // Descriptions longer than 100 characters get a see-more link, which opens the
                // full text through onClick.
                if (list.get(position).getDescription().length() > 100)
                    myViewHolder.tvSeeMoreC.setVisibility(View.VISIBLE);
                else
                    myViewHolder.tvSeeMoreC.setVisibility(View.GONE);

                if (list.get(position).isFreePremium()) {
                    myViewHolder.ivPremiumCrown.setVisibility(View.VISIBLE);
                } else
                    myViewHolder.ivPremiumCrown.setVisibility(View.GONE);

                // A value containing "T" is treated as a date-time and reformatted by releaseDate;
                // anything else is shown as given.
                if (list.get(position).getPublish_future_date().contains("T")) {
                    myViewHolder.tvReleasingV.setText(releaseDate(position));
                } else
                    myViewHolder.tvReleasingV.setText(list.get(position).getPublish_future_date());
                myViewHolder.playBtn.setVisibility(View.VISIBLE);

                // Corners are rounded by 10 px with a cross-fade in. The placeholder also stands
                // in for a failed load.
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.mipmap.placeholder_watch);
                requestOptions.error(R.mipmap.placeholder_watch);
                requestOptions.transform(new RoundedCorners(10));
                Glide.with(activity).
                        load(list.get(position).getCoverImage().getMedium()).
                        transition(DrawableTransitionOptions.withCrossFade()).
                        apply(requestOptions).
                        into(myViewHolder.ivBanner);

                // With several genres, a bullet is put before each name. For example, [Drama,
                // Action] gives •, Drama, •, Action. One genre gives just its name, and an empty
                // list gives an empty text. Any exception hides the genre view.
                if (list.get(position).getGenresAssign() != null) {
                    try {
                        int genreCount = 0;
                        List<String> listGr = new ArrayList<>();
                        List<GenresAssign> list1 = list.get(position).getGenresAssign();
                        for (int i = 0; i < list1.size(); i++) {
                            genreCount = list1.size();
                            GenresAssign getSetGenreList = list1.get(i);
                            if (genreCount == 1) {
                                listGr.add(getSetGenreList.getName());
                            } else {
                                listGr.add("\u2022");
                                listGr.add(getSetGenreList.getName());
                            }
                        }

                        // The leading bullet is dropped and each part is followed by a space, so
                        // the example above becomes "Drama • Action " with a trailing space.
                        StringBuilder result = new StringBuilder();
                        if (list1.size() > 1)
                            listGr.remove(0);

                        for (String number : listGr) {
                            result.append(number + " ");
                        }
                        myViewHolder.tvGenresV.setText(result.toString());
                    } catch (Exception e) {
                        myViewHolder.tvGenresV.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                } else
                    myViewHolder.tvGenresV.setVisibility(View.GONE);
            }

            // The position goes in the tag so the shared onClick knows which row was tapped.
            myViewHolder.llCalenderV.setOnClickListener(this);
            myViewHolder.llCalenderV.setTag(position);
            myViewHolder.tvSeeMoreC.setOnClickListener(this);
            myViewHolder.tvSeeMoreC.setTag(position);


            // Selects this row and rebinds all rows, so the player moves here and the previous row
            // returns to its banner.
            myViewHolder.playBtn.setOnClickListener(v -> {
                selectPos = position;
                notifyDataSetChanged();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the position as the view type, so a holder is only ever rebound to the row it was
        // created for, at the cost of one inflation per row.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // Zero rows when the list is null, which is also the state left by a failed constructor.
        return list != null ? list.size() : 0;
    }


    @Override
    public void onClick(View v) {
        // Both tappable views carry their row position as a tag, set in onBindViewHolder.
        int position = (int) v.getTag();
        switch (v.getId()) {
            case R.id.llCalenderV:
                try {
                    String givenDateString = list.get(position).getPublish_future_date();
                    // The quoted 'Z' is matched as plain text, so the formatter's zone is set to
                    // UTC explicitly. Parse errors, and the case where no app handles the
                    // insert intent, are both caught below.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date mDate = sdf.parse(givenDateString);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(mDate);
                    // ACTION_INSERT with the event MIME type asks a calendar app to open a
                    // new-event screen prefilled with the item's title, description and a start
                    // time in epoch milliseconds.
                    Intent intent = new Intent(Intent.ACTION_INSERT)
                            .setType("vnd.android.cursor.item/event")
                            .putExtra(CalendarContract.Events.TITLE, list.get(position).getTitle())
                            .putExtra(CalendarContract.Events.DESCRIPTION, list.get(position).getDescription())
                            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, calendar.getTimeInMillis());
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.tvSeeMoreC:
                position = (int) v.getTag();
                // HTML entities in the description are decoded before display, e.g. "&amp;"
                // becomes "&".
                StatMethods.showMore(activity, StringEscapeUtils.unescapeHtml4(list.get(position).getDescription()));
                break;
        }
    }

    /**
     * Keeps only the part before "T", parses it as year-month-day and formats it as abbreviated
     * month, two-digit day and four-digit year. Both formatters use the default time zone and
     * locale, so the day does not shift and the month name follows the device language. On any
     * failure, such as a missing or malformed date, the exception is printed and an empty string
     * is returned.
     */
    public String releaseDate(int pos) {
        String dateR = "";
        try {
            String date = list.get(pos).getPublish_future_date();
            String[] firstSplit = date.split("T");
            Date d = new SimpleDateFormat("yyyy-MM-dd").parse(firstSplit[0]);

            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
            dateR = sdf.format(d);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dateR;
    }
}
