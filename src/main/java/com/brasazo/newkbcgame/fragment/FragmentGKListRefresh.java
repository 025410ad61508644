/*
 * Builds its place list from two in-memory lists, passes them to CustomAdapter in a one-column
 * grid, and then opens a GKinfoDAO. A refresh clears the list's item listener and waits two
 * seconds on a Handler. It then calls fetchGKInfo, which sets offSet to one more than the DAO's
 * level count and turns the spinner on. The Volley listeners end a refresh by turning the spinner
 * off and restoring listClickListener, and the JSON one also logs each item's newsid.
 * GKItemClickListener turns a tapped position into a gkid taken from dataArrayList and passes it
 * to the Listener.
 */
package com.brasazo.newkbcgame.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brasazo.newkbcgame.R;
import com.brasazo.newkbcgame.adapter.CustomAdapter;
import com.brasazo.newkbcgame.adapter.GKInfoSwipeListAdapter;
import com.brasazo.newkbcgame.beans.GKInfo;
import com.brasazo.newkbcgame.customeviews.SwipeRefreshLayoutBottom;
import com.brasazo.newkbcgame.handler.GKinfoDAO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Shows a fixed list of places, each a name with an image, in a RecyclerView. The refresh path
 * uses listView and swipeRefreshLayout, which must be assigned before onRefresh runs, and
 * gKinfoDAO, which onCreateView assigns.
 */
public class FragmentGKListRefresh extends Fragment implements  SwipeRefreshLayoutBottom.OnRefreshListener {
    public String TAG = FragmentGKListRefresh.class.getSimpleName();
    public SwipeRefreshLayout swipeRefreshLayout;
    private View rootView;
    public ListView listView;
    public GKInfoSwipeListAdapter adapter;
    public List<GKInfo> dataArrayList;
    AdapterView.OnItemClickListener listClickListener ;
    private GKinfoDAO gKinfoDAO;
    /**
     * Starts at 1. fetchGKInfo replaces it with the level count plus one, so 5 levels gives 6.
     */
    private int offSet = 1;
    public interface Listener{
        public void displayGKInDetail( int gkId);
    }

    Listener mListener = null;

    /**
     * mListener is used without a null check in GKItemClickListener, so it must be set before
     * items can be tapped.
     */
    public void setListener( Listener listener){
        this.mListener = listener;
    }

    public static FragmentGKListRefresh newInstance(Bundle args) {
        FragmentGKListRefresh fragment = new FragmentGKListRefresh();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Paired by index with placeNames. Both hold 23 entries and must keep the same length and
     * order.
     */
    ArrayList<Integer> placeImages = new ArrayList<>(Arrays.asList(
            R.drawable.gk1,
            R.drawable.gk2,
            R.drawable.gk3,
            R.drawable.gk4,
            R.drawable.gk5,
            R.drawable.gk6,
            R.drawable.gk7,
            R.drawable.gk8,
            R.drawable.gk9,
            R.drawable.gk10,
            R.drawable.gk11,
            R.drawable.gk12,
            R.drawable.gk13,
            R.drawable.gk14,
            R.drawable.gk15,
            R.drawable.gk16,
            R.drawable.gk17,
            R.drawable.gk18,
            R.drawable.gk19,
            R.drawable.gk20,
            R.drawable.gk21,
            R.drawable.gk22,
            R.drawable.gk23)
    );

    ArrayList<String> placeNames = new ArrayList<>(Arrays.asList(

            "Punjab-स्वर्ण मंदिर (पंजाब )",
            "UP-ताज महल ( उत्तर प्रदेश )",
            "Karnatak-हाम्पी (कर्नाटक)",
            "Odisha-\u0915\u094b\u0923\u093e\u0930\u094d\u0915 (\u0909\u0921\u093c\u0940\u0938\u093e)",
            "Bihar-नालंदा ( बिहार)",
            "MP-खजुराहो (मध्य प्रदेश)",
            "Kashmir-कश्मीर",
            "गोवा",
            "Kanyakumari-कन्याकुमारी",
            "Delhi-दिल्ली",
            "Darziling-दार्जिलिंग",
            "मैसूर",
            "अजंता एलोरा",
            "लाल किला",
            "इंडिया गेट का इतिहास",
            "हवा महल",
            "जलमहल",
            "हम्पी",
            "बीबी का मकबरा",
            "\u092e\u0941\u092e\u0924\u093e\u095b \u092e\u0939\u0932 \u0915\u093e \u0907\u0924\u093f\u0939\u093e\u0938",
            "कमल मंदिर",
            "ग्वालियर किला",
            "भीमबेटका" ));

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        rootView = inflater.inflate( R.layout.gk_act, container, false);
        RecyclerView recyclerView = (RecyclerView)rootView.findViewById(R.id.recyclerView);
        // A span count of 1 makes the grid a single column, so it lays out like a vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        // The adapter receives the two field lists, and it depends on them staying paired by
        // index.
        CustomAdapter customAdapter = new CustomAdapter(getActivity(), placeNames, placeImages);
        recyclerView.setAdapter(customAdapter);
        // Created after the adapter is set. fetchGKInfo reads this DAO, so a refresh can only run
        // after onCreateView.
        gKinfoDAO = new GKinfoDAO(getActivity());
        return rootView;
    }

