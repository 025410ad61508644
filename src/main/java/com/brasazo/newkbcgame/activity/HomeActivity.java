/*
 * Hosts one content container and swaps screens into it in response to drawer taps, toolbar menu
 * picks and callbacks from the hosted fragments, most of which get this activity as their
 * listener. On creation it prepares the question database on disk, migrates old bookmarks, builds
 * the drawer, shows the home screen, starts loading an interstitial ad that shows itself once
 * loaded, and derives a user level from saved progress. Progress lives in a GameData object backed
 * by the "preferences" SharedPreferences, and saving writes back into those same preferences. Most
 * screen switches follow one pattern: build the fragment with newInstance(bundle), set the
 * listener, replace the container and push a back stack entry.
 */
package com.brasazo.newkbcgame.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.brasazo.newkbcgame.R;
import com.brasazo.newkbcgame.adapter.CustomDrawerAdapter;
import com.brasazo.newkbcgame.application.MainApplication;
import com.brasazo.newkbcgame.beans.About;
import com.brasazo.newkbcgame.beans.CurrentAffairQuestion;
import com.brasazo.newkbcgame.beans.DrawerItem;
import com.brasazo.newkbcgame.beans.GameData;
import com.brasazo.newkbcgame.customeviews.ToolBarMenuItem;
import com.brasazo.newkbcgame.fragment.FragmentCategoryAndList;
import com.brasazo.newkbcgame.fragment.FragmentFourOptionPlayQuiz;
import com.brasazo.newkbcgame.fragment.FragmentGKListRefresh;
import com.brasazo.newkbcgame.fragment.FragmentGKNewsDetail;
import com.brasazo.newkbcgame.fragment.FragmentHomeScreen;
import com.brasazo.newkbcgame.fragment.FragmentLetsLearnPlayQuiz;
import com.brasazo.newkbcgame.fragment.FragmentQuizCompleted;
import com.brasazo.newkbcgame.fragment.FragmentScoreBoard;
import com.brasazo.newkbcgame.fragment.FragmentSingleAnsList;
import com.brasazo.newkbcgame.fragment.FragmentSingleAnswareQuiz;
import com.brasazo.newkbcgame.fragment.FragmentSyncQuestions;
import com.brasazo.newkbcgame.fragment.FragmentTermsOfUse;
import com.brasazo.newkbcgame.fragment.FragmentWebsiteView;
import com.brasazo.newkbcgame.handler.DatabaseHelper;
import com.brasazo.newkbcgame.handler.QuestionsDAO;
import com.brasazo.newkbcgame.utils.ConnectionDetector;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * The listener interfaces let the hosted fragments ask this activity for navigation, the shared
 * GameData, the user level and the shared score fragments.
 */
