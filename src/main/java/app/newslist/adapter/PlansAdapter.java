/*
 * Binds subscription plans to a RecyclerView, one row per plan, showing name, base price and a
 * per-month figure. A plan whose id appears in subscribedIds shows a disabled Subscribed button
 * and the expiry date of the LoginSubscriptions entry at the same index. Other plans show an
 * active button that reports the row position to the listener. The isSubscribing flag is shared by
 * all rows, so after one press further presses on any row are ignored until a bind resets it.
 */
package app.newslist.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;

import app.core.AppUtils;
import app.core.DateUtils;

import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.network.models.LoginSubscriptions;
import com.ixrotra.livelaw.network.models.Plans;

import java.util.List;

import listener.PlanSelectionListener;

public final class PlansAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<Plans> plans;
    /**
     * Must be index-aligned with subscriptions: the id at index i belongs to subscriptions.get(i).
     */
    public final List<String> subscribedIds;
    public final List<LoginSubscriptions> subscriptions;
    public final PlanSelectionListener listener;
    public final Context context;
    /**
     * Guards against repeat plan selections; a button press sets it and the start of every bind
     * clears it.
     */
    public boolean isSubscribing = false;


    public PlansAdapter(Context context, List<Plans> items, List<LoginSubscriptions> subscriptions, List<String> subscribedIds, PlanSelectionListener listener) {
        super();
        this.context = context;
        this.plans = items;
        this.subscribedIds = subscribedIds;
        this.subscriptions = subscriptions;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return (plans.isEmpty()) ? 0 : plans.size();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final Plans plan = plans.get(position);
        PlanViewHolder viewHolder = (PlanViewHolder) holder;

        // Each bind clears the guard, so rebinding any row re-enables selection on all rows.
        isSubscribing = false;
        String name = plan.getName();
        viewHolder.nameView.setText(name);
        String basePrice = String.valueOf(plan.getBaseAmount());
        viewHolder.basePriceView.setText(basePrice);

        // Currency and the per-month text are set only when a base amount exists; the figure from
        // AppUtils.computePlanUnits, built from amount, duration unit and duration, is labelled as
        // a per-month amount.
        if (plan.getBaseAmount() != null) {
            viewHolder.currencyView.setText(AppUtils.getCurrencySymbol(plan.getCurrency()));
            viewHolder.spentPerMonthView.setText("(" + AppUtils.getCurrencySymbol(plan.getCurrency()) + "" + AppUtils.computePlanUnits(plan.getBaseAmount(), plan.getDurationUnit(), plan.getDuration()) + " per month)");
        }

        if (subscribedIds.contains(plan.getId())) { //plan already subscribed: disable the button and show its expiry
            viewHolder.subscribeButton.setBackground(context.getResources().getDrawable(R.drawable.btn_background_disabled));
            viewHolder.subscribeButton.setTextColor(context.getResources().getColor(R.color.colorAccent));
            viewHolder.subscribeButton.setEnabled(false);
            viewHolder.spentPerMonthView.setVisibility(View.GONE);
            viewHolder.subscribeButton.setText("Subscribed");
            viewHolder.subPlanView.setVisibility(View.INVISIBLE);
            viewHolder.planExpiryView.setVisibility(View.VISIBLE);
            // indexOf returns the first matching id, and through the index alignment with
            // subscriptions it picks the subscription whose expiry is shown.
            int index = subscribedIds.indexOf(plan.getId());
            viewHolder.expiryDateView.setText(DateUtils.formatTimeDateYear(subscriptions.get(index).getDateExpiry()));
        } else {

            // Group plans get the highlighted button background and white text; other plans keep
            // the layout's default button look.
            if (plan.getGroup_plan().equalsIgnoreCase("true")) {
                viewHolder.subscribeButton.setBackground(context.getResources().getDrawable(R.drawable.updated_btn));
                viewHolder.subscribeButton.setTextColor(context.getResources().getColor(R.color.colorTextReadWhite));
            }
            viewHolder.planExpiryView.setVisibility(View.INVISIBLE);
            viewHolder.subPlanView.setVisibility(View.VISIBLE);
            // Reports the bound position rather than the plan object to the listener.
            viewHolder.subscribeButton.setOnClickListener(view -> {
                if (!isSubscribing) {
                    isSubscribing = true;
                    listener.onPlanSelected(position);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, so no view type is needed.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_plans_list_rows, parent, false);
        return new PlanViewHolder(inflate);
    }


    public static final class PlanViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;

        public final TextView currencyView;

        public final TextView basePriceView;

        public final AppCompatButton subscribeButton;

        public final View planExpiryView;

        public final TextView expiryDateView;

        public final View subPlanView;

        public final TextView spentPerMonthView;

        public PlanViewHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.tv_plan_name);
            this.currencyView = view.findViewById(R.id.tv_plan_currency);
            this.basePriceView = view.findViewById(R.id.tv_plan_base_price);
            this.subscribeButton = view.findViewById(R.id.subscribe_btn);
            this.planExpiryView = view.findViewById(R.id.rl_plan_expiry);
            this.expiryDateView = view.findViewById(R.id.tv_expiry_date);
            this.subPlanView = view.findViewById(R.id.ll_sub_plan);
            this.spentPerMonthView = view.findViewById(R.id.spent_per_month);

        }
    }
}
