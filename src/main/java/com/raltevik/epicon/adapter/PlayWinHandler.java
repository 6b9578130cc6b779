/*
 * Routes a tap on a play-or-win content item to its launch path, all inside the constructor, so
 * building the object is the action and no state outlives it. Items whose asset type is "win" need
 * a signed-in session. They then either open QuizWebActivity with a signed challenge URL
 * (EDUCATION, STEPAPP) or stop the audio service and hand off to MyPresenter.getSamzoID. Other
 * items may need a subscription, stop the audio service, then go to MyPresenter for GAME and
 * LIVE_GAME or open QuizWebActivity with the raw game URL. Every path except the two quiz URLs
 * records a GamesPlayed event through sendCTPlayerEvents.
 */
package com.raltevik.epicon.adapter;

import android.app.Activity;
import android.content.Intent;

import com.raltevik.epicon.clevertap.CleverTapManager;
import com.raltevik.epicon.clevertap.EventName;
import com.raltevik.epicon.clevertap.PropertyNames;
import com.raltevik.epicon.getset.ContentData;
import com.raltevik.epicon.getset.GenresAssign;
import com.raltevik.epicon.googleevents.EventCategory;
import com.raltevik.epicon.main.MyPresenter;
import com.raltevik.epicon.podcast.AudioPlayerServiceJw;
import com.raltevik.epicon.static_pages.QuizWebActivity;
import com.raltevik.epicon.utils.SharedPref;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;

import java.util.HashMap;

class PlayWinHandler
{
    private   String key = "<STEP_APP_KEY>";
    private  String iv = "@@@@&&&&####$$$$";

