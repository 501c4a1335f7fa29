/*
 * Runs the news tab's view initialisation as a Runnable and logs any exception instead of letting
 * it escape to the calling thread.
 */
package newslist.listeners;

import com.ixrotra.livelaw.fragments.newslist.NewsListFragmentTab;

public final class NewsListTabRunnable implements Runnable {

    public final NewsListFragmentTab tab;

    public NewsListTabRunnable(NewsListFragmentTab tab) {
        this.tab = tab;
    }

    @Override
    public final void run() {
        try {
            NewsListFragmentTab.initView(tab);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
