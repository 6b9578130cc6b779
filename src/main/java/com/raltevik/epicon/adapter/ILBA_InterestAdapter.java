/*
 * Shows one of three pickable lists from the same GetSetLanguageSelection data, chosen by
 * adapterName: 0 for display languages, 1 for content languages, 2 for interests. Modes 0 and 1
 * keep a single choice in selectedPos, while mode 2 keeps a multi-choice in interestList, one
 * InterestModel per interest, which the constructor builds. A tap changes that state and then
 * either rebinds every row with notifyDataSetChanged or updates the tapped row in place. The
 * chosen names go back to the host through the DataPass callbacks, and updateAdap lets the host
 * switch mode and preselect a row from outside.
 */
package com.raltevik.epicon.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.getset.GetSetLanguageSelection;
import com.raltevik.epicon.getset.InterestModel;

import java.util.ArrayList;

public class ILBA_InterestAdapter extends RecyclerView.Adapter<ILBA_InterestAdapter.MyViewHolder> implements View.OnClickListener {
    private GetSetLanguageSelection getSetLanguageSelection;
    /**
     * Row chosen in modes 0 and 1. The value -1 matches no position, so every row binds
     * unselected.
     */
    private int selectedPos = -1;
    private Context context;
    /**
     * Mode switch read by getItemViewType, onBindViewHolder and getItemCount. Only 0, 1 and 2 have
     * branches; any other value gives zero rows.
     */
    private int adapterName;
    private DataPass dataPass;
    private boolean isSetting;

    /**
     * Callbacks the host implements to receive choices: the display language name, the content
     * language name (or an empty string when it is deselected), and the full list of selected
     * interest names after each interest tap.
     */
    public interface DataPass {
        public void getDisplayLanguage(String string);

        public void getContentList(String string);

        public void getInterestList(ArrayList<String> string);
    }

