/*
 * Shows each string in items as one row of the why_sub_list_row_tab layout, in list order. The
 * text goes into a view with the same tv_why_sub id used by WhyAdapter.
 */
package app.newslist.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrotra.livelaw.R;

import java.util.List;

public final class WhyTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<String> items;

    public WhyTabAdapter(List<String> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.why_sub_list_row_tab, parent, false);
        return new WhyTabViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // position runs from 0 to items.size() - 1, so it indexes items directly.
        final String subText = items.get(position);
        final WhyTabViewHolder subHolder = (WhyTabViewHolder) holder;
        subHolder.subText.setText(subText);
    }

    @Override
    public int getItemCount() {
        // Gives the same value as items.size(); an empty list gives zero rows.
        return items.isEmpty() ? 0 : items.size();
    }

    /**
     * Finds the text view once when the row is inflated, so each bind only sets the text.
     */
    public static final class WhyTabViewHolder extends RecyclerView.ViewHolder {

        public final TextView subText;

        public WhyTabViewHolder(@NonNull View itemView) {
            super(itemView);
            this.subText = itemView.findViewById(R.id.tv_why_sub);
        }
    }
}
