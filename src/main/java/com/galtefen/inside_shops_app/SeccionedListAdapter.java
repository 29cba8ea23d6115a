/*
 * Shows several adapters as one list. locate splits a flat position into a section and a row, and
 * each method then hands the call either to the ArrayAdapter of titles or to that section's
 * adapter. addSection notifies nothing, and a ListView reads getViewTypeCount when the adapter is
 * set, so all sections should be added before setAdapter.
 */
package com.galtefen.inside_shops_app;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import com.galtefen.inside_shops_app.activities.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins several adapters in one list: each section is its header row (layout list_header)
 * followed by its adapter's rows. Headers can't be tapped.
 */
public class SeccionedListAdapter extends BaseAdapter {
	
	private static final int HEADER_TYPE = 0;
	private ArrayAdapter<String> headers;
	private List<Adapter> sections = new ArrayList<Adapter>();
	
	public SeccionedListAdapter(Context context) {
		headers = new ArrayAdapter<String>(context, R.layout.list_header);
	}
	
	public void addSection(String title, Adapter adapter) {
		headers.add(title);
		sections.add(adapter);
	}
	
	/**
	 * Gives the section of the position and the row inside it, -1 for the header.
	 */
	private int[] locate(int position) {
		// Each section spans its header plus its rows. With sections of 2 and 3 rows, position 4
		// passes section 0 (size 3, leaving 1) and lands on section 1, row 0; position 3 gives
		// section 1, row -1, which is its header.
		for (int section = 0; section < sections.size(); section++) {
			int size = sections.get(section).getCount() + 1;
			if (position < size) return new int[] { section, position - 1 };
			position -= size;
		}
		// Reached for any position at or past getCount.
		throw new IndexOutOfBoundsException();
	}

	@Override
	public int getCount() {
		int count = sections.size();
		for (Adapter adapter : sections) count += adapter.getCount();
		return count;
	}

	@Override
	public Object getItem(int position) {
		int[] at = locate(position);
		return at[1] < 0 ? headers.getItem(at[0]) : sections.get(at[0]).getItem(at[1]);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getViewTypeCount() {
		int count = 1;
		for (Adapter adapter : sections) count += adapter.getViewTypeCount();
		return count;
	}
	
	@Override
	public int getItemViewType(int position) {
		int[] at = locate(position);
		if (at[1] < 0) return HEADER_TYPE;
		// Headers own type 0, and each section gets a block of ids as wide as its own type count:
		// with two sections of one type each, the rows of section 1 are type 2. Distinct ids keep
		// the recycler from handing one section's view to another section's getView.
		int type = 1;
		for (int section = 0; section < at[0]; section++) type += sections.get(section).getViewTypeCount();
		return type + sections.get(at[0]).getItemViewType(at[1]);
	}
	
	@Override
	public boolean areAllItemsEnabled() {
		// False makes the ListView ask isEnabled for each row, which turns header taps off.
		return false;
	}
	
	@Override
	public boolean isEnabled(int position) {
		return locate(position)[1] >= 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int[] at = locate(position);
		return at[1] < 0 ? headers.getView(at[0], convertView, parent)
				: sections.get(at[0]).getView(at[1], convertView, parent);
	}
	
}
