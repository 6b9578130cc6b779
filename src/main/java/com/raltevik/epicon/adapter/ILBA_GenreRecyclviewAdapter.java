/*
 * Shows genre tiles in a RecyclerView, each with a thumbnail and its slug capitalised as the
 * label. Every tile is sized from the screen width so that a little over three fit across. Tapping
 * a tile's image opens FragSearchNew for that genre's slug. The bound position is kept in the
 * image view's tag, which onClick reads back, and the context must be a FragmentActivity.
 */
package com.raltevik.epicon.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.raltevik.epicon.R;
import com.raltevik.epicon.getset.GetSetTrendingNewSearch;
import com.raltevik.epicon.search.FragSearchNew;

import java.util.List;

public class ILBA_GenreRecyclviewAdapter extends RecyclerView.Adapter<ILBA_GenreRecyclviewAdapter.MyViewHolder> implements View.OnClickListener {
    private Context context;

    private List<GetSetTrendingNewSearch> data;

    public ILBA_GenreRecyclviewAdapter(Context context, List<GetSetTrendingNewSearch> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.genreimagelayout, viewGroup, false);

        return new MyViewHolder(root);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int i) {

        try {
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;

            // Width / 3.1 sets both the container's width and the image's height; on a 1080-pixel
            // screen that is round(348.39) = 348 pixels.
            ViewGroup.LayoutParams params = myViewHolder.rlCatalogueSL.getLayoutParams();
            params.width = (int) (Math.round(width / 3.1));
            myViewHolder.imageView.getLayoutParams().height = (int) (Math.round(width / 3.1));

            GetSetTrendingNewSearch item = data.get(i);

            Glide.with(context)
                    .load(item.getThumbnail())
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(14)))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(myViewHolder.imageView);

            // Upper-cases the first letter only, so "drama" becomes "Drama"; an empty slug makes
            // charAt throw, and the catch below leaves the tile partly bound.
            myViewHolder.textView.setText(((String.valueOf(item.getSlug().charAt(0))).toUpperCase() +
                    item.getSlug().substring(1, item.getSlug().length())));
            // The position is stored as the tag because this adapter itself is the single shared
            // click listener.
            myViewHolder.imageView.setTag(i);
            myViewHolder.imageView.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(View view) {

        // Works only for views whose tag holds an Integer position, which onBindViewHolder sets on
        // the image view.
        int thisPos = (int) view.getTag();

        switch (view.getId()) {
            case R.id.ivsimpleimage1:

                GetSetTrendingNewSearch searchNew = data.get(thisPos);
                FragSearchNew addFragment = new FragSearchNew();

                Bundle bundle = new Bundle();
                // The slug, not the label shown on the tile, is passed to the search fragment
                // under the key "Genre".
                bundle.putString("Genre", searchNew.getSlug());
                addFragment.setArguments(bundle);

                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().
                        replace(R.id.flMain, addFragment).addToBackStack("FragSearchNew").commit();
                break;
        }
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;
        public ImageView imageView;
        public ConstraintLayout rlCatalogueSL;

        public MyViewHolder(View view) {

            super(view);
            imageView = view.findViewById(R.id.ivsimpleimage1);
            textView = view.findViewById(R.id.text_idslug);
            rlCatalogueSL = view.findViewById(R.id.rlCatalogueSL);
        }
    }
}
