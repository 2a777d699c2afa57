/*
 * Lets the user choose which music sources are selected, starting from the session's
 * sourceManager. When the view is built, each source from getAllSources is added to a
 * MusicSourceAdapter, together with a flag saying whether a source of the same name is in
 * getSelectedSources. Item clicks toggle those flags in the adapter, and the finish listener reads
 * the checked sources back from sourceAdapter, so that field is package-private. The title comes
 * from setSourceName, which has to be called before the view is created; otherwise the title text
 * is empty.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapter.source.MusicSourceAdapter;
import com.galsaza.model.MusicSource;
import com.galsaza.model.session.DeviceSession;

import java.util.List;

public final class MusicSourceChooserFragment extends Fragment {
	View rootView;
	Button finishButton, backButton;
	ListView listView;
	TextView titleView;
	private String sourceName;
	MusicSourceAdapter sourceAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Same single-inflation pattern as the other pages: the cached root is detached from its
		// old parent before it is reused.
		if (null == rootView) {
			rootView = inflater
					.inflate(R.layout.frag_local_musicsource_chooser, null);
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null)
				parent.removeView(rootView);
		}

		// get controls
		finishButton = (Button) rootView.findViewById(R.id.vmore);
		backButton = (Button) rootView.findViewById(R.id.vback);
		titleView = (TextView) rootView.findViewById(R.id.vtitle);
		listView = (ListView) rootView.findViewById(R.id.vlist);

		// set title
		titleView.setText(sourceName);
		
		// set button
		finishButton.setVisibility(View.VISIBLE);
		finishButton.setText(R.string.finish);
		finishButton.setTextColor(Color.WHITE);
		finishButton.setPadding(10, 10, 10, 10);
		finishButton.setMinWidth(100);
		finishButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
		// A ColorDrawable with its default color of 0 is fully transparent and replaces the
		// button's usual background, so only the white text shows.
		finishButton.setBackgroundDrawable(new ColorDrawable());
		
		// add list
		sourceAdapter = new MusicSourceAdapter(getActivity());
		populateSources();
		listView.setAdapter(sourceAdapter);
		sourceAdapter.notifyDataSetChanged();
		
		// add listener
		listView.setOnItemClickListener(new MusicSourceItemClickListener(this));
		backButton.setOnClickListener(new MusicSourceBackClickListener(this));
		finishButton.setOnClickListener(new MusicSourceFinishClickListener(this));
		
		return rootView;
	}
	
	/**
	 * Sources are matched by name only, with each of the n sources compared against the m selected
	 * ones. For example, sources A, B, C with B selected are added as A unchecked, B checked, C
	 * unchecked.
	 */
	private void populateSources() {
		List<MusicSource> allSources = DeviceSession.getInstance().sourceManager.getAllSources();
		List<MusicSource> selectedList = DeviceSession.getInstance().sourceManager.getSelectedSources();
		for (MusicSource iSource : allSources) {
			boolean isSelected = false;
			for (final MusicSource iSelected : selectedList) {
				if (iSelected.name.equals(iSource.name)) {
					isSelected = true;
					break;
				}
			}
			sourceAdapter.addSource(iSource, isSelected);
		}
	}

	public void setSourceName(String name) {
		sourceName = name;
	}
}
