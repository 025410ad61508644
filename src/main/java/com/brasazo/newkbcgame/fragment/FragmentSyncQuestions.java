/*
 * Shows how many quiz questions are stored on the device against how many the server reports, and
 * downloads the missing ones in blocks of ten on request. When the activity is created, setViews
 * fills the labels from the local database and shared preferences, then starts
 * GetTotalNumberOfQuestionONServer to fetch the server count; its onPostExecute stores the
 * difference in totalNewQuestionOnService. A button click uses that difference to queue one Volley
 * request per block of ten, starting at the last local question ID. Each reply goes through
 * QuestionsResponseListener, which stores the questions, moves the progress bar and, once the
 * reply count reaches the request count, refreshes the labels and closes the dialog. Errors are
 * counted as empty replies, so the same completion check runs.
 */
package com.brasazo.newkbcgame.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.brasazo.newkbcgame.R;
import com.brasazo.newkbcgame.beans.PlayQuizQuestion;
import com.brasazo.newkbcgame.handler.QuestionsDAO;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentSyncQuestions extends Fragment implements
		View.OnClickListener {
	private RelativeLayout rl;
	private Button btnSyncQuestions;
	public TextView txtLastUpdate, txtNoOfQuestion, txtNewQuestion, txtNotice;
	public QuestionsDAO questionDao;
	public String TAG = FragmentSyncQuestions.class.getSimpleName();
	/**
	 * jsonRequestCounter counts replies and jsonMaxRequestCounter holds the number of requests
	 * sent; both are reset in onClick before any request is queued. totalNewQuestionOnService
	 * stays 0 until the server count arrives, and the sync button does nothing while it is below
	 * 1.
	 */
	public int jsonMaxRequestCounter = 1, jsonRequestCounter = 0,
			totalNewQuestionOnService = 0;
	/**
	 * totalQuestionOnServer is written from the background thread in doInBackground and read on
	 * the main thread in onPostExecute and after the last reply; it stays 0 if the count cannot be
	 * parsed.
	 */
	int totalQuestionOnLocal = 0, totalQuestionOnServer = 0;
	SharedPreferences settings;
	public ProgressDialog pDialog;
	/**
	 * Created on the first fetch and reused, so every block request of a sync shares one queue.
	 */
	private RequestQueue requestQueue;

	private float x1 = 0, x2 = 0, x3 = 0;
	private float y1 = 0, y2 = 0, y3 = 0;

	public FragmentSyncQuestions() {

	}

	public static FragmentSyncQuestions newInstance(Bundle bundle) {
		FragmentSyncQuestions fragment = new FragmentSyncQuestions();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_sync_questions, container,
				false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The DAO must exist before setViews runs, because setViews reads the local question total
		// from it straight away.
		questionDao = new QuestionsDAO(getActivity());
		setViews(getView());

	}

	@Override
	public void onResume() {
		super.onResume();
		Log.i(TAG, "Gk in Gujarati Single Answer");

	}

	/**
	 * Binds the views, shows the stored last-update text and the local count, then starts the
	 * server count request whose result decides whether a sync is offered.
	 */
	private void setViews(View v) {

		txtLastUpdate = (TextView) v.findViewById(R.id.txtLastUpdate);
		txtNoOfQuestion = (TextView) v.findViewById(R.id.txtNoOfQuestion);
		txtNewQuestion = (TextView) v.findViewById(R.id.txtNewQuestion);
		btnSyncQuestions = (Button) v.findViewById(R.id.btnshowanswer);
		btnSyncQuestions.setOnClickListener(this);
		txtNotice = (TextView) v.findViewById(R.id.txtNotice);
		settings = getActivity().getSharedPreferences("preferences",
				Context.MODE_PRIVATE);
		// last_update_database contains the date when the user updated the database
		String lastUpdate = settings.getString("last_update_database", "");
		// The preference is read with an empty default, which is the case before the first sync
		// has ever saved a date.
		if (lastUpdate == "") {
			txtLastUpdate.setText("Last Update at: Install Time ");
		} else {
			txtLastUpdate.setText("Last Update at: " + lastUpdate);
		}
		totalQuestionOnLocal = questionDao.getTotalQuestions();
		txtNoOfQuestion.setText("Total Question on Mobile Disk: "
				+ totalQuestionOnLocal);
		Log.i(TAG, "Total Question on Local: " + totalQuestionOnLocal);
		new GetTotalNumberOfQuestionONServer().execute(getResources().getString(R.string.question_count_url));

	}

	@Override
	public void onClick(View view) {
		Log.v("click", "");
		switch (view.getId()) {

		case R.id.btnshowanswer:
			Log.i(TAG, "Click on Sync Questions");
			// When the server count failed or nothing is new, the value is 0 or negative and the
			// click has no effect.
			if (totalNewQuestionOnService >= 1) {
				Log.i(TAG, "Local Question: " + questionDao.getTotalQuestions());

				SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
				String currentDateandTime = sdf.format(Calendar.getInstance()
						.getTime());
				Log.i(TAG, "Date: " + currentDateandTime);
				// The timestamp, as day-month-year hour:minute, is saved before any download
				// starts, so it is stored even if the requests later fail.
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("last_update_database", "" + currentDateandTime);
				editor.commit();
				// one request per block of ten questions
				int maxRequest = totalNewQuestionOnService / 10;
				Log.i(TAG, "No of Requestion " + maxRequest);
				// Integer division drops a partial block: with 25 new questions maxRequest is 2
				// and 20 are requested, and with 7 it is 0, so the else branch below runs.
				if (maxRequest >= 1) {
					pDialog = new ProgressDialog(getActivity());
					pDialog.setMessage("Downloading Questions Please wait...");
					pDialog.setIndeterminate(false);
					// Progress moves by one per response, so the bar reaches its end with the last
					// response.
					pDialog.setMax(maxRequest);
					pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					pDialog.setCancelable(true);

					pDialog.show();
					// Each block starts ten IDs after the one before; from a last ID of 100 the
					// two requests use 100 and 110.
					int minimumQueID = questionDao.getLastQuestionID();
					Log.i(TAG, "Downloading start at: " + minimumQueID);
					jsonRequestCounter = 0;
					jsonMaxRequestCounter = maxRequest;

					for (int i = 0; i < maxRequest; i++) {
						fetchQuestions(minimumQueID);
						minimumQueID = minimumQueID + 10;
					}

				}

				else {

					// Reached when fewer than ten questions are new; the user sees the notice text
					// and an alert, and nothing is downloaded.
					txtNotice.setText("There are no any enough questions to Update");
					showDialogMsg(
							getResources().getString(
									R.string.no_enough_question), getResources()
									.getString(R.string.require_ten_question));
				}

			}

			break;

		}

	}

	/**
	 * pDialog must already exist; it is created only in onClick, so this and hidepDialog are used
	 * only after a sync has started.
	 */
	private void showpDialog() {
		if (!pDialog.isShowing())
			pDialog.show();
	}

	public void hidepDialog() {
		if (pDialog.isShowing())
			pDialog.dismiss();
	}

	/**
	 * Queues one request for the block that starts at fromQuestionID; the reply is handled by a
	 * new QuestionsResponseListener and a failure by a new ErrorResponseListener.
	 */
	private void fetchQuestions(int fromQuestionID) {
		showpDialog();
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(getActivity());
		}
		// The URL is the questions_url string resource with the starting ID appended as decimal
		// text.
		requestQueue.add(new JsonArrayRequest(getResources().getString(R.string.questions_url) + fromQuestionID,
				new QuestionsResponseListener(), new ErrorResponseListener()));
	}

	/**
	 * Handles one block reply, turning each JSON object into a PlayQuizQuestion saved through the
	 * DAO, then checks whether this was the last reply of the sync.
	 */
	class QuestionsResponseListener implements Response.Listener<JSONArray> {

		@Override
		public void onResponse(JSONArray response) {
			Log.d(TAG, response.toString());
			Log.i(TAG, "Request: " + jsonRequestCounter);
			// An empty array still counts as a response and reaches the completion check below.
			jsonRequestCounter++;
			if (response.length() > 0) {
				for (int i = 0; i < response.length(); i++) {
					try {

						// Parsing json object response
						JSONObject quee = response.getJSONObject(i);

						int queid = quee.getInt("queid");
						String question = quee.getString("question");

						String optiona = quee.getString("optiona");
						String optionb = quee.getString("optionb");
						String optionc = quee.getString("optionc");
						String optiond = quee.getString("optiond");
						String rightans = quee.getString("rightans");

						String catid = quee.getString("catid");
						int qlevel = quee.getInt("qlevel");
						int qtype = quee.getInt("qtype");

						PlayQuizQuestion question_on_quiz = new PlayQuizQuestion();
						question_on_quiz.setCategoryIDStr(catid);
						question_on_quiz.setQuestionID(queid);
						question_on_quiz.setQuestion(question);
						// Options are stored in order a, b, c, d at indices 0 to 3, the order the
						// answer text in rightans is used against.
						question_on_quiz.getOptions().add(0, optiona);
						question_on_quiz.getOptions().add(1, optionb);
						question_on_quiz.getOptions().add(2, optionc);
						question_on_quiz.getOptions().add(3, optiond);
						question_on_quiz.setTrueAns(rightans);
						question_on_quiz.setIsBookmark(false);
						question_on_quiz.setUserLevel(qlevel);
						question_on_quiz.setQuestion_type(qtype);
						questionDao.addQuestion(question_on_quiz);

					} catch (JSONException e) {
						Log.e(TAG, "JSON Parsing error: " + e.getMessage());
					}
				}
			}
			Log.i(TAG, "Reqestion Counter " + jsonRequestCounter
					+ " Max request Counter: " + jsonMaxRequestCounter);
			pDialog.setProgress(jsonRequestCounter);
			// Replies can come back in any order; only the count matters, so the reply that brings
			// the counter up to the request count runs this block, whichever block it carries.
			if (jsonRequestCounter == jsonMaxRequestCounter) {
				// last_update_database contains the date when the user updated the database
				String lastUpdate = settings.getString(
						"last_update_database", "");
				if (lastUpdate == "") {
					txtLastUpdate.setText("Last Update at: Install Time ");
				} else {
					txtLastUpdate.setText("Last Update at: " + lastUpdate);
				}

				totalQuestionOnLocal = questionDao.getTotalQuestions();
				// Recomputed from the new local total, so a second click only asks for questions
				// that are still missing.
				totalNewQuestionOnService = totalQuestionOnServer - totalQuestionOnLocal;
				txtNoOfQuestion.setText("Total Question on Mobile Disk: "
						+ totalQuestionOnLocal);
				Log.i(TAG, "Total Question on Local: "
						+ totalQuestionOnLocal);
				hidepDialog();
				Log.i(TAG,
						"Local Question After Add Local: "
								+ questionDao.getTotalQuestions());

			}

		}

	}

	class ErrorResponseListener implements Response.ErrorListener {

		@Override
		public void onErrorResponse(VolleyError error) {
			Log.e(TAG, "Server Error: " + error.getMessage());
			// One failed request closes the dialog even while other requests are still pending. It
			// counts as an empty block, so the last response still refreshes the labels.
			hidepDialog();
			new QuestionsResponseListener().onResponse(new JSONArray());
		}

	}

	/**
	 * Fetches the server question count off the main thread; doInBackground returns the raw
	 * response text and onPostExecute updates the labels on the main thread.
	 */
	class GetTotalNumberOfQuestionONServer extends
			AsyncTask<String, Void, String> {

		@Override
		public void onPreExecute() {
			super.onPreExecute();

		}

		/**
		 * Each URL in params is fetched in turn and its first line is appended to result; setViews
		 * passes a single URL, so result holds one response line.
		 */
		@Override
		public String doInBackground(String... params) {
			String result = "";

			for (String param : params) {

				try {
					// Perform the request and read the first line of the response
					HttpClient httpClient = new DefaultHttpClient();
					HttpGet httpGet = new HttpGet(param);
					BufferedReader bufferedReader = new BufferedReader(
							new InputStreamReader(httpClient
									.execute(httpGet).getEntity().getContent()));

					// Only the first line is read, so the JSON count has to arrive on a single
					// line.
					String line = bufferedReader.readLine();
					if (line != null) {
						result = result + line;
					}
					bufferedReader.close();
					httpClient.getConnectionManager().shutdown();

				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					// Expects an array whose first object carries numofque as text, e.g.
					// [{"numofque":"120"}] gives 120.
					JSONArray response = new JSONArray(result);
					JSONObject queno = response.getJSONObject(0);
					totalQuestionOnServer = Integer.parseInt(queno
							.getString("numofque"));

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			return result;

		}

		@Override
		public void onPostExecute(String result) {
			// An empty result means nothing was received, so the counts are left unchanged and
			// totalNewQuestionOnService stays at its earlier value.
			if (result.length() == 0) {
				txtNotice.setText(getResources().getString(R.string.connection_not_found));
				return;
			}
			// With 120 questions on the server and 100 on the device this gives 20: the notice
			// turns red and a click downloads two blocks.
			totalNewQuestionOnService = totalQuestionOnServer
					- totalQuestionOnLocal;
			txtNewQuestion.setText("New Question added: "
					+ totalNewQuestionOnService);
			if (totalNewQuestionOnService <= 0) {
				txtNotice.setText("There are no any question to update");
				txtNotice.setTextColor(getResources().getColor(
						R.color.color_accent));
			} else {
				txtNotice
						.setText("Click to below button to sync latest questions");
				txtNotice.setTextColor(Color.RED);
			}

		}

	}

	/**
	 * show Dialog with given Message
	 * 
	 * @param title
	 * @param msg
	 */
	public void showDialogMsg(String title, String msg) {

		// Uses the Holo light theme; the OK button's listener does nothing, and the dialog closes
		// on the button press.
		new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT)
				.setTitle(title).setMessage(msg)
				.setPositiveButton(android.R.string.ok, new EmptyDialogClickListener()).show();
	}

	/**
	 * Click listener for the dialog button that does nothing besides closing the dialog
	 */
	class EmptyDialogClickListener implements DialogInterface.OnClickListener {
		EmptyDialogClickListener() {
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {

		}
	}

}
