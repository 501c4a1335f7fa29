package listener;

/**
 * Told which row of a plans list was chosen.
 */
public interface PlanSelectionListener {
    void onPlanSelected(int position);
}
