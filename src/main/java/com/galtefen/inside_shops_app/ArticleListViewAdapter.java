/*
 * Turns a list of feed articles into ListView rows: getView reuses the recycled row or inflates
 * the given layout, then fills in the title and image of the article at that position. setArticles
 * only swaps the reference and calls no notifyDataSetChanged, so the list redraws only when that
 * is called after it.
 */
package com.galtefen.inside_shops_app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtefen.inside_shops_app.activities.R;

import java.util.List;

/**
 * The blog list's rows: each shows its article's title and, once loaded, its image. The list is
 * null until the feed has been fetched.
 */
public class ArticleListViewAdapter extends BaseAdapter {
	
	private Context context;
	private int rowLayout;
	private List<BlogArticle> articles;
	
	public ArticleListViewAdapter(Context context, int rowLayout, List<BlogArticle> articles) {
		this.context = context;
		this.rowLayout = rowLayout;
		this.articles = articles;
	}
	
	public void setArticles(List<BlogArticle> articles) {
		this.articles = articles;
	}

	@Override
	public int getCount() {
		// A null list counts as no rows, so the ListView never calls getItem or getView, which
		// both read the list without a check.
		return articles == null ? 0 : articles.size();
	}

	@Override
	public Object getItem(int position) {
		return articles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = LayoutInflater.from(context).inflate(rowLayout, parent, false);
		}
		// A null image clears the ImageView, so a reused row keeps no picture from its previous
		// article.
		BlogArticle article = articles.get(position);
		((TextView) row.findViewById(R.id.item_title)).setText(article.getTitle());
		((ImageView) row.findViewById(R.id.item_logo)).setImageDrawable(article.getImage());
		return row;
	}
	
}
