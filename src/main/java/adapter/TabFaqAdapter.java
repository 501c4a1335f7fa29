package adapter;

import android.content.Context;

import java.util.List;

/**
 * Tablet layout of the frequently asked questions: the same rows as FaqAdapter.
 */
public final class TabFaqAdapter extends FaqAdapter {

    public TabFaqAdapter(Context context, List<String> questions, List<String> answers) {
        super(questions, answers);
    }
}
