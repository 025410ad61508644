/*
 * Shows the quiz categories returned by QuestionsDAO in a grid, each paired with an image chosen
 * by its category ID. When a category is tapped, its ID is reported to a Listener. onCreateView
 * fills dataArrayList and gives that same list to CategoryGridAdapter, so grid positions index
 * dataArrayList directly. setListener must be called before any tap, because
 * CategoryItemClickListener calls mListener without checking it.
 */
package com.brasazo.newkbcgame.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.brasazo.newkbcgame.R;
import com.brasazo.newkbcgame.adapter.CategoryGridAdapter;
import com.brasazo.newkbcgame.beans.Category;
import com.brasazo.newkbcgame.handler.AllListAdaptor;
import com.brasazo.newkbcgame.handler.QuestionsDAO;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FragmentCategoryAndList extends Fragment {
    private AllListAdaptor adapter;
    private boolean isCategorySelect = true;
    GridView gridView;
    private String[] bgColors;

    /**
     * Rebuilt on every onCreateView. Its order follows getAllCategory and sets the order of the
     * grid positions.
     */
    ArrayList<Category> dataArrayList;
    public interface Listener{

        public void playCategoryQuiz(int cateID);

    }

    Listener mListener = null;

    /**
     * The public no-argument constructor is left empty. Any arguments go through newInstance,
     * which calls setArguments.
     */
    public FragmentCategoryAndList() {

    }

    /**
     * Returns a new fragment with args attached through setArguments. A null args is simply stored
     * as given.
     */
    public static FragmentCategoryAndList newInstance(Bundle args) {
        FragmentCategoryAndList fragment = new FragmentCategoryAndList();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void setListener(Listener listener){
        this.mListener = listener;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
             Bundle savedInstanceState) {
        View rootView = inflater.inflate( R.layout.fragment_list_for_category, container, false);
        System.out.println("set list.....");
        // Reads the string array through the application context of the host activity, so the
        // activity must already be attached.
        bgColors = getActivity().getApplicationContext().getResources()
                .getStringArray(R.array.app_serial_bg);
        gridView = (GridView) rootView.findViewById(R.id.grid);
        // This must run before setAdapter, because it assigns the dataArrayList that the adapter
        // receives.
        getAllInfoData();

        gridView.setAdapter( new CategoryGridAdapter( getActivity(), dataArrayList));


        gridView.setOnItemClickListener( new CategoryItemClickListener() );

        return rootView;
    }

    @Override
     public void onResume() {
        super.onResume();
    }

    /**
     * Returns a value in the closed range from min to max. For example, min 1 and max 6 gives
     * nextInt(6), which is 0 to 5, plus 1, so 1 to 6. If max is less than min, the bound is zero
     * or negative and nextInt throws IllegalArgumentException.
     */
    public static int randInt(int min, int max) {

        // NOTE: Usually this should be a field rather than a method
        // variable so that it is not re-seeded every call.
        Random rand = new Random();

        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        int randomNum = rand.nextInt((max - min) + 1) + min;

        return randomNum;
    }

    /**
     * Copies each category into a new Category that keeps its ID, name and question count, and
     * adds the drawable from getDrawableByCateID. An empty DAO result leaves the grid empty.
     */
    private void getAllInfoData() {
        dataArrayList = new ArrayList<>();
        QuestionsDAO questionsDAO = new QuestionsDAO(getActivity());
        List<Category> categories = questionsDAO.getAllCategory();
        for( Category category: categories){
            dataArrayList.add( new Category(category.getCateogoryID(), category.getCategory(), getDrawableByCateID(category.getCateogoryID()), category.getTotalQuestion()));
        }
    }
    class CategoryItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Log.i("MainApplication", "" + "Display" + position);
            // Takes the category ID at the tapped position in dataArrayList, which is the list the
            // adapter shows.
            mListener.playCategoryQuiz(dataArrayList.get(position).getCateogoryID());
        }
    }

    /**
     * IDs 2 through 21 map to img1 through img20, each ID picking the image numbered one lower.
     * For example, 7 gives img6. Any other ID, including 0, 1, negative values or anything above
     * 21, falls to the default img21.
     */
    private int getDrawableByCateID(int cateID){
        int drawableID = 0;
        switch (cateID){
            case 2:
                drawableID = R.drawable.img1;
                break;
            case 3:
                drawableID = R.drawable.img2;
                break;
            case 4:
                drawableID = R.drawable.img3;
                break;
            case 5:
                drawableID = R.drawable.img4;
                break;
            case 6:
                drawableID = R.drawable.img5;
                break;
            case 7:
                drawableID = R.drawable.img6;
                break;
            case 8:
                drawableID = R.drawable.img7;
                break;
            case 9:
                drawableID = R.drawable.img8;
                break;
            case 10:
                drawableID = R.drawable.img9;
                break;
            case 11:
                drawableID = R.drawable.img10;
                break;
            case 12:
                drawableID = R.drawable.img11;
                break;
            case 13:
                drawableID = R.drawable.img12;
                break;
            case 14:
                drawableID = R.drawable.img13;
                break;
            case 15:
                drawableID = R.drawable.img14;
                break;
            case 16:
                drawableID = R.drawable.img15;
                break;
            case 17:
                drawableID = R.drawable.img16;
                break;
            case 18:
                drawableID = R.drawable.img17;
                break;
            case 19:
                drawableID = R.drawable.img18;
                break;
            case 20:
                drawableID = R.drawable.img19;
                break;
            case 21:
                drawableID = R.drawable.img20;
                break;
            default:
                drawableID = R.drawable.img21;
        }
        return  drawableID;
    }

}
