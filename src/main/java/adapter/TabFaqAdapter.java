package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrotra.livelaw.R;

import java.util.List;

/**
 * Tablet layout of the frequently asked questions, one row per question with its answer.
 */
public final class TabFaqAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<String> questions, answers;

    public TabFaqAdapter(Context context, List<String> questions, List<String> answers) {
        this.context = context;
        this.questions = questions;
        this.answers = answers;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.faq_list_row, parent, false);
        return new FaqAdapter.FaqViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FaqAdapter.FaqViewHolder faqHolder = (FaqAdapter.FaqViewHolder) holder;
        faqHolder.question.setText(questions.get(position));
        faqHolder.answer.setText(answers.get(position));
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }
}
