/*
 * Runnable that builds one track section by hand instead of through createSectionView. It inflates
 * the list layout, fills its list with items through WhatsNewListAdapter, wires the row clicks and
 * the more link, lays the section out below the container's current last child, and inserts it at
 * index. Each view id it sets is what later sections use to place themselves below it.
 */
package com.galsaza.view.pagesmsccontent.genretracks;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapters.WhatsNewListAdapter;
import com.galsaza.net.image.ImageLoader;

import java.util.List;

final class TrackRowTask implements Runnable
{
	final GenrePageFragment owner;
	final int  index;
	final List items;
	final String title;

	TrackRowTask(GenrePageFragment owner, int index, List items, String title)
	{
		this.owner = owner;
		this.index = index;
		this.items = items;
		this.title = title;
	}

	@Override
	public final void run()
	{
		if (owner.containerLayout != null)
		{
			// This local index shadows the field and is one higher. It becomes the section's view
			// id, while the field stays the insert position, so index 0 gives id 1 and position 0.
			final int    index   = this.index + 1;
			View         view    = LayoutInflater.from(owner.getActivity()).inflate(R.layout.item_listview, null);
			View         section = null;
			
			if (view != null)
			{
				section = view;
				ListView     listView   = (ListView)section.findViewById(R.id.vlist);
				TextView     groupName  = (TextView)section.findViewById(R.id.vtxt_groupname);
				TextView     right      = (TextView)section.findViewById(R.id.vmore);
				
				// Only a section titled exactly "tracks" gets a leading icon. Its bounds are set
				// to 60 by 60 because setCompoundDrawables draws using whatever bounds the
				// drawable already has.
				if (title.equals("tracks"))
				{
					Drawable drawable = owner.resources.getDrawable(R.drawable.sourcemanage_tidalhome_010);
					drawable.setBounds(0, 0, 60, 60);
					groupName.setCompoundDrawables(drawable, null, null, null);
				}
				
				groupName.setText(title.toUpperCase());
				ImageLoader       imageLoader = new ImageLoader(owner.getActivity());
				WhatsNewListAdapter adapter = new WhatsNewListAdapter(owner.getActivity(), 10);
				adapter.setImageLoader(imageLoader);
				adapter.setItems(items);
				listView.setAdapter(adapter);
				WhatsNewListAdapter.adjustListViewHeight(listView);
				
				listView.setOnItemClickListener(new TrackItemClickListener(owner));
				
				right.setOnClickListener(new OpenTracksClickListener(owner, title));
				
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				
				// The new section is placed below whichever child is currently last, using that
				// child's id, so the ids set by earlier tasks stack the sections. An empty
				// container gets an ALIGN_BOTTOM rule instead.
				if (owner.containerLayout != null && owner.containerLayout.getChildCount() > 0)
				{
					int childCount = owner.containerLayout.getChildCount();
					View lastChild = owner.containerLayout.getChildAt(childCount - 1);
					int lastChildId = lastChild.getId();
					params.addRule(RelativeLayout.BELOW, lastChildId);
				}
				
				else
					params.addRule(RelativeLayout.ALIGN_BOTTOM);
				
				params.leftMargin = 10;
				params.rightMargin = 10;
				section.setId(index);
				section.setLayoutParams(params);
			}
			
			// The view goes in at the field index, not at the local id.
			owner.containerLayout.addView(section, this.index);
		}
	}
}
