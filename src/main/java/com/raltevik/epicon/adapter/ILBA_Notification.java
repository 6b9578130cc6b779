/*
 * Displays inbox messages in a RecyclerView, taking each message's title, text, image, action URL
 * and time from its JSON data, and opens a screen when a row is tapped. Binding reads the first
 * entry of msg.content, fills the row, and writes the Android action URL into the txtURL view. The
 * click handler reads the URL back from that view, removes the base string R.string.web_url, and
 * routes on what is left. "getSubscription" starts the subscription checkout activity, and the
 * tv-shows/, podcast/, ebooks/ and movies/ prefixes swap a watch, listen or read detail fragment
 * into flMain. context is captured in onCreateViewHolder, and the fragment routes cast it to
 * FragmentActivity.
 */
package com.raltevik.epicon.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.clevertap.android.sdk.inbox.CTInboxMessage;
import com.raltevik.epicon.R;
import com.raltevik.epicon.contentdetail.FragContentDetail;
import com.raltevik.epicon.podcast.FragListenDetail;
import com.raltevik.epicon.readdetail.FragReadDetail;
import com.raltevik.epicon.subscription.SubscriptionCheckout;
import com.raltevik.epicon.utils.Logging;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ILBA_Notification extends RecyclerView.Adapter<ILBA_Notification.MyViewHolder> {
    ArrayList<CTInboxMessage> row;
    Context context;
    /**
     * Holds the last parsed action URL and is shared by all rows, so each bind overwrites it. The
     * click handler uses each row's own txtURL instead.
     */
    private String actionURL = null;

    public ILBA_Notification(ArrayList<CTInboxMessage> Data) {
        row = Data;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txttitle;
        TextView txtDescription;
        TextView txtTime;
        TextView txtURL;
        TextView txtMessageId;
        ImageView imgNotification;
        public LinearLayout llNotification;

        public MyViewHolder(View view) {
            super(view);
            txttitle = (TextView) view.findViewById(R.id.txtTitle);
            txtDescription = (TextView) view.findViewById(R.id.txtDescription);
            txtTime = (TextView) view.findViewById(R.id.txtTime);
            txtURL = (TextView) view.findViewById(R.id.txtURL);
            txtMessageId = (TextView) view.findViewById(R.id.txtMessageId);
            imgNotification = (ImageView) view.findViewById(R.id.imgNotification);
            llNotification = (LinearLayout) view.findViewById(R.id.llNotification);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // inflate the item Layout
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.notification_row, null);
        MyViewHolder vh = new MyViewHolder(v);
        // The parent's context is kept for Glide, for string lookups and for starting screens in
        // the click handler.
        context = viewGroup.getContext();
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int i) {
        try {
            final CTInboxMessage message = row.get(i);
            Logging.error("Content", String.valueOf(message.getInboxMessageContents()));
            Logging.error("MessageId", message.getMessageId());
            JSONObject object = message.getData();
            String title = null, description = null, imageUrl;
            // Holders are recycled, so these fields are reset first. A message without "msg" keeps
            // the cleared title, empty URL, hidden image and no click listener.
            viewHolder.txttitle.setText(null);
            viewHolder.txtDescription.setText(null);
            viewHolder.txtURL.setText("");
            viewHolder.imgNotification.setVisibility(View.GONE);
            viewHolder.llNotification.setOnClickListener(null);
            if (object != null && object.has("msg")) {
                // The org.json getters throw JSONException when a key is missing. A message
                // lacking msg.content, or any of message, title, action, url.android or media in
                // its first entry, stops here in the outer catch. The row then keeps the reset
                // values, because its text is only set further down.
                JSONArray jsonArray = object.getJSONObject("msg").getJSONArray("content");
                Logging.error("CONTENT", jsonArray.toString());

                // Only the first content entry is shown, even if the array holds more.
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                JSONObject message1 = jsonObject.getJSONObject("message");
                JSONObject jsonObjectTitle = jsonObject.getJSONObject("title");
                JSONObject jsonObjectAction = jsonObject.getJSONObject("action");
                JSONObject jsonObjectMedia = jsonObject.getJSONObject("media");

                if (message1 != null) {
                    description = message1.getString("text");
                }
                if (jsonObjectTitle != null) {
                    title = jsonObjectTitle.getString("text");
                }
                if (jsonObjectAction != null) {
                    JSONObject jsonObjectURL = jsonObjectAction.getJSONObject("url");
                    JSONObject jsonObjectURLAndroid = jsonObjectURL.getJSONObject("android");
                    if (jsonObjectURLAndroid != null) {
                        actionURL = jsonObjectURLAndroid.getString("text");
                        viewHolder.txtURL.setText(actionURL);
                    }
                }
                if (jsonObjectMedia != null) {
                    // The image is shown only when media has a non-empty "url". The placeholder
                    // appears while Glide loads it.
                    if (jsonObjectMedia.has("url")) {
                        imageUrl = jsonObjectMedia.getString("url");
                        if (imageUrl != null && !imageUrl.equals("")) {
                            viewHolder.imgNotification.setVisibility(View.VISIBLE);
                            RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.placeholder_watch);
                            Glide.with(context).load(imageUrl).apply(requestOptions).into(viewHolder.imgNotification);
                        } else {
                            viewHolder.imgNotification.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.imgNotification.setVisibility(View.GONE);
                    }

                }
                Calendar cal = Calendar.getInstance(Locale.ENGLISH);
                // getDate is treated as seconds since the epoch, so it is multiplied by 1000 to
                // get milliseconds. For example, 1,000 seconds becomes 1,000,000 ms. The pattern
                // shows day-month-year, then hour, minutes and AM or PM on a 12-hour clock.
                cal.setTimeInMillis(message.getDate() * 1000L);
                String date = android.text.format.DateFormat.format("dd-MM-yyyy h:mm a", cal).toString();
                viewHolder.txtTime.setText(date);
                viewHolder.txttitle.setText(title);
                viewHolder.txtDescription.setText(description);
                viewHolder.txtMessageId.setText(message.getMessageId());

                // Color.parseColor throws IllegalArgumentException for a color string it cannot
                // parse. The bind then ends in the catch with the text already filled but no click
                // listener attached.
                viewHolder.llNotification.setBackgroundColor(Color.parseColor(message.getBgColor()));
                viewHolder.llNotification.setOnClickListener(view -> {

                    // An empty txtURL means the message had no Android action URL, so the tap does
                    // nothing. A URL that matches none of the branches below also does nothing.
                    if (!viewHolder.txtURL.getText().toString().equals("")) {
                        if (!viewHolder.txtURL.getText().toString().equals("")) {
                            // String.replace removes every occurrence of the base string, not just
                            // a leading one. The subscription route matches only when the URL is
                            // exactly base + "getSubscription".
                            if (viewHolder.txtURL.getText().toString().replace(context.getString(R.string.web_url), "").equals("getSubscription")) {
                                Intent intent = new Intent(context, SubscriptionCheckout.class);
                                context.startActivity(intent);
                            } else if (viewHolder.txtURL.getText().toString().startsWith(context.getString(R.string.web_url) + "tv-shows/")) {
                                // For example, with base B, the URL B + "tv-shows/x" passes
                                // "tv-shows/x" as the "url" argument. The "displayTitle" argument
                                // tells the detail fragment which section label to show.
                                String CategoryURL = viewHolder.txtURL.getText().toString().replace(context.getString(R.string.web_url), "");
                                Bundle b = new Bundle();
                                b.putString("url", CategoryURL);
                                b.putString("displayTitle", context.getString(R.string.watch));
                                FragContentDetail fragContentDetail = new FragContentDetail();
                                fragContentDetail.setArguments(b);
                                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.flMain, fragContentDetail).addToBackStack("FragContentDetail").commit();
                            } else if (viewHolder.txtURL.getText().toString().startsWith(context.getString(R.string.web_url) + "podcast/")) {
                                String CategoryURL = viewHolder.txtURL.getText().toString().replace(context.getString(R.string.web_url), "");
                                Bundle b = new Bundle();
                                b.putString("url", CategoryURL);
                                b.putString("displayTitle", context.getString(R.string.listen));
                                FragListenDetail fragListenDetail = new FragListenDetail();
                                fragListenDetail.setArguments(b);
                                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.flMain, fragListenDetail).addToBackStack("FragListenDetail").commit();
                            } else if (viewHolder.txtURL.getText().toString().startsWith(context.getString(R.string.web_url) + "ebooks/")) {
                                String CategoryURL = viewHolder.txtURL.getText().toString().replace(context.getString(R.string.web_url), "");
                                Bundle b = new Bundle();
                                b.putString("url", CategoryURL);
                                b.putString("displayTitle", context.getString(R.string.read));
                                FragReadDetail fragReadDetail = new FragReadDetail();
                                fragReadDetail.setArguments(b);
                                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.flMain, fragReadDetail).addToBackStack("FragReadDetail").commit();
                            } else if (viewHolder.txtURL.getText().toString().startsWith(context.getString(R.string.web_url) + "movies/")) {
                                String CategoryURL = viewHolder.txtURL.getText().toString().replace(context.getString(R.string.web_url), "");
                                Bundle b = new Bundle();
                                b.putString("url", CategoryURL);
                                b.putString("displayTitle", context.getString(R.string.watch));
                                FragContentDetail fragContentDetail = new FragContentDetail();
                                fragContentDetail.setArguments(b);
                                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.flMain, fragContentDetail).addToBackStack("FragContentDetail").commit();
                            }
                        }
                    }

                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // Counts every message, including those without a "msg" object, which are shown as blank,
        // untappable rows.
        return row.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

}
