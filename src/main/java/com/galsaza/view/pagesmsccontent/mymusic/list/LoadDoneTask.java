/*
 * Applies a finished load on the UI thread. It swaps in the merged, sorted list and ends the
 * load-more spinner.
 */
package com.galsaza.view.pagesmsccontent.mymusic.list;

import java.util.List;

final class LoadDoneTask implements Runnable {

    LoadDoneTask(LoadTask loadTask, List list) {
        this.loadTask = loadTask;
        items = list;
    }

    @Override
    public final void run() {
        loadTask.fragment.adapter.setData(items);
        loadTask.fragment.adapter.notifyDataSetChanged();
        loadTask.fragment.refreshLayout.loadmoreCompleted();
        loadTask.fragment.adapter.setBusy(false);
        // Passes false so an empty result shows the empty text instead of the loading text.
        loadTask.fragment.updateEmptyState(false);
    }

    final LoadTask loadTask;
    final List items;
}