    @Override
    public void onRefresh() {
        // Item taps are disabled while a refresh is in progress. ErrorResponseListener and
        // JsonResponseListener both put listClickListener back.
        listView.setOnItemClickListener(null);
        Log.i(TAG, "Refresh Call");

        // new Handler() binds to the calling thread's Looper, so FetchGKInfoRunnable runs on that
        // thread 2000 ms later.
        new Handler().postDelayed(new FetchGKInfoRunnable(), 2000);

    }

    /**
     * Turns the spinner on itself before fetching. FetchGKInfoRunnable leaves that to fetchGKInfo.
     */
    class RefreshRunnable implements Runnable {
        @Override
        public void run() {
            swipeRefreshLayout.setRefreshing(true);
            fetchGKInfo();
        }
    }

    /**
     * Unlike RefreshRunnable, this calls fetchGKInfo directly, and fetchGKInfo turns on the
     * spinner itself.
     */
    class FetchGKInfoRunnable implements Runnable {
        @Override
        public void run() {
            Log.i(TAG, "Fetch Movie Call");
            fetchGKInfo();
        }
    }


    public void fetchGKInfo() {

        // The next offset is one more than the stored level count. For example, 10 gives 11.
        offSet = gKinfoDAO.getTotalNoOfLevel();
        offSet = offSet +1;
        Log.i(TAG, " Off set after Refresh: "+ offSet);
        // This only turns the spinner on. The spinner goes off in ErrorResponseListener or
        // JsonResponseListener.
        swipeRefreshLayout.setRefreshing(true);

    }

    class ErrorResponseListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            // getMessage can return null, in which case the log shows the text null. The steps
            // below undo the refresh state exactly as a successful response does.
            Log.e(TAG, "Server Error: " + error.getMessage());
            swipeRefreshLayout.setRefreshing(false);
            listView.setOnItemClickListener( listClickListener );
        }
    }

    class JsonResponseListener implements Response.Listener<JSONArray> {
        @Override
        public void onResponse(JSONArray response) {
            Log.d(TAG, response.toString());
            // An empty array skips the loop and the adapter notification, but the spinner is still
            // turned off and taps are restored below.
            if( response.length() > 0 ) {
                for (int i = 0; i < response.length(); i++) {
                    // The try sits inside the loop, so an item with no readable newsid is logged
                    // and the loop moves on to the next item.
                    try {
                        int newsId = response.getJSONObject(i).getInt("newsid");
                        Log.i(TAG, "New ID: "  + newsId );
                    } catch (JSONException e) {
                        Log.e(TAG, "JSON Parsing error: " + e.getMessage());
                    }
                }
                adapter.notifyDataSetChanged();
            }
            swipeRefreshLayout.setRefreshing(false);
            listView.setOnItemClickListener( listClickListener );
        }
    }

    class GKItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes dataArrayList, so that list must be in the same order as the list
            // the adapter displays.
            int gkid = dataArrayList.get(position).getGkid();
            Log.i("INFO", "Display you tube: " + gkid);
            Log.i("GK in Gujarati", "");
            mListener.displayGKInDetail(gkid);
        }
    }
}