    /**
     * getAssetType() must be non-null, since equalsIgnoreCase is called on it directly and a null
     * would throw NullPointerException before any branch runs.
     */
    PlayWinHandler(Activity context, ContentData itemVideos)
    {
        // The intent is built up front but started only in the EDUCATION, STEPAPP and plain
        // web-game branches; the MyPresenter branches never use it.
        Intent intent = new Intent(context, QuizWebActivity.class);
        String name = StatVariables.userId;
        int uid = StatVariables.uniqueId;
        // The player id stored under SamzoPlayerID, used only as the second argument to
        // getSamzoToken in the GAME branch.
        String len = SharedPref.getStrPref(context,StatVariables.SamzoPlayerID);
        SharedPref.getStrPref(context,StatVariables.SamzoID);
        // The UserName preference, used only as the fourth argument to getSamzoToken.
        String secret = SharedPref.getStrPref(context,StatVariables.UserName);
        if (itemVideos.getAssetType().equalsIgnoreCase("win"))
        {
            // Without a session the sign-in dialog is shown and the constructor returns, so
            // nothing is launched or recorded.
            if (!StatMethods.isSession()) {
                StatMethods.showSignInDialog(context,EventCategory.ContentDetailPage.toString());
                return;
            }
            if ("EDUCATION".equals(itemVideos.getContentType()))
            {
                // The challenge input is uid, then the key, then the item slug, e.g. uid 42 and
                // slug "abc" give "42" + key + "abc"; unlike STEPAPP it covers the slug, not board
                // and grade.
                String stepAppChallenge = StatMethods.sStringToHMACMD5(uid + "<QUIZ_SECRET_KEY>" + itemVideos.getSlug(),"<QUIZ_SECRET_KEY>");
                // Gives a URL of the form
                // game_url?sl=true&uid=42&boardId=..&gradeId=..&challenge=.., passed to
                // QuizWebActivity as redirectUrl.
                intent.putExtra("redirectUrl", itemVideos.getGame_url() + "?sl=true&uid=" + uid + "&boardId=" + itemVideos.getboardID() + "&gradeId=" + itemVideos.getgradeID() + "&challenge=" + stepAppChallenge);
                context.startActivity(intent);

            }
            else if ("STEPAPP".equals(itemVideos.getContentType()))
            {
                // Here the signed input is uid, boardID, key, gradeID in that order, so any change
                // in order changes the challenge.
                String challenge =  StatMethods.sStringToHMACMD5(uid + itemVideos.getboardID() + "<QUIZ_SECRET_KEY>" + itemVideos.getgradeID(),"<QUIZ_SECRET_KEY>");
                // Same query as EDUCATION plus a fixed language=en before the challenge.
                intent.putExtra("redirectUrl", itemVideos.getGame_url() + "?sl=true&uid=" + uid+"&boardId="+itemVideos.getboardID()+"&gradeId="+itemVideos.getgradeID()+"&language=en&challenge="+challenge);
                context.startActivity(intent);
            }
            else {

                // Any exception from the service check, presenter or event is only printed, so a
                // failure here leaves the tap doing nothing rather than crashing.
                try {
                    if (StatMethods.isMyServiceRunning(AudioPlayerServiceJw.class, context)) {

                        context.stopService(new Intent(context, AudioPlayerServiceJw.class));
                    }

                    MyPresenter myPresenter;
                    myPresenter = new MyPresenter(context);
                    // The launch continues inside MyPresenter with the userId and the whole item;
                    // the event is recorded after the request is started.
                    myPresenter.getSamzoID(context, name, itemVideos);
                    sendCTPlayerEvents(itemVideos, EventName.GamesPlayed);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        else
        {

            // The subscription gate applies only to non-win items; a free-premium item without a
            // subscription shows the subscribe dialog and returns.
            if (itemVideos.isFreePremium() && !StatMethods.isSubscription(context))
            {
                StatMethods.showSubscribeDialog(context,EventCategory.ContentDetailPage.toString(),"",null);
                return;
            }

            if (StatMethods.isMyServiceRunning(AudioPlayerServiceJw.class,context))
            {
                context.stopService(new Intent(context,AudioPlayerServiceJw.class));
            }
            // The content type is null-checked here, while the win branch calls equals on the
            // literal, which already tolerates null.
            if (itemVideos.getContentType() != null && itemVideos.getContentType().equalsIgnoreCase("GAME"))
            {
                MyPresenter myPresenter = new MyPresenter(context);
                // The GAME launch is handed to getSamzoToken with contest, game and master-contest
                // ids, the stored player id, the UserName preference and the game URL.
                myPresenter.getSamzoToken(itemVideos.getContestID(),len,itemVideos.getGameID(),secret,itemVideos.getMasterContestID(),"11997",itemVideos.getGame_url());
                sendCTPlayerEvents(itemVideos,EventName.GamesPlayed);
            }
            else if (itemVideos.getContentType() != null && itemVideos.getContentType().equalsIgnoreCase("LIVE_GAME"))
            {
                // LIVE_GAME follows the same getSamzoID path as the win fallback, with the same
                // catch-and-print handling.
                try
                {
                    MyPresenter myPresenter;
                    myPresenter = new MyPresenter(context);
                    myPresenter.getSamzoID(context, name, itemVideos);
                    sendCTPlayerEvents(itemVideos, EventName.GamesPlayed);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else
            {
                // Every other type, including a null one, opens QuizWebActivity directly; the
                // event is recorded before the activity starts.
                sendCTPlayerEvents(itemVideos,EventName.GamesPlayed);
                intent.putExtra("redirectUrl", itemVideos.getGame_url());
                intent.putExtra("isPortrait",itemVideos.isPortrait());
                // isGamezop is true only for type GAMEZOP, matched case-insensitively, and is set
                // explicitly to false otherwise.
                if (itemVideos.getContentType() != null && itemVideos.getContentType().equalsIgnoreCase("GAMEZOP"))
                {
                    intent.putExtra("isGamezop",true);
                }
                else
                {
                    intent.putExtra("isGamezop",false);
                }

                context.startActivity(intent);
            }
        }
    }

    /**
     * Builds one property map from the item and records it under eventName; a null item records
     * nothing.
     */
    private void sendCTPlayerEvents(ContentData item , EventName eventName)
    {
        if (item == null)
        {
            return;
        }

        HashMap<String, Object> prop = new HashMap<>();
        prop.put(PropertyNames.CTParentName.toString(), item.getParentName());
        prop.put(PropertyNames.Title.toString(), item.getTitle());
        prop.put(PropertyNames.CTSlug.toString(), item.getSlug());
        prop.put(PropertyNames.CTFreePremium.toString(), item.isFreePremium());
        prop.put(PropertyNames.Url.toString(), item.getUrl());
        prop.put(PropertyNames.Platform.toString(), "Android");
        String genre = "";
        // Genre is the name of the first GenresAssign entry; with a null or empty list the
        // property is sent as an empty string.
        if (item.getGenresAssign() != null && item.getGenresAssign().size() != 0)
        {
            genre = ((GenresAssign) item.getGenresAssign().get(0)).getName();
        }
        prop.put(PropertyNames.CTGenre.toString(), genre);
        prop.put(PropertyNames.ContentDuration.toString(), item.getDuration());
        prop.put(PropertyNames.Language.toString(), item.getLanguage());
        prop.put(PropertyNames.PlaybackType.toString(), "Played");
        prop.put(PropertyNames.ContentType.toString(), item.getContentType());
        prop.put(PropertyNames.ContentID.toString(), item.getiD());
        prop.put(PropertyNames.LoginRequired.toString(), item.isLoginRequired());
        prop.put(PropertyNames.CTParentID.toString(), item.getParent());

        CleverTapManager.getInstance().recordEvent(eventName, null, prop);
    }

}
