/*
 * Lists plans, one row each, showing board and grade. A row whose status is current shows the
 * active label and subscription dates, sets a global flag that marks an active plan, and opens a
 * course web page on tap. Every other row shows the renew section instead. The course link carries
 * the user id, board, grade and a challenge hashed from those values with HMAC-MD5.
 */
package com.raltevik.epicon.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.getset.GetSetStepAppPurchase;
import com.raltevik.epicon.static_pages.QuizWebActivity;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;

import java.util.ArrayList;
import java.util.List;

public class ILBA_StepPurchase extends RecyclerView.Adapter<ILBA_StepPurchase.MyViewHolder> {
    /**
     * Used to read strings and to start the course activity.
     */
    Activity context;
    private ArrayList<GetSetStepAppPurchase.Content> listContent = new ArrayList<>();

    /**
     * Base address of the course page; the query parameters are appended when the user taps.
     */
    private String gameUrl = "";

    public ILBA_StepPurchase(Activity context, List<GetSetStepAppPurchase.Content> listContent, String gameUrl) {
        // Any exception while copying the list is printed and leaves the empty list, so the
        // adapter then shows no rows. context and gameUrl are assigned before the copy.
        try {
            this.context = context;
            this.gameUrl = gameUrl;
            this.listContent = new ArrayList<>(listContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*Inflates item_stepapp for each row */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stepapp, parent, false);
        return new MyViewHolder(myView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        try {
            // The status is compared case-insensitively, so "Current" also counts. A null status
            // throws, and the catch below leaves the row unbound.
            if (listContent.get(position).getPlanStatus().equalsIgnoreCase("current")) {
                holder.tvPlanStatus.setText(context.getString(R.string.active_plan));
                // A global flag set as a side effect of binding; this adapter only ever sets it to
                // true.
                StatVariables.stepAppPurchase = true;
                final GetSetStepAppPurchase.Content content = listContent.get(position);
                holder.tvBoard.setText(content.getBoardId());
                holder.tvGrade.setText(context.getString(R.string.grade) + " " + content.getGradeId());
                holder.tv_startDate.setText(StatMethods.standardDateTime(content.getSubscriptionStartDate()));
                holder.tv_endDate.setText(StatMethods.standardDateTime(content.getSubscriptionEndDate()));

                // Values are read at tap time, so the link uses whatever user id StatVariables
                // holds at that moment.
                holder.tvSeeCourse.setOnClickListener(view -> {
                    Intent intent = new Intent(context, QuizWebActivity.class);
                    int uniqueId = StatVariables.uniqueId;
                    // The challenge joins the user id, board id, a fixed string and the grade id
                    // in that order. It is then hashed with that same fixed string as the key.
                    String challenge = uniqueId + content.getBoardId() + "HMAC_SECRET_KEY_PLACEHOLDER" + content.getGradeId();
                    String hmac = StatMethods.sStringToHMACMD5(challenge, "HMAC_SECRET_KEY_PLACEHOLDER");

                    // With uid 42, board "CBSE" and grade "5", the query reads
                    // ?sl=true&uid=42&boardId=CBSE&gradeId=5&language=en&challenge= followed by
                    // the hash. None of the values are URL-encoded.
                    intent.putExtra("redirectUrl", gameUrl + "?sl=" + true + "&uid=" + uniqueId + "&boardId=" + content.getBoardId()
                            + "&gradeId=" + content.getGradeId() + "&language=en" + "&challenge=" + hmac);
                    context.startActivity(intent);
                });
            } else {
                final GetSetStepAppPurchase.Content content = listContent.get(position);
                // Rows that are not current show the renew controls, with board and grade but no
                // dates or active label.
                holder.ll_RenewPlan.setVisibility(View.VISIBLE);
                holder.tvBoard.setText(content.getBoardId());
                holder.tvGrade.setText(context.getString(R.string.grade) + " " + content.getGradeId());
                holder.tv_RenewStepApp.setOnClickListener(view -> {
                    // Renew action not implemented
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /*-------------Counts total no of items in list-------------*/
    @Override
    public int getItemCount() {
        return listContent.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvPlanStatus, tvBoard, tvGrade, tv_startDate, tv_endDate, tv_ICSE, tv_GradeICSE, tvSeeCourse, tv_RenewStepApp;
        ImageView ivActive;
        LinearLayout ll_RenewPlan;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvPlanStatus = (TextView) itemView.findViewById(R.id.tvPlanStatus);
            ivActive = (ImageView) itemView.findViewById(R.id.ivActive);
            tvBoard = (TextView) itemView.findViewById(R.id.tvBoard);
            tvGrade = (TextView) itemView.findViewById(R.id.tvGrade);
            tv_startDate = (TextView) itemView.findViewById(R.id.tv_startDate);
            tv_endDate = (TextView) itemView.findViewById(R.id.tv_endDate);
            tv_ICSE = (TextView) itemView.findViewById(R.id.tv_ICSE);
            tv_GradeICSE = (TextView) itemView.findViewById(R.id.tv_GradeICSE);
            tvSeeCourse = (TextView) itemView.findViewById(R.id.tvSeeCourse);
            tv_RenewStepApp = (TextView) itemView.findViewById(R.id.tv_RenewStepApp);
            ll_RenewPlan = (LinearLayout) itemView.findViewById(R.id.ll_RenewPlan);
        }
    }
}
