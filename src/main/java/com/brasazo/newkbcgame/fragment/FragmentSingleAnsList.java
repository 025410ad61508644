/*
 * Shows single-answer quiz levels as a list, one row per level from 1 up to the level count
 * QuestionsDAO reports, each row carrying the player's stored score taken from the host's
 * GameData. Tapping a row hands that row's id to the Listener, which starts play. setListener must
 * be called before the view is created, because building the rows already asks the listener for
 * game data.
 */
package com.brasazo.newkbcgame.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;
import com.brasazo.newkbcgame.R;
import com.brasazo.newkbcgame.beans.GameData;
import com.brasazo.newkbcgame.beans.LearnListData;
import com.brasazo.newkbcgame.beans.LetLeranScore;
import com.brasazo.newkbcgame.handler.AllListAdaptor;
import com.brasazo.newkbcgame.handler.QuestionsDAO;

import java.util.ArrayList;

public class FragmentSingleAnsList extends Fragment {
    private ListView list;
    ArrayList<LearnListData> dataArrayList;
    private AllListAdaptor adapter = null;
    private View rootView;
    private AdView mAdView;
    Listener mListener = null;

    private AdView adView;

    public static FragmentSingleAnsList newInstance(Bundle arg) {
        FragmentSingleAnsList result = new FragmentSingleAnsList();
        result.setArguments(arg);
        return result;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public FragmentSingleAnsList() {
    }

    public void setListener(FragmentSingleAnsList.Listener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_for_all, container, false);

        rootView = view;
        System.out.println("set list.....");
        // The rows are built here, in onCreateView, so the listener has to be set by this point.
        dataArrayList = getAllInfoData();
        list = (ListView) view.findViewById(R.id.activity_main_listview);
        // A cache color hint of 0 is transparent, so the list background stays visible while
        // scrolling.
        list.setCacheColorHint(0);
        adapter = new AllListAdaptor(getActivity(), dataArrayList);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new ItemClickListener());
        return view;
    }

    class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Log.i("INFO", "Display you tube" + position);
            // The adapter was built from this same dataArrayList, so the clicked position indexes
            // it directly.
            mListener.playQuizLeatsLearnMode(dataArrayList.get(position).getId());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private ArrayList<LearnListData> getAllInfoData() {
        getArguments();

        QuestionsDAO questionsDAO = new QuestionsDAO(getActivity());
        dataArrayList = new ArrayList<>();
        // With a count of 3, the loop builds rows for levels 1, 2 and 3; a count of 0 leaves the
        // list empty.
        int totalItem = questionsDAO.getTotalSingleAnswareQuestionLevel();
        // levels are numbered from 1
        for (int i = 1; i <= totalItem; i++) {
            LetLeranScore letLeranScore = mListener.getGameData().getLetLearnScoreByLevelID(i);
            Log.i("Score ", letLeranScore + "");
            // Every row gets the same title and the same LETS_LEARN_LEVEL_SIZE; only the level
            // number and score differ.
            LearnListData learnListData = new LearnListData(i, "GK - Quiz", QuestionsDAO.LETS_LEARN_LEVEL_SIZE, letLeranScore);
            dataArrayList.add(learnListData);
        }

        return dataArrayList;
    }

    /**
     * Implemented by the host, which supplies the saved game data and starts a level when a row is
     * chosen.
     */
    public interface Listener {
        void playQuizLeatsLearnMode(int levelID);
        GameData getGameData();
    }

}