public class HomeActivity extends AppCompatActivity implements FragmentSingleAnsList.Listener,
		FragmentFourOptionPlayQuiz.Listener,
		FragmentQuizCompleted.Listener,
		FragmentHomeScreen.Listener,
		FragmentCategoryAndList.Listener,
		RealTimeActivity.Listener,
		FragmentScoreBoard.Listener,
		FragmentLetsLearnPlayQuiz.Listener,
		FragmentGKListRefresh.Listener,
		FragmentGKNewsDetail.Listener {

	/**
	 * Built from MainApplication's simple name, so this activity's log lines appear under that
	 * class name rather than HomeActivity.
	 */
	public static final String TAG = MainApplication.class.getSimpleName();

	private ActionBarDrawerToggle drawerToggle;
	private DrawerArrowDrawable drawerArrow;

	private ListView mDrawerListView;
	public DrawerLayout mDrawerLayout;
	/**
	 * Set only in bindFragment when the activity is recreated, to the fragment the manager
	 * restored into the container; otherwise it stays null.
	 */
	private Fragment ha_flContentContainer;
	/**
	 * Assigned on every drawer tap and passed on to the web view setup.
	 */
	FragmentManager fragmentManager;
	public CustomDrawerAdapter mCustomDrawerAdapter;
	private FragmentSingleAnsList mFragmentSingleAnswre;
	private FragmentSingleAnswareQuiz mFragmentSingleAnswareQuiz;
	private FragmentLetsLearnPlayQuiz mFragmentLetsLearnPlayQuiz;
	private FragmentFourOptionPlayQuiz mQuizPlayFragment;
	private FragmentGKListRefresh mFragmentGKListRefresh;
	private FragmentTermsOfUse mFragmentTermsOfUse;
	private FragmentHomeScreen mFragementHomeScreen;
	private FragmentCategoryAndList mFragmentCategoryAndList;
	private FragmentWebsiteView mFragmentWebsiteView;
	private FragmentSyncQuestions mFragmentSyncQuestions;
	private FragmentGKNewsDetail mFragmentGKNewsDetail;
	private RealTimeActivity mRealTimeFragment;

	// Toolbar
	private Toolbar toolbar;
	private int REQUEST_ACHIEVEMENTS = 1;
	private int REQUEST_LEADERBOARD = 2;
	Button btnclick;
	String stringjosn;
	public static final String ALL_LET_LEARN_SCORE = "allLetLrnScr"; // total score of all Level of Let Learn Mode

	public static final String CURRENT_AFAIR_TOTAL_SCORE = "current_affair_totalScore";
	public static final String CURRENT_AFAIR_LEVEL_COMPLETED = "current_affair_levelCompleted";
	public static final String LETS_LEARN_SCORE = "let_lrn_scr";
	public static final String LET_LERAN_LAST_LEVEL_COMPLETED = "let_learn_last_level_complete";

	public static final String ALL_CATEGORY_SCORE = "all_category_score";
	public static final String LEVEL = "level";
	public static final String IS_LEVEL_PLAY = "isLvlP";
	public static final String LEVEL_COMPLETED = "level_completed";
	public static final String LAST_LEVEL_SCORE = "last_level_score";
	public static final String LAST_LEVE_TRUE_ANS = "last_level_true_question";
	public static final String LAST_LEVE_FALSE_ANS = "last_level_false_question";
	public static final String LEVEL_SCORE = "lvlScr"; // score of perticuler Level of Let Learn Mode

	public static final String HOW_MANY_TIMES_PLAY_QUIZ = "how_many_time_play_quiz";
	public static final String LET_LEARN_SCORE = "letlrnscr";
	public static final String LEVEL_ID = "lvlID";
	public static final String IS_LAST_LEVEL_COMPLETED = "is_last_level_completed";
	public static final String IS_LAST_LEVEL_CATEGORY_PLAY = "is_last_level_category_play";
	public static final String LAST_TIME_CURRENT_AFAIR_PLAY = "last_time_curr_afair_play";
	public static final String IS_LAST_PLAY_GAME_CURRENT_AFFAIR = "last_play_game";
	public static final String COUNT_QUESTION_COMPLETED = "count_question_completed";
	public static final String TOTAL_SCORE = "total_score";
	public static final String IS_LETS_LEARN_LEVEL_PLAY = "is_lets_learn_level_play";
	public static final String COUNT_RIGHT_ANSWARE_QUESTIONS = "count_right_answare_questions";
	public String regid;
	Resources ress;
	SharedPreferences settings;
	public static final String VERY_CURIOUS_UNLOCK = "is_very_curious_unlocked";

	/**
	 * Compared with requestCode in onActivityResult; only this code leads to the connection log
	 * there.
	 */
	public static final int SIGN_IN_REQUIRED = 4;

	private static final int RC_SIGN_IN = 9001;

	private static final int OUR_STATE_KEY = 2;

	private GameData gameData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_home);
		// Restarts the count that onActivityResult uses, so the first result after each creation
		// is the one it examines.
		responserCodeCounter=0;

		// Replaces the "0" default declared lower down with the sender id from resources.
		SENDER_ID=HomeActivity.this.getResources().getString(R.string.push_notification_sender_id);
		// Runs first, so the database file exists and old bookmarks are migrated before the home
		// fragment is committed by bindFragment.
		checkDB();

		boolean isFromPush = false;


		Bundle extras = getIntent().getExtras();
		if (extras != null) {

			// getBoolean returns false when the key is absent, so a plain launch with other extras
			// is not treated as coming from a push.
			isFromPush = getIntent().getExtras().getBoolean("isfrompush");
		}


		// The toolbar must be found before initDrawer, which builds the drawer toggle with it, and
		// before bindFragment, which sets its title.
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		getSupportActionBar();
		initView();
		initDrawer();
		bindFragment(savedInstanceState);


		// The ad's listener shows it as soon as it loads, so it can appear over whichever screen
		// is visible at that moment.
		requestFBfull();

		// Created here so getQuizCompletedFragment and getQuizFragmentScoreBoard return non-null
		// before any quiz starts; setPlayQuizFourOptionFragment later replaces the scoreboard.
		quizCompletedFragment = new FragmentQuizCompleted();
		quizCompletedFragment.setListener(this);

		mQuizFragmentScoreBoard = new FragmentScoreBoard();
		mQuizFragmentScoreBoard.setListener(this);


		// Must stay before the user level block below, which reads the progress through
		// getGameData().
		settings = getSharedPreferences("preferences", Context.MODE_PRIVATE );
		gameData = new GameData( settings );



		// The bands overlap at their edges and the first matching branch wins, so 5 gives level 1,
		// 10 gives 2, 25 gives 3, 50 gives 4 and 75 gives 5. For example 30 completed levels fail
		// the first three tests and match 25 to 50, giving 4. A value above 75 or below 0 matches
		// no band and gets level 6.
		if(getGameData().getLevelCompleted()>=0 &&(getGameData().getLevelCompleted()<=5))
		{
			userLevel=1;
		}
		else if(getGameData().getLevelCompleted()>=5 &&(getGameData().getLevelCompleted()<=10))
		{
			userLevel=2;
		}
		else if(getGameData().getLevelCompleted()>=10 &&(getGameData().getLevelCompleted()<=25))
		{
			userLevel=3;
		}
		else if(getGameData().getLevelCompleted()>=25 &&(getGameData().getLevelCompleted()<=50))
		{
			userLevel=4;
		}
		else if(getGameData().getLevelCompleted()>=50 &&(getGameData().getLevelCompleted()<=75))
		{
			userLevel=5;
		}
		else
		{
			userLevel=6;
		}




		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());

		// The connection state is only logged; nothing here branches on it.
		Log.d(TAG, "onCreate(): HomeActivity connecting: " + cd.isConnectingToInternet());


		cd.isConnectingToInternet();


		if (isFromPush == true) {
			int msgtype = getIntent().getExtras().getInt("msgtype");

			if (msgtype == 2) {

				Bundle bundle = new Bundle();
				bundle.putBoolean("isfrompush", true);
				bundle.putInt("msgtype", 3);
				bundle.putInt("current_affair_level_id",
						getIntent().getExtras().getInt("lvlid"));

			} else if (msgtype == 3) {
				// Opens the news detail for the pushed id. The transaction is queued after the
				// home screen's from bindFragment, so the detail sits on top of home and back
				// returns there.
				Bundle bundle = new Bundle();
				bundle.putBoolean("isfrompush", true);
				bundle.putInt("newsid", getIntent().getExtras().getInt("newsid"));
				setGKDetailScreen(bundle, getIntent().getExtras().getInt("newsid"));

			}

		}
		// ress holds the activity's Resources.
		ress = getResources(); // resource handle
	}


	/**
	 * Kept as a field so the load listener can call show() on the same ad object it was set on.
	 */
	private InterstitialAd interstitialAd;

	public void requestFBfull() {
		// Instantiate the interstitial ad and load the ad.
		interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial));

		// Only onAdLoaded acts. A load error, a dismissal or a click leaves the screen as it was.
		interstitialAd.setAdListener(new InterstitialAdListener() {
			@Override
			public void onInterstitialDisplayed(Ad ad) {
			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
			}

			@Override
			public void onError(Ad ad, AdError adError) {

			}

			@Override
			public void onAdLoaded(Ad ad) {

				interstitialAd.show();
			}

			@Override
			public void onAdClicked(Ad ad) {
			}

			@Override
			public void onLoggingImpression(Ad ad) {
			}
		});


		// Loading is asynchronous; this returns at once and onAdLoaded fires later.
		interstitialAd.loadAd();
	}


	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onStop() {
		super.onStop();
		Log.d(TAG, "onStop(): disconnecting");
	}


	@Override
	public void onResume() {
		super.onResume();
		Log.i(TAG, "GK in Home");
		// Resets the toolbar title to "GK Quiz" on every resume, replacing any title a fragment
		// set through changeToolBaseTitle.
		changeToolBaseTitle("GK Quiz");
	}


	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// Sync the toggle state after onRestoreInstanceState has occurred.
		drawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Forwarded so the toggle can refresh its drawer icon for the new configuration.
		drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Pass the event to ActionBarDrawerToggle, if it returns
		// true, then it has handled the app icon touch event
		if (drawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}


	@Override
	public void onBackPressed() {

		// A back press while the drawer is open only closes the drawer. With an empty back stack
		// the default handling finishes the activity. Otherwise it pops the top screen.
		if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
			mDrawerLayout.closeDrawer(Gravity.LEFT);
			return;
		}
		if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
			super.onBackPressed();
			return;
		}
		super.onBackPressed();

		new com.google.android.gms.ads.InterstitialAd(HomeActivity.this);

	}


	@Override
	public void playQuizLeatsLearnMode(int levelId) {
		// The level id travels to the fragment in a fresh bundle under "letslearn_level_id".
		setLetsLearnPlaQuiz(new Bundle(), levelId);
	}

	public void onConnected(Bundle bundle) {
		Log.d(TAG, "onConnected(): connected to Google APIs" + bundle);

		if (bundle != null) {
			Log.d(TAG, "onConnected: connection hint provided. Checking for invite.");
		}


		// The count defaults to 0 when the key was never stored. Values 0 to 3 log "not
		// registered" and anything above 3 logs "already registered"; only logging happens either
		// way.
		int retryCount = settings.getInt("isGCMRegistere", 0);
		Log.i(TAG, "GCM NOt Registered Count: " + retryCount);


		if (retryCount <= 3) {
			Log.i(TAG, "GCM NOT Registered");
		} else {
			Log.i(TAG, "GCM alreday Registered");
		}
	}

	public void onConnectionSuspended(int i) {
		Log.d(TAG, "onConnectionSuspended(): attempting to connect");

		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
		Log.d(TAG, "onConnectionSuspended(): connecting: " + cd.isConnectingToInternet());
	}

	/**
	 * Counts activity results since the last onCreate.
	 */
	int responserCodeCounter = 0;


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);


		Log.i(TAG, "Response COde: " + requestCode);
		// The first result after creation raises the count to 1 and passes the check below. The
		// second raises it to 2 and is skipped, as is every later one.
		responserCodeCounter++;

		if (responserCodeCounter < 2) {
			if (requestCode == SIGN_IN_REQUIRED) {
				ConnectionDetector cd = new ConnectionDetector(getApplicationContext());

				Log.d(TAG, "onActivityResult(): connecting: " + cd.isConnectingToInternet());
			}
		}
	}

	@Override
	public void onSignInButtonClicked() {

		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
		Log.d(TAG, "onSignInButtonClicked(): connecting: " + cd.isConnectingToInternet());
	}

	@Override
	public void onSignOutButtonClicked() {
		// Clears both sign-in flags. The sign-out confirmation dialog reaches this through
		// SignOutDialogClickListener.
		mResolvingConnectionFailure = false;
		mSignInClicked = false;
	}

	private final Handler mHandler = new Handler();

	private boolean mAutoStartSignInFlow = true;


	private boolean mResolvingConnectionFailure = false;


	private static final int RC_RESOLVE = 5000;

	private static final int RC_UNUSED = 5001;

	private boolean mResolvingError = false;
	private boolean mSignInClicked = false;

	private static final String DIALOG_ERROR = "dialog_error";



	private static final int REQUEST_RESOLVE_ERROR = 1001;

	/**
	 * The yes button runs onSignOutButtonClicked. The no button has a null listener, so it only
	 * dismisses the dialog.
	 */
	public void showDialog() {
		new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK)
				.setTitle(getResources().getString(R.string.google_sing_out))
				.setMessage(getResources().getString(R.string.really_sign_out))
				.setPositiveButton(android.R.string.yes, new SignOutDialogClickListener())
				.setNegativeButton(android.R.string.no, null).show();
	}

	/**
	 * Shows a single OK button whose listener does nothing, so the dialog only informs. The
	 * no-connection paths use it.
	 */
	public void showDialogMsg(String title, String msg) {
		new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK)
				.setTitle(title)
				.setMessage(msg)
				.setPositiveButton(android.R.string.ok, new OkDialogClickListener()).show();
	}

	/**
	 * Must run before initDrawer, which uses the drawer layout and list view looked up here.
	 */
	private void initView() {
		mDrawerLayout = (DrawerLayout) findViewById(R.id.ha_dlDrawerLayout);
		mDrawerListView = (ListView) findViewById(R.id.ha_lvDrawableListView);
		((ToolBarMenuItem) findViewById(R.id.toolbar_menu)).setOnMenuClickListener(new ToolBarMenuClickListener());

	}


	/**
	 * Works with the app's private databases directory under /data/data plus the package name. If
	 * database1.db is already there, it is opened and upgraded in place; otherwise the bundled
	 * copy is written there. The bookmark migration runs afterwards in every case.
	 */
	public void checkDB() {
		String yourFilePath = null;
		try {
			String rootPath = getPackageName();
			yourFilePath = "/data/data/" + rootPath + "/databases";
			String yourFile = "/data/data/" + rootPath + "/databases/database1.db";
			File f = new File(yourFilePath);
			File file = new File(yourFile);
			if (f.exists()) {
				Log.i(TAG, "File Alredy Exits");
			} else {
				// The directory has to exist before CopyDB opens its output stream; without it
				// FileOutputStream would throw FileNotFoundException.
				f.mkdirs();
				f.createNewFile();
				Log.i(TAG, "create new file");
			}

			if (file.exists()) {

				DatabaseHelper helper = new DatabaseHelper(getBaseContext());
				SQLiteDatabase db = helper.getWritableDatabase();
				Log.i(TAG, "Database exits");

				String TABLE_CA_LEVEL_INFO = "ca_level_info";
				String TABLE_CA_LEVEL_INFO_COL_IS_LEVEL_PLAY = "ca_isLevel_play";
				// SQLite's ALTER TABLE ADD COLUMN has no form that skips an existing column, so
				// this statement fails on every start after the first. The catch below absorbs
				// that failure.
				final String cmdAddcaIsLevelPlay = "ALTER TABLE " + TABLE_CA_LEVEL_INFO + " ADD COLUMN " + "ca_is_level_play"
						+ " BOOLEAN";


				Log.i("Database Upgrade Call: ", "" + cmdAddcaIsLevelPlay);


				try {

					db.execSQL(cmdAddcaIsLevelPlay);
				} catch (SQLException e) {
					// the column was already added on an earlier start
					Log.i("ADD COLUMN ", TABLE_CA_LEVEL_INFO_COL_IS_LEVEL_PLAY + " already exists");
				}
				// Closes the helper's connection before other code opens the database through its
				// own helpers.
				helper.close();
			} else {
				CopyDB(yourFile);
				Log.i(TAG, "Database not exits");
				Log.i(TAG, "write new file");
			}


		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		CopyOldBookmartoNew();
	}


	/**
	 * Overwrites dbFile with the bundled asset "database1.db", copying at most 1024 bytes per read
	 * until read returns no more data. A 2500-byte asset is written as 1024, 1024 and 452 bytes.
	 */
	public void CopyDB(String dbFile) throws IOException {
		// Open the target db file as the output stream
		FileOutputStream myOutput = new FileOutputStream(dbFile);

		// Transfer bytes from the input file to the output file
		byte[] buffer = new byte[1024];
		int length;
		InputStream myInput = getAssets().open("database1.db");

		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
			myOutput.flush();
		}

		// Close the streams

		myInput.close();
		myOutput.flush();
		myOutput.close();

	}


	/**
	 * Runs only when the legacy bookmark database file exists. For each id it returns, the
	 * question is bookmarked in the current table and its old bookmark value is set to "0". The
	 * legacy file is not removed here, so this runs on every start while the file exists.
	 */
	public void CopyOldBookmartoNew() {
		String rootPath = getPackageName();
		String yourFile = "/data/data/" + rootPath + "/databases/gkingujaratibookmark.db";
		File file = new File(yourFile);
		if (file.exists()) {

			QuestionsDAO dbHelper = new QuestionsDAO(HomeActivity.this);

			for (Integer id : dbHelper.getOLDBookmarkedQuestionIDs()) {

				int int_id = id.intValue();

				dbHelper.updateBookmark(int_id, true);
				dbHelper.updateOLDBookmark(int_id, "0");

			}


		} else {
			Log.i("Gk in Gujarat", "OLD BOOKMARK FILE NOT EXITS");
		}


	}

	/**
	 * The adapter is filled from the static getDrawerItems list, and the toggle ties the drawer to
	 * the toolbar's navigation icon.
	 */
	private void initDrawer() {

		mCustomDrawerAdapter = new CustomDrawerAdapter(this, getDrawerItems());
		mDrawerListView.setAdapter(mCustomDrawerAdapter);
		mDrawerListView.setOnItemClickListener(new DrawerItemClickListener());

		drawerToggle = new ActionBarDrawerToggle(this,
				mDrawerLayout,
				toolbar, R.string.app_name_final, R.string.app_name_final) {
			/** Called when a drawer has settled in a completely closed state. */
			@Override
			public void onDrawerClosed(View view) {
				super.onDrawerClosed(view);
				// Invalidating on close and on open makes the options menu rebuild for the
				// drawer's new state.
				invalidateOptionsMenu();
			}

			/**
			 * Called when a drawer has settled in a completely open state.
			 */
			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				invalidateOptionsMenu();
			}
		};

		// Registers the toggle so its icon follows the drawer as it slides.
		mDrawerLayout.setDrawerListener(drawerToggle);

	}


	/**
	 * On a fresh start it shows the home screen. After recreation the fragment manager has already
	 * restored the last screen, so it is only looked up, which avoids stacking a second home
	 * screen on top of it.
	 */
	private void bindFragment(Bundle savedInstanceState) {

		toolbar.setTitle("GK Quiz");
		FragmentManager fragmentManager = getSupportFragmentManager();
		if (savedInstanceState == null) {

			Bundle bundle = new Bundle();
			bundle.putBoolean("isBookmark", false);
			setQuoteListingFragment(bundle);


		} else {
			ha_flContentContainer = fragmentManager.findFragmentById(R.id.ha_flContentContainer);

		}
	}


	@Override
	public void playCategoryQuiz(int cate_id) {
		// Starts the four-option quiz in category mode for the chosen category.
		setPlayQuizFourOptionFragment(new Bundle(), true, cate_id);
	}

	/**
	 * Like the other screen setters, it pushes its entry under the back stack name "tag", which
	 * all of these entries share.
	 */
	private void setCategoryListFragment(Bundle bundle) {
		mFragmentCategoryAndList = FragmentCategoryAndList.newInstance(bundle);
		mFragmentCategoryAndList.setListener(this);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.ha_flContentContainer,
						mFragmentCategoryAndList).addToBackStack("tag")
				.commit();
	}

	private void setListQuestionFragment(Bundle bundle) {
		mFragmentSingleAnswre = FragmentSingleAnsList.newInstance(bundle);
		mFragmentSingleAnswre.setListener(this);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.ha_flContentContainer,
						mFragmentSingleAnswre).addToBackStack("tag")
				.commit();
	}


	@Override
	public void clickOnNewsHeadLine() {
		setGKInfoScreen(new Bundle());

	}

	private void setGKInfoScreen(Bundle bundle) {
		mFragmentGKListRefresh = FragmentGKListRefresh.newInstance(bundle);
		mFragmentGKListRefresh.setListener(this);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.ha_flContentContainer,
						mFragmentGKListRefresh).addToBackStack("tag")
				.commit();
	}

	/**
	 * Checks connectivity first; offline, it only shows a message and adds no screen. The privacy
	 * flag is put after newInstance, and the same bundle is then set as the arguments, so the
	 * fragment sees it. setArguments is allowed here because the fragment has not been added yet.
	 * false opens the website, true the privacy policy.
	 */
	private void setWebViewragment(FragmentManager mFragmentmanager, Bundle bundle, boolean isprivacypolicy) {

		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
		if (cd.isConnectingToInternet()) {

			mFragmentWebsiteView = FragmentWebsiteView.newInstance(bundle);
			bundle.putBoolean("isprivacy_policy", isprivacypolicy);
			mFragmentWebsiteView.setArguments(bundle);
			getSupportFragmentManager().beginTransaction().replace(R.id.ha_flContentContainer, mFragmentWebsiteView).addToBackStack("tag").commit();
		} else {

			showDialogMsg(getResources().getString(R.string.connection_not_found), getResources().getString(R.string.visit_web_site_inte_conne_require));
		}


	}



	/**
	 * Shows the online play screen, registering this activity as its listener.
	 */
	private void setPlayOnlineQuiz(Bundle bundle) {
		mRealTimeFragment = RealTimeActivity.newInstance(bundle);
		mRealTimeFragment.setListener(this);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.ha_flContentContainer,
						mRealTimeFragment).addToBackStack("tag")
				.commit();
	}

	private void setPlayCurrentAffairQuiz(Bundle bundle) {



	}


	/**
	 * Writes the mode flag and category index into the bundle. The quiz fragment and a new
	 * scoreboard are both built from that same bundle, but only the quiz is shown; the scoreboard
	 * replaces the one from onCreate and is handed out through getQuizFragmentScoreBoard.
	 * playAgain, for example, ends up with isCategory false and cate_index 0.
	 */
	private void setPlayQuizFourOptionFragment(Bundle bundle, boolean isiscategory, int cate_id) {
		bundle.putBoolean("isCategory", isiscategory);
		bundle.putInt("cate_index", cate_id);

		mQuizPlayFragment = FragmentFourOptionPlayQuiz.newInstance(bundle);
		mQuizPlayFragment.setListener(this);
		mQuizFragmentScoreBoard = FragmentScoreBoard.newInstance(bundle);
		mQuizFragmentScoreBoard.setListener(this);


		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.ha_flContentContainer,
						mQuizPlayFragment)
				.addToBackStack("tag").commit();

	}

	/**
	 * No listener is set, so this screen cannot call back into the activity.
	 */
	private void setTermsOfUseFragment(Bundle bundle) {
		mFragmentTermsOfUse = FragmentTermsOfUse.newInstance(bundle);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.ha_flContentContainer,
						mFragmentTermsOfUse).addToBackStack("tag")
				.commit();
	}

	/**
	 * Like the web view, it needs a connection; offline it shows a message and stays on the
	 * current screen.
	 */
	private void setSyncQuestionFragment(Bundle bundle) {
		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
		if (cd.isConnectingToInternet()) {
			mFragmentSyncQuestions = FragmentSyncQuestions.newInstance(bundle);
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.ha_flContentContainer,
							mFragmentSyncQuestions).addToBackStack("tag")
					.commit();
		} else {

			showDialogMsg(getResources().getString(R.string.connection_not_found), getResources().getString(R.string.sync_database_inte_conne_require));
		}

	}

	public void setSingleAnswareQuizFragment(Bundle bundle) {
		mFragmentSingleAnswareQuiz = FragmentSingleAnswareQuiz.newInstance(bundle);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.ha_flContentContainer,
						mFragmentSingleAnswareQuiz).addToBackStack("tag")
				.commit();
	}

	/**
	 * The level id is written into the caller's bundle before the fragment is built from it.
	 */
	public void setLetsLearnPlaQuiz(Bundle bundle, int levelId) {
		bundle.putInt("letslearn_level_id", levelId);
		mFragmentLetsLearnPlayQuiz = FragmentLetsLearnPlayQuiz.newInstance(bundle);
		mFragmentLetsLearnPlayQuiz.setListener(this);
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.ha_flContentContainer,
						mFragmentLetsLearnPlayQuiz)
				.addToBackStack("tag").commit();
	}


	/**
	 * Makes the home screen the root of the stack. popBackStack with the first entry's id and
	 * flags 0 pops everything above that entry, and the plain popBackStack then pops that entry
	 * too. For a stack A, B, C the first call leaves A and the second leaves it empty. Both pops
	 * are queued before the replace, which is not added to the back stack, so back from home
	 * reaches the empty-stack case in onBackPressed and finishes the activity. The fragment is
	 * tagged with its class's simple name.
	 */
	public void setQuoteListingFragment(Bundle bundle) {


		// add new fragment
		mFragementHomeScreen = FragmentHomeScreen.newInstance(bundle);
		mFragementHomeScreen.setListener(this);
		// remove stacked fragments first
		if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
			// Pop back to the first back stack entry
			getSupportFragmentManager().popBackStack(getSupportFragmentManager().getBackStackEntryAt(0).getId(), 0);
		}
		getSupportFragmentManager().popBackStack();
		// transaction
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		transaction.replace(R.id.ha_flContentContainer, mFragementHomeScreen, mFragementHomeScreen.getClass().getSimpleName()).commit();

	}


	/**
	 * Returns the value computed in onCreate; it is not recomputed when the completed level count
	 * changes later.
	 */
	@Override
	public int getUserLevel() {
		return userLevel;
	}

	/**
	 * Always returns false. Every caller therefore takes its offline path: saving stays local,
	 * achievement and leaderboard calls have no effect, and the drawer's sign-in listener always
	 * takes the sign-in branch.
	 */
	public boolean isConnected() {
		return false;
	}



	@Override
	public GameData getGameData() {
		return gameData;
	}


	/**
	 * Level 1 until onCreate computes the level from saved progress.
	 */
	private int userLevel = 1; // Beginer

	@Override
	public void saveDataToCloud() {
		saveToCloud();
	}


	public void saveToCloud() {

		// both branches currently save locally

		if (isConnected()) {

			saveDataToLocal();
		} else {

			// save in local mode.


			saveDataToLocal();

		}

	}


	/**
	 * Writes the progress into the same settings object GameData was loaded from in onCreate.
	 */
	public void saveDataToLocal() {

		// save to the shared preferences

		gameData.saveDataLocal(settings);

	}

	/**
	 * Home gets id 0 and Favourite id 3, and the seven names after them get ids 4 to 10 in order,
	 * so "Privacy Policy" at index 4 gets id 8. Taps are matched by name, not by id, so these
	 * names must match the strings in DrawerItemClickListener, ignoring case. The loop runs over
	 * names.length, so the icons array must be at least as long or the loop throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static ArrayList<DrawerItem> getDrawerItems() {  // Drawer items



		ArrayList<DrawerItem> drawerItems = new ArrayList<DrawerItem>();

		DrawerItem drawerItem = new DrawerItem();
		drawerItem.setCategoryId(0);
		drawerItem.setCategoryImageDrawable(R.drawable.home);
		drawerItem.setCategoryName("Home - Choose");
		drawerItem.setCategoryType(1);
		drawerItems.add(drawerItem);


		DrawerItem drawoptionoBookmark = new DrawerItem();
		drawoptionoBookmark.setCategoryId(3);
		drawoptionoBookmark.setCategoryImageDrawable(R.drawable.ic_favorite);
		drawoptionoBookmark.setCategoryName("Favourite Questions");
		drawoptionoBookmark.setCategoryType(1);

		drawerItems.add(drawoptionoBookmark);

		String[] names = {"Play Online", "Sync Questions", "Terms of Use", "Website", "Privacy Policy", "Share Me", "Rate Me"};
		int[] icons = {android.R.drawable.ic_media_play, android.R.drawable.ic_popup_sync, android.R.drawable.ic_menu_info_details,
				android.R.drawable.ic_menu_view, android.R.drawable.ic_lock_lock, android.R.drawable.ic_menu_share,
				android.R.drawable.btn_star_big_on};
		for (int i = 0; i < names.length; i++) {
			DrawerItem item = new DrawerItem();
			item.setCategoryId(4 + i);
			item.setCategoryImageDrawable(icons[i]);
			item.setCategoryName(names[i]);
			item.setCategoryType(1);
			drawerItems.add(item);
		}

		return drawerItems;
	}

	/**
	 * Ignores both arguments. Even with a connection, it only reaches isConnected(), which returns
	 * false.
	 */
	@Override
	public void unlockAchievement(int achivmentId, String acivmentName) {
		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
		if (cd.isConnectingToInternet()) {
			isConnected();
		}


	}

	@Override
	public void updateLeaderboards(int score, boolean isOffline) {

		// Ignores the score and the offline flag; only isConnected() is called.
		isConnected();
	}




	@Override
	public void playAgain() {

		// Replays the general quiz, not a category quiz, so the index passed is 0.
		setPlayQuizFourOptionFragment(new Bundle(), false, 0);
	}

	@Override
	public void playAgainCategory(int cate_index) {
		setPlayQuizFourOptionFragment(new Bundle(), true, cate_index);


	}

	@Override
	public void displyHomeScreen() {
		// Same as displayHomeScreen except that the bundle carries isBookmark false, where
		// displayHomeScreen passes an empty bundle.
		Bundle bundle = new Bundle();
		bundle.putBoolean("isBookmark", false);
		setQuoteListingFragment(bundle);

	}

	/**
	 * Both are created with this activity as listener in onCreate, and the scoreboard is replaced
	 * each time a four-option quiz starts.
	 */
	FragmentQuizCompleted quizCompletedFragment;
	FragmentScoreBoard mQuizFragmentScoreBoard;

	@Override
	public FragmentQuizCompleted getQuizCompletedFragment() {
		return quizCompletedFragment;
	}

	@Override
	public FragmentScoreBoard getQuizFragmentScoreBoard() {
		return mQuizFragmentScoreBoard;
	}

	/**
	 * Holds whatever list the quiz last stored so the scoreboard can read it back through
	 * getCAScoreBoardQuestion; it is null until the first set.
	 */
	ArrayList<CurrentAffairQuestion> playQuizCAQuestionsScoreBoard;

	@Override
	public void setPlayQuizCAQuestionsScoreBoard(ArrayList<CurrentAffairQuestion> CAQuestionsScoreBoard) {
		playQuizCAQuestionsScoreBoard = CAQuestionsScoreBoard;

	}

	@Override
	public ArrayList<CurrentAffairQuestion> getCAScoreBoardQuestion() {
		return playQuizCAQuestionsScoreBoard;
	}

	@Override
	public void clickOnLetsLearn() {
		// Learn mode opens the question list with isCategory false, while clickOnCategoryLearn
		// opens the category list with isCategory true.
		Bundle bundle = new Bundle();
		bundle.putBoolean("isBookmark", false);
		bundle.putBoolean("isCategory", false);
		setListQuestionFragment(bundle);

	}

	@Override
	public void clickOnCategoryLearn() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("isBookmark", false);
		bundle.putBoolean("isCategory", true);
		setCategoryListFragment(bundle);

	}

	@Override
	public void clickOnPlayQuiz() {
		setPlayQuizFourOptionFragment(new Bundle(), false, 0);
	}

	//CALL FROM GK Listing screen
	@Override
	public void displayGKInDetail(int position) {

		// Only logs the position; opening a news item goes through setGKDetailScreen.
		Log.i(TAG, "GK iD: " + position);
	}

	/**
	 * The news id and flags are written into the bundle after newInstance and then set as the
	 * arguments before the commit. isStoryFromPush is always written as false, whatever the caller
	 * put there; the push path in onCreate uses the separate key "isfrompush".
	 */
	public void setGKDetailScreen(Bundle bundle, int post_id) {

		mFragmentGKNewsDetail = FragmentGKNewsDetail.newInstance(bundle);
		bundle.putBoolean("isStoryFromPush", false);
		bundle.putInt(FragmentGKNewsDetail.NEWS_ID, post_id);
		bundle.putBoolean(FragmentGKNewsDetail.IS_GK_NES_STORY_AVAILABLE, true);
		mFragmentGKNewsDetail.setArguments(bundle);
		mFragmentGKNewsDetail.setListener(this);


		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.ha_flContentContainer,
						mFragmentGKNewsDetail)
				.addToBackStack("tag")
				.commit();
	}

	public void displayHomeScreen() {
		setQuoteListingFragment(new Bundle());
	}

	@Override
	public void changeToolBaseTitle(String title) {

		// Lets fragments retitle the toolbar; onResume resets it to "GK Quiz".
		toolbar.setTitle(title);
	}

	/**
	 * Because isConnected() returns false, a click always takes the sign-in branch. The drawer
	 * closes in either branch.
	 */
	class SignInClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {

			if (isConnected()) {
				Log.i(TAG, "Sign Out");
				showDialog();

			} else {
				Log.i(TAG, "Sign in");
				onSignInButtonClicked();

			}
			mDrawerLayout.closeDrawer(Gravity.LEFT);

		}


	}


	/**
	 * Dispatches on the tapped item's name, ignoring case, rather than on position or id. With the
	 * list from getDrawerItems, position 6 holds "Privacy Policy" and opens the web view with the
	 * privacy flag set. A name that matches nothing opens nothing, but the drawer still closes and
	 * the item is still marked selected.
	 */
	class DrawerItemClickListener implements
			ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			CustomDrawerAdapter adapter = (CustomDrawerAdapter) parent
					.getAdapter();
			fragmentManager = getSupportFragmentManager();
			if (adapter.getItem(position).getCategoryName().equalsIgnoreCase("Home - Choose")) {

				Bundle bundle = new Bundle();
				bundle.putBoolean("isBookmark", false);
				setQuoteListingFragment(bundle);
			} else if (adapter.getItem(position).getCategoryName().equalsIgnoreCase("Favourite Questions")) {

				Bundle bundle = new Bundle();
				bundle.putBoolean("isBookmark", true);
				setSingleAnswareQuizFragment(bundle);


			} else if (adapter.getItem(position).getCategoryName().equalsIgnoreCase("Share Me")) {


				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, "" + getResources().getString(R.string.app_name_final));
				// The share text is followed by a store listing address built from this app's
				// package name.
				sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_msg) + "https://play.google.com/store/apps/details?id=" + getPackageName());

				startActivity(Intent.createChooser(sendIntent, "Send mail..."));

			} else if (adapter.getItem(position).getCategoryName().equalsIgnoreCase("Rate Me")) {
				String appPackageName = getPackageName();
				// Needs an app that handles the market scheme; Android throws
				// ActivityNotFoundException from startActivity when none does.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
				// NO_HISTORY keeps the store page out of the history once the user leaves it.
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				startActivity(intent);

			} else if (adapter.getItem(position).getCategoryName().equalsIgnoreCase("Play Online")) {
				setPlayOnlineQuiz(new Bundle());
			} else if (adapter.getItem(position).getCategoryName().equalsIgnoreCase("Sync Questions")) {
				setSyncQuestionFragment(new Bundle());
			} else if (adapter.getItem(position).getCategoryName().equalsIgnoreCase("Terms of Use")) {
				setTermsOfUseFragment(new Bundle());
			} else if (adapter.getItem(position).getCategoryName().equalsIgnoreCase("Website")) {
				setWebViewragment(fragmentManager, new Bundle(), false);
			} else if (adapter.getItem(position).getCategoryName().equalsIgnoreCase("Privacy Policy")) {
				setWebViewragment(fragmentManager, new Bundle(), true);
			}


			mDrawerLayout.closeDrawer(Gravity.LEFT);
			Log.i(TAG, "Possition: " + position);
			// Updates the adapter's selected position and redraws the list so the highlight moves
			// to the tapped item.
			mCustomDrawerAdapter.setSelectedItem(position);

			mCustomDrawerAdapter.notifyDataSetChanged();


		}
	}

	class ToolBarMenuClickListener implements ToolBarMenuItem.OnListMenuSelectListener {
		@Override
		public void OnListMenuItemClick(String menuitemName) {


			// Matching is exact and case-sensitive, unlike the drawer's. Any other name shows a
			// toast that echoes it, and a null name would throw NullPointerException at the
			// switch.
			switch (menuitemName) {
				case "Share Me":

					Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					sendIntent.putExtra(Intent.EXTRA_SUBJECT, "" + getResources().getString(R.string.app_name_final));
					// This share text appends the app_url string resource after a space, not the
					// address the drawer builds from the package name.
					sendIntent
							.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_msg) + " " + getResources().getString(R.string.app_url));

					startActivity(Intent.createChooser(sendIntent, "" + getResources().getString(R.string.app_name_final)));

					break;
				case "More Apps":

					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse("https://play.google.com/store/apps/"));
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
					startActivity(intent);

					break;
				case "About App":
					About.show(HomeActivity.this, "GPSC, UPSC, IBPS Exam, Bank Exam", "Close");

					break;


				case "Settings":
					// Opens settings as a separate activity; there is no fragment swap, so the
					// back stack here is untouched.
					startActivity(new Intent(getApplicationContext(), SettingsActivity.class));

					break;

				default:
					Toast.makeText(HomeActivity.this, "Selected Menu :-->" + menuitemName, Toast.LENGTH_SHORT).show();

					break;


			}


		}

		@Override
		public void closePopUpWindow() {
			// Closing the popup also closes the drawer if it is open.
			mDrawerLayout.closeDrawer(Gravity.LEFT);
		}
	}

	/**
	 * Does nothing on OK; the dialog dismisses itself after the click.
	 */
	class OkDialogClickListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
		}

	}

	class SignOutDialogClickListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {

			onSignOutButtonClicked();
		}
	}



	static final int MAX_SNAPSHOT_RESOLVE_RETRIES = 3;

	/**
	 * "0" only until onCreate replaces it with the sender id string resource.
	 */
	String SENDER_ID = "0";
	private String currentSaveName = "snapshotTemp";
	public String displayName = "";
	public String emailID = "";


	/**
	 * doInBackground runs off the main thread and reads the activity's regid, displayName and
	 * emailID as they are at that moment. Any exception becomes an "Error :" message instead of
	 * propagating, and the message is passed to onPostExecute, which leaves it unused.
	 */
	class RegisterForGCMAtServer extends AsyncTask<String, String, String> {
		@Override
		public String doInBackground(String... params) {
			String msg = "";
			try {
				msg = "Dvice registered, registration ID=" + regid;
				Log.d(TAG, msg);
				// send regId and name, email id to server
				sendRegistrationIdToBackend(regid, displayName, emailID);

			} catch (Exception ex) {
				msg = "Error :" + ex.getMessage();
			}
			return msg;

		}

		/**
		 * Packs name, email and regid into form name-value pairs and creates a DefaultHttpClient.
		 */
		private void sendRegistrationIdToBackend(String regid2, String name, String emailID2) {

			ArrayList<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
			// Adding all data
			pairs.add(new BasicNameValuePair("name", name));
			pairs.add(new BasicNameValuePair("email", emailID2));
			pairs.add(new BasicNameValuePair("regid", regid2));

			DefaultHttpClient httpClient1 = new DefaultHttpClient(); // Default HttpClient

		}

		@Override
		public void onPostExecute(String msg) {

		}
	}

}
