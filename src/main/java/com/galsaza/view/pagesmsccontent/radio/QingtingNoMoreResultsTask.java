package com.galsaza.view.pagesmsccontent.radio;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;

/**
 * Dismisses the dialog and shows the no-more-results toast, then calls hideLoading and refreshes
 * the footer.
 */
final class QingtingNoMoreResultsTask implements Runnable {
    final RadioListFragment fragment;

    QingtingNoMoreResultsTask(RadioListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        WAApplication.instance
            .showProgressDialog(fragment.getActivity(), false, null);
        // getActivity must be non-null here, because the message string is read from it.
        WAApplication.instance.showToast(fragment.getActivity(), fragment.getActivity().getString(R.string.msg_ttpod_search_no_more_results));
        QingtingRadioFragment.hideLoading(fragment);
        fragment.updateFooter();
    }
}
