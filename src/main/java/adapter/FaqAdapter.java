/*
 * Shows the FAQ in a RecyclerView with one inflated faq_list_row per question. The question and
 * the answer at the same index go into the row's two TextViews. onCreateViewHolder inflates a row
 * and wraps it in FaqViewHolder, which looks up both TextViews once. onBindViewHolder then fills
 * them for a position.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrotra.livelaw.R;

import java.util.List;

/**
 * Frequently asked questions: questions and answers are parallel lists, one row per question.
 */
public class FaqAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Both lists are kept by reference as given. answers must hold at least as many entries as
     * questions, or binding throws IndexOutOfBoundsException.
     */
    public final List<String> questions, answers;

    public FaqAdapter(List<String> questions, List<String> answers) {
        this.questions = questions;
        this.answers = answers;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_list_row, parent, false);
        return new FaqViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates FaqViewHolder rows.
        FaqViewHolder faqHolder = (FaqViewHolder) holder;
        faqHolder.question.setText(questions.get(position));
        faqHolder.answer.setText(answers.get(position));
    }

    @Override
    public int getItemCount() {
        // The row count comes from questions alone, so any answers beyond its size are never
        // shown.
        return questions.size();
    }

    public static final class FaqViewHolder extends RecyclerView.ViewHolder {
        public final TextView question, answer;

        public FaqViewHolder(@NonNull View itemView) {
            super(itemView);
            question = itemView.findViewById(R.id.tv_question);
            answer = itemView.findViewById(R.id.tv_answer);
        }
    }
}
