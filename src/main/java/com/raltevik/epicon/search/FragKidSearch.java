/*
 * Runs a search screen that hides the host activity's toolbar and header while it is shown and
 * restores them when its view is destroyed. Typing schedules a delayed query on a shared Handler.
 * The input runnable then asks SearchPresenter to fetch results into GlobalModel. Two LiveData
 * observers draw either grouped result columns or a no-result panel. Voice search checks
 * RECORD_AUDIO, starts the speech recognizer and writes the first spoken result into the search
 * box. That edit goes back through the same text watcher path.
 */
package com.raltevik.epicon.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.adapter.ILBA_ColumnSearch;
import com.raltevik.epicon.clevertap.CleverTapManager;
import com.raltevik.epicon.clevertap.EventName;
import com.raltevik.epicon.clevertap.ScreenNames;
import com.raltevik.epicon.getset.ContentData;
import com.raltevik.epicon.googleevents.EventAction;
import com.raltevik.epicon.googleevents.EventCategory;
import com.raltevik.epicon.utils.BranchEventTracking;
import com.raltevik.epicon.utils.Permissions;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.viewmodel.GlobalModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class FragKidSearch extends Fragment implements View.OnClickListener {

	private ImageView iv_search, iv_micSearch;
	private AutoCompleteTextView actv_Search;
	private TextView tv_clearSearch,tvNoResultS,tvErrorS;
	private RecyclerView rvColumnSearch;
	private LinearLayout llNoResultS;

	private SearchPresenter searchPresenter;
	private GlobalModel globalModel;
	private ILBA_ColumnSearch adapCol;

	// typing delay and voice search
	private long delay = 500L; // half a second after user stops typing
	/**
	 * Set each time a query is scheduled. Each keystroke removes the pending input runnable before
	 * any repost, so only the last edit within the 500 ms window runs a query.
	 */
	private long last_text = 0;
	/**
	 * Shared by the text watcher, which posts and cancels input, and by onDestroyView, which
	 * cancels it.
	 */
	private Handler handler = new Handler();
	private SpeechRecognizer speech = null;
	private Permissions utilObj;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		View root = inflater.inflate(R.layout.frag_kid_search, container, false);

		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		try {

			// These two views are made visible again in onDestroyView, so the hide and restore
			// must stay paired. A failed lookup is only logged and does not stop init.
			getActivity().findViewById(R.id.tbMain).setVisibility(View.GONE);
			getActivity().findViewById(R.id.llHeaderM).setVisibility(View.GONE);

			CleverTapManager.getInstance().pushScreenView(ScreenNames.Search, "");

		} catch (Exception e) {
			e.printStackTrace();
		}

		// init looks up every view through getActivity(), so it runs here, once the fragment's
		// layout is attached to the activity.
		init();

	}

	/* initialization of resources... */
	private void init() {

		if (getActivity() == null)
			return;

		// Must come before the observer and watcher setup, because both use the bound view fields.
		bindViews();

		if (searchPresenter == null)
			searchPresenter = new SearchPresenter(getActivity());

		if (globalModel == null)
			globalModel = ViewModelProviders.of(this).get(GlobalModel.class);


		// Observers are tied to the view lifecycle, so they detach when the view is destroyed.
		viewModelObserver();

		//request focus on edittext and show keyboard
		actv_Search.requestFocus();

		//auto suggestion settings
		actv_Search.setThreshold(1);
		actv_Search.addTextChangedListener(new MyTextWatcher());

		try {
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			// Forces the soft keyboard open for the focused box. A failure is only logged.
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	/*get response from presenter async using view-model*/
	private void viewModelObserver(){

		// Each successful response builds a new map. LinkedHashMap keeps the order watch, read,
		// listen. Null or empty groups are skipped, so a response holding only read items gives a
		// single section.
		globalModel.getContent().observe(getViewLifecycleOwner(), module -> {

			llNoResultS.setVisibility(View.GONE);
			rvColumnSearch.setVisibility(View.VISIBLE);

			/*prepare data!*/
			LinkedHashMap<String, List<ContentData>> genreGlobal = new LinkedHashMap<>();

			if (module.getContents().getWatch() != null && module.getContents().getWatch().size() != 0) {
				genreGlobal.put(getString(R.string.watch_type), module.getContents().getWatch());
			}

			if (module.getContents().getRead() != null && module.getContents().getRead().size() != 0) {
				genreGlobal.put(getString(R.string.read_type), module.getContents().getRead());
			}

			if (module.getContents().getListen() != null && module.getContents().getListen().size() != 0) {
				genreGlobal.put(getString(R.string.listen_type), module.getContents().getListen());
			}

			// Replaces any earlier adapter. adapCol is kept so the watcher can empty the list when
			// the text is cleared.
			adapCol = new ILBA_ColumnSearch(getActivity(), genreGlobal, true);
			rvColumnSearch.setAdapter(adapCol);
			rvColumnSearch.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

			/*
			 * track the search event branch
			 */
			new BranchEventTracking().trackSearch("" + actv_Search.getText().toString(), getActivity());
			// Analytics use the box text at the moment the result arrives, which can differ from
			// the text that was queried if the user kept typing.
			MyApplication.getInstance().trackEvent(EventCategory.Search.toString(), EventAction.searchTerm.toString(), "" + actv_Search.getText().toString());

			CleverTapManager.getInstance().recordSearchText(EventName.ScreenView,  actv_Search.getText().toString().toLowerCase(),"", null);

		});

		globalModel.getSetError().observe(getViewLifecycleOwner(), response -> {
			// An error is drawn only while the view is resumed. Otherwise the panel and list keep
			// their current state.
			if(getViewLifecycleOwner().getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
				tvNoResultS.setText(response.getMessage());
				tvErrorS.setText(getString(R.string.try_searching));

				llNoResultS.setVisibility(View.VISIBLE);
				rvColumnSearch.setVisibility(View.GONE);
			}
		});

	}

	@Override
	public void onClick(View v) {

		if (getActivity() == null)
			return;

		// iv_search has this listener only while the text is longer than two characters.
		switch (v.getId()) {

			case R.id.iv_micSearch:
				startVoiceInput();
				break;
			case R.id.iv_search:
				StatMethods.hideSoftKeyboard(getActivity());
				break;

			case R.id.tv_clearSearch:
				// Emptying the box runs afterTextChanged with length 0, which resets the icon and
				// clears the list.
				actv_Search.setText("");
				break;


		}
	}

	@Override
	public void onPause() {
		super.onPause();
		actv_Search.removeTextChangedListener(new MyTextWatcher());
	}


	@Override
	public void onResume() {
		super.onResume();
		MyApplication.getInstance().trackScreenView("Search");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			// 1002 is the code startVoiceInput passes. This builds the same recognizer intent as
			// requestPermission, and the result arrives in onActivityResult under 420.
			case 1002:
				Intent i = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
				i.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, "free_form");
				i.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
				i.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak Now");
				try {

					startActivityForResult(i, 420);

				} catch (Exception e) {
					e.printStackTrace();
					if (getActivity() != null)
						StatMethods.showToastShort(getActivity(), getActivity().getString(R.string.device_doesnot_support_speech));
				}
				break;
		}
	}

	/**
	 * The methods used for voice search
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 420: {
				// If the results list is null or empty, the box is set to an empty string, which
				// clears it. Setting the text runs the watcher, so a phrase over two characters
				// starts a query when the box has focus.
				if (resultCode == Activity.RESULT_OK && null != data) {

					ArrayList<String> text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
					String resultTxt;

					if (text != null && text.size() != 0)
						resultTxt = text.get(0);
					else
						resultTxt = "";

					//set the value to edittext
					actv_Search.setText(resultTxt);

				}
				break;
			}
		}
	}

	/**
	 * Starting Voice Input with Prompt
	 */
	private void startVoiceInput() {

		try {
				// Launches the recognizer at once when the permission is held; otherwise the
				// request's outcome returns to onRequestPermissionsResult.
				requestPermission(android.Manifest.permission.RECORD_AUDIO, 1002);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	private void requestPermission(String type, int requestCode) {

		//get instance of Permissions Class...
		utilObj = new Permissions(getActivity());

		//if permission is already enabled...
		if (utilObj.hasPermission(type)) {
			Intent i = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
			i.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, "free_form");
			i.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
			i.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak Now");
			try {

				// A device without a speech activity throws here. The catch turns that into a
				// short toast.
				startActivityForResult(i, 420);

			} catch (Exception e) {
				e.printStackTrace();
				if (getActivity() != null)
					StatMethods.showToastShort(getActivity(), getActivity().getString(R.string.device_doesnot_support_speech));
			}
		} else {
			//build text according to permission type
			String text = getString(R.string.app_name) + " would like to read your microphone for voice search";
			//Request Permission...
			utilObj.requestPermission(type, text, requestCode);

		}
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();

		try {

			if (getActivity() == null)
				return;

			getActivity().findViewById(R.id.tbMain).setVisibility(View.VISIBLE);
			getActivity().findViewById(R.id.llHeaderM).setVisibility(View.VISIBLE);

			// Cancels a pending query so the runnable cannot read actv_Search or call the
			// presenter after the view is gone.
			handler.removeCallbacks(input);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private Runnable input = new Runnable() {

		public void run() {
			// run fires the delay after last_text was set, so the current time is normally past it
			// and the query goes out.
			if (System.currentTimeMillis() > last_text) {
					//cleverTap
					CleverTapManager.getInstance().recordSearchText(EventName.SearchText,  actv_Search.getText().toString().toUpperCase(),"", null);
					// The query text is lowercased here but uppercased in the CleverTap event
					// above. The presenter delivers into globalModel, whose observers render the
					// outcome.
					searchPresenter.getSearchResponse(globalModel, actv_Search.getText().toString().toLowerCase());
			}
		}
	};


	private class MyTextWatcher implements TextWatcher {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {

			try {
				// onTextChanged runs before afterTextChanged, so any pending query is cancelled
				// before a new one can be posted.
				handler.removeCallbacks(input);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@Override
		public void afterTextChanged(Editable s) {

			if (getActivity() == null)
				return;

			// Above two characters a query is scheduled, and at zero the UI resets. At one or two
			// nothing is posted. For example, deleting "cat" to "ca" cancels the pending query and
			// schedules none.
			if (s.length() > 2) {

				//clear button visible here
				tv_clearSearch.setVisibility(View.VISIBLE);

				//change the icon
				iv_search.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.back_arrow));
				iv_search.setOnClickListener(FragKidSearch.this);

				//schedule the api hit
				if (actv_Search.hasFocus()) {
					// Programmatic text changes made while the box has no focus never reach the
					// presenter.
					last_text = System.currentTimeMillis();
					handler.postDelayed(input, delay);
				}
			}
			else if (s.length() < 1) {

				//clear button gone here
				tv_clearSearch.setVisibility(View.GONE);

				// change the icon
				iv_search.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.search_small));
				// Without a listener, tapping the magnifier icon does nothing until the text is
				// longer again.
				iv_search.setOnClickListener(null);

				// clear the list
				if (adapCol != null)
					adapCol.dataSetChange(new LinkedHashMap<>());
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {}
	}

	/**
	 * binding the views
	 */
	private void bindViews() {

		if (getActivity() == null)
			return;

		// Views are found through the activity, not the inflated root, so they must be in the
		// activity's hierarchy by now.
		iv_search = getActivity().findViewById(R.id.iv_search);
		iv_micSearch = getActivity().findViewById(R.id.iv_micSearch);
		actv_Search = getActivity().findViewById(R.id.actv_Search);
		tv_clearSearch = getActivity().findViewById(R.id.tv_clearSearch);
		rvColumnSearch = getActivity().findViewById(R.id.rvColumnSearch);
		tvNoResultS = getActivity().findViewById(R.id.tvNoResultS);
		tvErrorS = getActivity().findViewById(R.id.tvErrorS);
		llNoResultS = getActivity().findViewById(R.id.llNoResultS);

		tv_clearSearch.setOnClickListener(this);
		iv_micSearch.setOnClickListener(this);

		//if edittext already filled in
		if (actv_Search.getText().length() > 0)
			tv_clearSearch.setVisibility(View.VISIBLE);
	}


}
