/*
 * Lists TTPod singers by name. initViews fills an ArrayAdapter from AlbumApi.getSingers and keeps
 * the same list in singers, and bindListeners opens SingerSongsFragment for the tapped row. Rows
 * and singers are filled from one list in one order, so a row's position is also its index in
 * singers.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.action.ttpod.AlbumApi;
import com.galsaza.model.ttpod.singer.SingerInfo;
import com.galsaza.view.pagesmsccontent.BaseFragment;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.search.listeners.SingerSongsFragment;

import java.util.ArrayList;
import java.util.List;

/** TTPod: the singers; a singer opens the singer's songs and albums. */
public class TTPodMainFragment extends BaseFragment {
    /**
     * Starts empty and is replaced by the list the callback receives, not added to.
     */
    List<SingerInfo> singers = new ArrayList<SingerInfo>();

    @Override
    protected int getLayoutId() {
        return R.layout.frag_search_result_detail;
    }

    @Override
    public void initViews() {
        ((TextView) rootView.findViewById(R.id.vtitle)).setText(getString(R.string.title_ttpod).toUpperCase());
        initContentViews(rootView);
        final ArrayAdapter<String> names = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        listView.setAdapter(names);
        AlbumApi.getSingers(new AlbumApi.SingersCallback() {
            public void onSingers(List<SingerInfo> list) {
                singers = list;
                for (SingerInfo singer : list) {
                    names.add(singer.name);
                }
                // The empty view shows only when the callback's list holds no singers.
                showEmptyView(list.isEmpty());
            }
        });
    }

    @Override
    public void bindListeners() {
        setupBackButton((Button) rootView.findViewById(R.id.vback));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SingerSongsFragment page = new SingerSongsFragment();
                // The page receives the SingerInfo whose name is shown in the tapped row.
                page.setSingerItem(singers.get(position));
                FragmentNavigator.showFragment(getActivity(), R.id.vfrag, page, true);
            }
        });
    }
}