    /**
     * Keeps the arguments and, in interest mode only, seeds interestList with every interest name
     * unselected, in the order of getInterests(), so list index equals row position. interestList
     * is already set by its field initializer before this body runs, even though it is declared
     * further down. Any exception, such as null data, is printed and leaves the adapter partly set
     * up.
     */
    public ILBA_InterestAdapter(Context mContext, GetSetLanguageSelection getSetLanguageSelection, int adapterName,
                                DataPass dataPass, boolean isSetting) {
        try {
            this.context = mContext;
            this.getSetLanguageSelection = getSetLanguageSelection;
            this.adapterName = adapterName;
            this.dataPass = dataPass;
            this.isSetting = isSetting;
            if (adapterName == 2) {
                for (int i = 0; i < getSetLanguageSelection.getData().getInterests().size(); i++) {
                    InterestModel interestModel = new InterestModel();
                    interestModel.setInterests(getSetLanguageSelection.getData().getInterests().get(i).getName());
                    interestModel.setSelected(false);
                    interestList.add(interestModel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the view ids of both row layouts, and findViewById gives null for any id the
     * inflated layout lacks. Modes 0 and 1 bind only tv_interest, iv_RightTick and ll_select; mode
     * 2 binds only the other four.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_RightTick;
        private LinearLayout ll_select;
        private TextView tv_interest;
        private ImageView ivInterest;
        private ConstraintLayout clInterest;
        private TextView tvInterest;
        private ImageView ivArrowI;

        MyViewHolder(View view) {
            super(view);
            tv_interest = view.findViewById(R.id.tv_interest);
            iv_RightTick = view.findViewById(R.id.iv_RightTick);
            ll_select = view.findViewById(R.id.ll_select);
            ivInterest = view.findViewById(R.id.ivInterestL);
            clInterest = view.findViewById(R.id.clInterest);
            tvInterest = view.findViewById(R.id.tvInterest);
            ivArrowI = view.findViewById(R.id.ivArrowI);
        }
    }

    /**
     * Sets the mode to i and preselects position. Mode 1 and any mode other than 2 move
     * selectedPos there. Mode 2 marks that interest selected without clearing others, and it is
     * skipped while interestList is empty, as it is when the constructor ran in another mode. The
     * full rebind then shows the change; in mode 0 that rebind also reports the language through
     * getDisplayLanguage.
     */
    public void updateAdap(int position, int i) {
        adapterName = i;
        if (adapterName == 1) {
            selectedPos = position;
        } else if (adapterName == 2 && interestList.size() > 0) {
            InterestModel interestModel = interestList.get(position);
            interestModel.setSelected(true);
            interestList.set(position, interestModel);
        } else {
            selectedPos = position;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Interest mode gets its own view type, so a tile layout is never recycled into a language
        // row, nor the reverse.
        return adapterName == 2 ? 2 : 1;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType: 2 inflates the interest tile and 1 the language
        // row.
        View itemView = viewType == 2 ?
                LayoutInflater.from(parent.getContext()).inflate(R.layout.row_interest_list, parent, false) :
                LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_interest_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            switch (adapterName) {
                case 0:
                    final String languageName = getSetLanguageSelection.getData().getDisplayLanguages().get(position).getName();

                    // Upper-cases only the first character, e.g. "english" becomes "English". An
                    // empty name makes substring throw; the catch below prints it and the row
                    // keeps what it showed before.
                    String properCaseName = languageName.substring(0, 1).toUpperCase() + languageName.substring(1);

                    holder.tv_interest.setText(properCaseName);
                    if (isSetting)
                        holder.tv_interest.setSelected(true);

                    // The selected row shows the tick and reports its name to the host. This runs
                    // on every bind of that row, so getDisplayLanguage fires on any rebind, not
                    // only after a tap.
                    if (selectedPos == position) {
                        Glide.with(context).load(R.drawable.setting_tick).into(holder.iv_RightTick);
                        holder.tv_interest.setSelected(true);

                        dataPass.getDisplayLanguage(getSetLanguageSelection.getData().getDisplayLanguages().get(position).getName());

                        holder.ll_select.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_language_selection));
                    } else {
                        Glide.with(context).load(getSetLanguageSelection.getData().getDisplayLanguages()
                                .get(position).getIcon()).into(holder.iv_RightTick);
                        holder.tv_interest.setSelected(false);

                        holder.ll_select.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_brownish_red_corner));
                    }

                    // Taps go to onClick, which reads the position from the tag set next and
                    // rebinds every row. Tapping the chosen row again therefore keeps it chosen.
                    holder.ll_select.setOnClickListener(this);
                    holder.ll_select.setTag(position);
                    break;

                case 1:
                    final String contentName = getSetLanguageSelection.getData().getContentLanguages().get(position).getName();

                    String properCaseName1 = contentName.substring(0, 1).toUpperCase() + contentName.substring(1);
                    holder.tv_interest.setText(properCaseName1);

                    if (selectedPos == position) {
                        Glide.with(context).load(R.drawable.setting_tick).into(holder.iv_RightTick);
                        holder.tv_interest.setSelected(true);

                        holder.ll_select.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_language_selection));
                    } else {
                        Glide.with(context).load(getSetLanguageSelection.getData().getContentLanguages().
                                get(position).getIcon()).into(holder.iv_RightTick);
                        holder.tv_interest.setSelected(false);

                        holder.ll_select.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_brownish_red_corner));
                    }

                    // Unlike mode 0, a tap here toggles, based on the text view's selected state
                    // set just above from selectedPos. Deselecting clears selectedPos, reports an
                    // empty string and restores this row in place without a rebind. Selecting
                    // rebinds all rows so the previous choice loses its tick, then reports the
                    // name. position is the value captured at bind time.
                    holder.ll_select.setOnClickListener(v -> {
                        if (holder.tv_interest.isSelected()) {
                            holder.tv_interest.setSelected(false);
                            selectedPos = -1;

                            dataPass.getContentList("");

                            Glide.with(context).load(getSetLanguageSelection.getData().getContentLanguages().get(position)
                                    .getIcon()).into(holder.iv_RightTick);

                            holder.ll_select.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_brownish_red_corner));
                        } else {
                            selectedPos = position;
                            notifyDataSetChanged();

                            dataPass.getContentList(getSetLanguageSelection.getData().getContentLanguages().get(position).getName());
                        }
                    });
                    break;

                case 2:
                    // Each tile is a square whose side is the screen width divided by 3.5, e.g.
                    // 1080 px gives 308.57, rounded to 309. The cast needs context to be an
                    // Activity; otherwise the ClassCastException is caught and this row is not
                    // bound.
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int pxWidth = displayMetrics.widthPixels;
                    ViewGroup.LayoutParams params = holder.clInterest.getLayoutParams();
                    params.width = (int) Math.round(pxWidth / 3.5);
                    holder.clInterest.getLayoutParams().height = (int) Math.round(pxWidth / 3.5);

                    String interestName = getSetLanguageSelection.getData().getInterests().get(position).getName();

                    String capitalized = interestName.substring(0, 1).toUpperCase() + interestName.substring(1);
                    holder.tvInterest.setText(capitalized);

                    // Corners are rounded by 20 px. The placeholder shows while loading and also
                    // replaces a failed load.
                    RequestOptions requestOptions = new RequestOptions()
                            .placeholder(R.mipmap.placeholder_listen)
                            .error(R.mipmap.placeholder_listen)
                            .transform(new RoundedCorners(20));
                    Glide.with(context).load(getSetLanguageSelection.getData().getInterests().get(position).getIcon()).
                            apply(requestOptions).into(holder.ivInterest);

                    // The size check covers an interestList shorter than the interest data, as
                    // when it was seeded in another mode; such tiles show as unselected.
                    if (interestList.size() > position) {
                        if (interestList.get(position).isSelected()) {
                            holder.clInterest.setSelected(true);
                            holder.ivArrowI.setVisibility(View.VISIBLE);
                        } else {
                            holder.clInterest.setSelected(false);
                            holder.ivArrowI.setVisibility(View.GONE);
                        }
                    } else {
                        holder.clInterest.setSelected(false);
                        holder.ivArrowI.setVisibility(View.GONE);
                    }

                    holder.clInterest.setOnClickListener(v -> clickEvent(holder, position));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles one interest tile based on the selected state of its tvInterest view, flipping the
     * model entry, the tile and its arrow together. It needs an interestList entry at position,
     * which exists only when the constructor ran in interest mode. It then collects the names of
     * all selected interests in list order, so the host always gets the whole selection, not just
     * the change.
     */
    private void clickEvent(MyViewHolder holder, int position) {
        if (holder.tvInterest.isSelected()) {
            holder.ivArrowI.setVisibility(View.GONE);

            InterestModel interestModel = interestList.get(position);
            interestModel.setSelected(false);
            interestList.set(position, interestModel);

            holder.clInterest.setSelected(false);
        } else {
            holder.ivArrowI.setVisibility(View.VISIBLE);

            InterestModel interestModel = interestList.get(position);
            interestModel.setSelected(true);
            interestList.set(position, interestModel);

            holder.clInterest.setSelected(true);
        }

        //AddingList
        ArrayList<String> interestList1 = new ArrayList<>();
        for (InterestModel interestModel : interestList) {
            if (interestModel.isSelected()) {
                interestList1.add(interestModel.getInterests());
            }
        }

        // When no user data is loaded, saving is skipped and the host still receives the list.
        if (MyApplication.getInstance().getUserData() != null)
            MyApplication.getInstance().getUserData().getUserData().setInterests(interestList1);

        dataPass.getInterestList(interestList1);
    }

    /**
     * One entry per interest, in the order of getInterests(). It holds the mode 2 selection and is
     * read by onBindViewHolder, updateAdap and clickEvent.
     */
    private ArrayList<InterestModel> interestList = new ArrayList<>();

    @Override
    public int getItemCount() {
        int size = 0;
        // Row count follows the list of the current mode. Any mode other than 0, 1 or 2 leaves it
        // at 0.
        switch (adapterName) {
            case 0: //languae
                size = getSetLanguageSelection.getData().getDisplayLanguages().size();
                break;

            case 1://content
                size = getSetLanguageSelection.getData().getContentLanguages().size();
                break;

            case 2://interest
                size = getSetLanguageSelection.getData().getInterests().size();
                break;
        }
        return size;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public void onClick(View v) {
        // In the code shown, only ll_select in mode 0 registers this listener, and its tag is the
        // position set at bind time. The rebind moves the tick and, through onBindViewHolder,
        // reports the new display language.
        int pos = (int) v.getTag();
        switch (v.getId()) {
            case R.id.ll_select:
                selectedPos = pos;
                notifyDataSetChanged();
                break;
        }
    }
}
