/*
 * Shows subscription plans as cards, each with a name, a currency symbol, a base amount and a
 * bracketed per-month figure. Plans whose id is in subscribedPlanIds show an expiry date and a
 * current label and cannot be tapped. Any other plan can be tapped to select it. A tap clears the
 * check mark and stroked foreground from every holder in selectedHolders, marks the tapped card,
 * and passes its adapter position to the PlanSelectionListener. The adapter keeps no selected
 * index of its own, so the highlight lives only in the views.
 */
package app.newslist.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.network.models.LoginSubscriptions;
import com.ixrotra.livelaw.network.models.Plans;

import app.core.AppUtils;
import app.core.DateUtils;
import listener.PlanSelectionListener;

import java.util.ArrayList;
import java.util.List;

public final class PlansAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Ids of plans the user already holds. Index i here must match index i in subscriptions,
     * because the expiry lookup reuses the same index.
     */
    public final List<String> subscribedPlanIds;
    public final List<LoginSubscriptions> subscriptions;
    public final List<Plans> plans;
    /**
     * Every holder that has been bound, each stored once, so a tap can clear the highlight from
     * all recorded cards before it sets the new one.
     */
    public final ArrayList<PlanViewHolder> selectedHolders = new ArrayList<>();
    public final PlanSelectionListener listener;

    public PlansAdapter2(Context context, List<Plans> plans, List<LoginSubscriptions> subscriptions, List<String> subscribedPlanIds, PlanSelectionListener listener) {
        this.context = context;
        this.plans = plans;
        this.subscribedPlanIds = subscribedPlanIds;
        this.subscriptions = subscriptions;
        this.listener = listener;
        selectedHolders.clear();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_plans_list_rows_tab, parent, false);
        return new PlanViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final PlanViewHolder planHolder = (PlanViewHolder) holder;
        // Holders are recycled, so the contains check keeps one entry per holder however often it
        // is rebound.
        if (!selectedHolders.contains(planHolder)) {
            selectedHolders.add(position, planHolder);
        }

        final Plans plan = plans.get(position);
        planHolder.planName.setText(plan.getName());
        planHolder.planBasePrice.setText(String.valueOf(plan.getBaseAmount()));
        planHolder.planCurrency.setText(AppUtils.getCurrencySymbol(plan.getCurrency()));
        if (plan.getBaseAmount() != null) {
            StringBuilder spentPerMonth = new StringBuilder();
            String japaneseYen = AppUtils.getCurrencySymbol(plan.getCurrency());
            // Builds the currency symbol, then the value AppUtils.computePlanUnits returns for the
            // base amount, duration unit and duration, then " per month". The next line wraps this
            // in brackets.
            spentPerMonth.append(japaneseYen).append(AppUtils.computePlanUnits(plan.getBaseAmount(), plan.getDurationUnit(), plan.getDuration())).append(" per month");
            planHolder.spentPerMonth.setText("(" + spentPerMonth + ")");
        }
        // Both branches set all three visibilities and the click listener, because a recycled
        // holder may still carry the other branch's state.
        if (subscribedPlanIds.contains(plan.getId())) {
            planHolder.subPlanLayout.setVisibility(View.GONE);
            planHolder.expiryLayout.setVisibility(View.VISIBLE);
            planHolder.currentLabel.setVisibility(View.VISIBLE);
            // indexOf returns the first match, so a duplicated plan id always reads the expiry of
            // its first subscription.
            int index = subscribedPlanIds.indexOf(plan.getId());
            planHolder.expiryDate.setText(DateUtils.formatTimeDateYear(subscriptions.get(index).getDateExpiry()));
            // Removing the listener keeps a plan the user already holds from being selected.
            planHolder.parentCard.setOnClickListener(null);
        } else {
            planHolder.expiryLayout.setVisibility(View.GONE);
            planHolder.currentLabel.setVisibility(View.GONE);
            planHolder.subPlanLayout.setVisibility(View.VISIBLE);
            planHolder.parentCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reset pass over every recorded holder, including ones no longer on screen
                    // but still held in the list.
                    for (PlanViewHolder selectedHolder : selectedHolders) {
                        selectedHolder.parentCard.setForeground(null);
                        selectedHolder.checkImage.setVisibility(View.GONE);
                    }
                    planHolder.checkImage.setVisibility(View.VISIBLE);
                    Drawable drawableObject = context.getResources().getDrawable(
                            R.drawable.card_background_with_stroke
                    );
                    planHolder.parentCard.setForeground(
                            drawableObject
                    );
                    // position is the value captured when this holder was bound; it is not read
                    // again at click time.
                    listener.onPlanSelected(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Equals plans.size(); an empty list gives no rows.
        return plans.isEmpty() ? 0 : plans.size();
    }

    /**
     * Caches the row's views once at creation, so binding does no view lookups.
     */
    public static final class PlanViewHolder extends RecyclerView.ViewHolder {

        public final TextView planName;
        public final TextView planCurrency;
        public final TextView planBasePrice;
        public final View expiryLayout;
        public final TextView expiryDate;
        public final View subPlanLayout;
        public final TextView spentPerMonth;
        public final CardView parentCard;
        public final TextView currentLabel;
        public final ImageView checkImage;

        public PlanViewHolder(@NonNull View itemView) {
            super(itemView);
            planName = itemView.findViewById(R.id.tv_plan_name);
            planCurrency = itemView.findViewById(R.id.tv_plan_currency);
            planBasePrice = itemView.findViewById(R.id.tv_plan_base_price);
            expiryLayout = itemView.findViewById(R.id.rl_plan_expiry);
            expiryDate = itemView.findViewById(R.id.tv_expiry_date);
            subPlanLayout = itemView.findViewById(R.id.ll_sub_plan);
            spentPerMonth = itemView.findViewById(R.id.spent_per_month);
            parentCard = itemView.findViewById(R.id.parent_card);
            currentLabel = itemView.findViewById(R.id.txt_current);
            checkImage = itemView.findViewById(R.id.img_check);
        }
    }
}
