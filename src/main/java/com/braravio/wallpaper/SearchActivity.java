/*
 * Shows wallpaper search results in a two-column grid, paging ten items at a time through one
 * downloaded JSON result list. The query comes from the launching intent and is saved as a recent
 * suggestion. When the network is up, MyTask fetches it; otherwise rows cached earlier under the
 * "search" key by DBHelper are shown. MyTask appends parsed items to the shared list
 * arrayOfSearchImage and writes each one to that cache. The scroll listener asks for the next page
 * until isOver is set, and a query submitted from the toolbar SearchView clears the list and
 * starts over.
 */
package com.braravio.wallpaper;

import android.app.SearchManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.SearchRecentSuggestions;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adapter.AdapterImage;
import com.example.item.ItemPhotos;
import com.example.util.Constant;
import com.example.util.DBHelper;
import com.example.util.EndlessRecyclerViewScrollListener;
import com.example.util.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends AppCompatActivity{

	/**
	 * Current search term; replaced when a new query is submitted from the toolbar.
	 */
	String query;
	/**
	 * Backing list shared with adapterImage; its size is also the index of the next JSON item
	 * MyTask reads.
	 */
	ArrayList<ItemPhotos> arrayOfSearchImage;
	RecyclerView recyclerView;
	GridLayoutManager lLayout;
	AdapterImage adapterImage;
	TextView txt_no;
	Loader loader;
	Toolbar toolbar;
	/**
	 * Set once the last page has been read; after that onLoadMore hides the adapter header instead
	 * of fetching.
	 */
	Boolean isOver = false;
	DBHelper dbHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTheme(Constant.theme);
		setContentView(R.layout.activity_search);

		toolbar = findViewById(R.id.toolbar_about);
		toolbar.setTitle(getString(R.string.menu_search));
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setBackgroundColor(Constant.color);

		loader = new Loader(SearchActivity.this);

		// The launching intent must carry extras with a "query" string, since getExtras() returns
		// null when there are none.
		query = getIntent().getExtras().getString("query");
		new SearchRecentSuggestions(this, MySuggestionProvider.AUTHORITY, MySuggestionProvider.MODE).saveRecentQuery(query, null);
		toolbar.setSubtitle("Searched for: " + query);
		dbHelper = new DBHelper(SearchActivity.this);
		arrayOfSearchImage = new ArrayList<>();
		lLayout = new GridLayoutManager(this, 2);
		lLayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				// Rows the adapter reports as headers span both columns; every other row takes one
				// column.
				return (adapterImage.isHeader(position) ? lLayout.getSpanCount() : 1);
			}
		});

		txt_no = findViewById(R.id.textView1);
		txt_no.setText(getResources().getString(R.string.no_search));

		recyclerView = findViewById(R.id.recyclerView_latest);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(lLayout);
		Constant.isFav = false;

		EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(lLayout) {
			@Override
			public void onLoadMore(int page, int totalItemsCount) {
				// A null row is added and removed straight away, so the adapter gets an insert and
				// a remove notification while the list size ends unchanged and the next fetch
				// still starts at the right index.
				arrayOfSearchImage.add(null);
				adapterImage.notifyItemInserted(arrayOfSearchImage.size() - 1);

				arrayOfSearchImage.remove(arrayOfSearchImage.size() - 1);
				adapterImage.notifyItemRemoved(arrayOfSearchImage.size());

				//add the new items in the list
				if (!isOver)
					new Handler().postDelayed(new Runnable() {
						public void run() {
							// Each page refetches the whole result from the same URL after a 2000
							// ms delay; MyTask picks the next ten by the current list size.
							new MyTask().execute(Constant.SEARCH_URL + query);
						}
					}, 2000);
				else
					adapterImage.hideHeader();

			}
		};
		// Adds the scroll listener to RecyclerView
		recyclerView.addOnScrollListener(scrollListener);

		if (JsonUtils.isNetworkAvailable(SearchActivity.this))
			new MyTask().execute(Constant.SEARCH_URL + query);
		else
		{
			// Offline, the list is replaced by rows cached from earlier searches, and an adapter
			// is only created if that cache has rows.
			arrayOfSearchImage = dbHelper.getAllData("search");
			if (arrayOfSearchImage.size() == 0)
				Toast.makeText(SearchActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
			else
			{
				adapterImage = new AdapterImage(SearchActivity.this, arrayOfSearchImage);
				recyclerView.setAdapter(adapterImage);
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				Intent intent = new Intent(this, MainActivity.class);
				// CLEAR_TOP goes back to an existing MainActivity in the task rather than stacking
				// a new one above this screen.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();
				return true;

			default:
				break;

		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.search, menu);

		MenuItem searchItem = menu.findItem(R.id.action_search);

		SearchView searchview = (SearchView) MenuItemCompat.getActionView(searchItem);
		SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);

		searchview.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
		searchview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			@Override
			public boolean onQueryTextSubmit(String newquery) {
				if(JsonUtils.isNetworkAvailable(SearchActivity.this))
				{
					// Clearing the list restarts paging at index 0. It also makes the next result
					// create a new adapter and show the loader; the shown adapter lets its rows go.
					arrayOfSearchImage.clear();
					// adapterImage is still null if nothing has been shown yet, such as an offline
					// start with an empty cache.
					if (adapterImage != null)
						adapterImage.hideHeader();
					isOver = false;
					query = newquery;
					new SearchRecentSuggestions(SearchActivity.this, MySuggestionProvider.AUTHORITY, MySuggestionProvider.MODE).saveRecentQuery(query, null);
					new MyTask().execute(Constant.SEARCH_URL + newquery);
					toolbar.setSubtitle("Searcing for: " + newquery);
				}
				else
					showToast("No internet connection");

				// Returning false lets the SearchView also carry out its default submit handling.
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				return false;
			}

		});

		return true;
	}

	private class MyTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The loader is shown only for the first page; later pages arrive through the scroll
			// listener.
			if (arrayOfSearchImage.size() == 0)
				loader.show();
		}

		@Override
		protected String doInBackground(String... params) {

			return JsonUtils.getJSONString(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			JSONArray JArray = null;
			try {
				JSONObject resObj = new JSONObject(result);
				JArray = resObj.getJSONArray("HD_WALLPAPER");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (arrayOfSearchImage.size() == 0)
				loader.dismiss();

			// Covers an empty body or a response with no "HD_WALLPAPER" array, both of which leave
			// JArray null.
			if (result == null || result.length() == 0 || JArray == null)
			{
				showToast("No data found from web!!!");
			}
			else
			{
				if (JArray.length() == 0) {
					txt_no.setVisibility(View.VISIBLE);
				} else {
					JSONObject objJson = null;

					try {
						// Marks the end when this page reaches the last item, e.g. 25 results with
						// 20 already loaded gives 25 <= 30.
						if (JArray.length() <= (arrayOfSearchImage.size() + 10)) {
							isOver = true;
						}

						// load the next page of up to 10 items; reading past the end ends the list
						int start = arrayOfSearchImage.size();
						// With 25 results, pages read indexes 0-9, 10-19, then 20-24; asking for
						// index 25 throws and ends the loop, keeping the five rows already added.
						for (int i = start; i < (start + 10); i++) {
							objJson = JArray.getJSONObject(i);
							String id = objJson.getString("id");
							String cid = objJson.getString("cid");
							String wallpaper_image = objJson.getString("wallpaper_image");
							String wallpaper_image_thumb = objJson.getString("wallpaper_image_thumb");
							String category_name = objJson.getString("category_name");
							String total_views = objJson.getString("total_views");
							String tag = objJson.getString("wall_tags");
							String type = objJson.getString("type");
							ItemPhotos objItem = new ItemPhotos(id, cid, wallpaper_image, wallpaper_image_thumb, category_name, total_views, tag, type);
							// Each parsed item is also stored under "search" so the offline branch
							// in onCreate can show it later.
							dbHelper.addtoFavorite(objItem, "search");
							arrayOfSearchImage.add(objItem);
						}
					} catch (JSONException e) {
						// Reading past the end of the array lands here as well, so a short last
						// page also stops further paging.
						isOver = true;
						e.printStackTrace();
					}

					setAdapterToListview();
				}
			}
		}

	}

	public void setAdapterToListview() {
		// A first page holds at most ten items, so a fresh adapter is built then; later pages,
		// with 11 or more items, only refresh the existing one.
		if(arrayOfSearchImage.size()<11)
		{
			adapterImage = new AdapterImage(SearchActivity.this, arrayOfSearchImage);
			recyclerView.setAdapter(adapterImage);
		}
		else
			adapterImage.notifyDataSetChanged();

		setEmptyTextView();
	}

	/**
	 * Requires adapterImage to be set; INVISIBLE keeps the text's layout space when it is hidden.
	 */
	private void setEmptyTextView() {
		if (adapterImage.getItemCount() == 0) {
			txt_no.setVisibility(View.VISIBLE);
		} else {
			txt_no.setVisibility(View.INVISIBLE);
		}
	}

	public void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onResume() {
		// Refreshes rows already shown when the screen returns to the foreground.
		if (adapterImage != null && adapterImage.getItemCount() > 0) {
			adapterImage.notifyDataSetChanged();
			setEmptyTextView();
		}
		super.onResume();
	}

}
