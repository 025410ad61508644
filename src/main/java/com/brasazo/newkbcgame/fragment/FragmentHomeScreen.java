/*
 * Home menu screen whose four buttons start hidden and bounce into view one by one after delays
 * taken from one of several integer-array resources, picked at random each time the view is
 * created. A tap plays a shared zoom animation on the button and records which one was tapped in
 * buttonIndex; when the animation ends, onAnimationEnd maps that index to a Listener callback. The
 * first button also shows an interstitial ad, which is reloaded after every close, and a banner ad
 * is requested when the view is built. Pending reveals are cancelled in onDestroyView.
 */
package com.brasazo.newkbcgame.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.brasazo.newkbcgame.R;
import com.brasazo.newkbcgame.application.MainApplication;

import java.util.Random;

public class FragmentHomeScreen extends Fragment implements Animation.AnimationListener, View.OnClickListener {
	public static final String TAG = MainApplication.class.getSimpleName();
	/**
	 * Values kept in buttonIndex so onAnimationEnd knows which button started the shared
	 * animation.
	 */
	public static final int BUTTON_INDEX_1=1;
	public static final int BUTTON_INDEX_4=4;
	public static final int BUTTON_INDEX_5=5;
	public static final int BUTTON_INDEX_6=6;
	public static final int BUTTON_INDEX_2=2;
	public static final int BUTTON_INDEX_3=3;
	
	int buttonIndex=BUTTON_INDEX_1;
	
	private View rootView;
	
	TextView btn1;
	TextView btn4;
	TextView btn5;
	TextView btn6;
	/**
	 * Each Handler binds to the looper of the thread that constructs the fragment, so the reveal
	 * runnables run on that thread, which must be the main thread for the view changes.
	 */
	final Handler handler1=new Handler();
	final Handler handler2=new Handler();
	final Handler handler3=new Handler();
	final Handler handler4=new Handler();
	final Handler handler5=new Handler();
	final Handler handler6=new Handler();
	
	public int time_frame_1[];
	
	Animation animZoomInOut;
	/**
	 * Holds only the handle of the most recently started bounce; each reveal overwrites it.
	 */
	public YoYo.YoYoString rope;
	private Context context;
	private InterstitialAd mInterstitialAd;
	AdView ad1;
	
	public static FragmentHomeScreen newInstance(Bundle inArgs)
	{
		FragmentHomeScreen fragment = new FragmentHomeScreen();
		fragment.setArguments(inArgs);
		return fragment;
	}
	
	
	/**
	 * Stays null until setListener is called; each callback checks for null, so taps without a
	 * listener only animate.
	 */
	Listener mListener =null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_list_quote_reading, container, false);
		
		context=getActivity();
		requestForBannerAd(rootView);
		fullads();
		
		btn1=(TextView)rootView.findViewById(R.id.btn1);
	 	// One Animation instance serves every button, so its listener cannot tell them apart by
	 	// itself; buttonIndex does that.
	 	animZoomInOut=AnimationUtils.loadAnimation(getActivity(), R.anim.my_btn_animation);
        animZoomInOut.setAnimationListener(this);
        btn1.setOnClickListener(this);      
        
        // buttons start hidden and are shown one after another with an animation
        btn1.setVisibility(View.INVISIBLE);
        
		int max=7,min=0;
		// randInt(0, 7) yields 0 to 7 inclusive, eight values; 7 matches no case, so like 0 it
		// keeps time_frame_1, giving that array two chances in eight.
		int t=randInt(min, max);
		
		time_frame_1=getActivity().getApplicationContext().getResources().getIntArray(R.array.time_frame_1);
				
		Log.i(TAG, "Index: "+t);

		switch(t){
			case 0:
				time_frame_1=getActivity().getApplicationContext().getResources().getIntArray(R.array.time_frame_1);
				break;
			case 1:
				time_frame_1=getActivity().getApplicationContext().getResources().getIntArray(R.array.time_frame_2);
				break;
			case 2:
				time_frame_1=getActivity().getApplicationContext().getResources().getIntArray(R.array.time_frame_3);
				break;
			case 3:
				time_frame_1=getActivity().getApplicationContext().getResources().getIntArray(R.array.time_frame_4);
				break;
			case 4:
				time_frame_1=getActivity().getApplicationContext().getResources().getIntArray(R.array.time_frame_5);
				break;
			case 5:
				time_frame_1=getActivity().getApplicationContext().getResources().getIntArray(R.array.time_frame_6);
				break;
			case 6:
				time_frame_1=getActivity().getApplicationContext().getResources().getIntArray(R.array.time_frame_7);
				break;
	
		}
		
        // Delays are in milliseconds. Index 0 is used for btn1, 3 for btn4, 4 for btn5 and 5 for
        // btn6, so each array needs at least 6 entries.
        handler1.postDelayed(new ShowButton1Runnable(), time_frame_1[0]);
        
        btn4=(TextView)rootView.findViewById(R.id.btn4);
        btn4.setOnClickListener(this);
        btn4.setVisibility(View.INVISIBLE);
        handler4.postDelayed(new ShowButton4Runnable(), time_frame_1[3]);
        
        btn5=(TextView)rootView.findViewById(R.id.btn5);
        btn5.setOnClickListener(this);
        btn5.setVisibility(View.INVISIBLE);
        handler5.postDelayed(new ShowButton5Runnable(), time_frame_1[4]);

        btn6=(TextView)rootView.findViewById(R.id.btn6);
        btn6.setOnClickListener(this);
        btn6.setVisibility(View.INVISIBLE);
        handler6.postDelayed(new ShowButton6Runnable(), time_frame_1[5]);
        

		return rootView;
	}
	
	@Override
	public void onResume ()
	{
		super.onResume();
		// The listener may be set after creation, so the title is sent only once one exists.
		if(mListener != null){
			mListener.changeToolBaseTitle("GK Quiz");
		}
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// The buttons of this view are not to be revealed once it is gone; onCreateView posts anew.
		handler1.removeCallbacksAndMessages(null);
		handler4.removeCallbacksAndMessages(null);
		handler5.removeCallbacksAndMessages(null);
		handler6.removeCallbacksAndMessages(null);
	}
	
	/**
	 * Host callbacks: one per menu button, plus a way to set the host's toolbar title.
	 */
	public  interface Listener
	{
		public void clickOnPlayQuiz();	
		public void clickOnNewsHeadLine();	
		public void clickOnLetsLearn();	
		public void clickOnCategoryLearn();
		public void changeToolBaseTitle(String title);
	}
	
	public void setListener(Listener inListener)
	{
		mListener = inListener;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		
		// The branch depends on the last button tapped, e.g. btn5 sets 5 and leads to
		// clickOnCategoryLearn.
		if(buttonIndex==BUTTON_INDEX_1)
		{
	      if(animation==animZoomInOut)
	      {
	    	  if(mListener != null){
	    		  mListener.clickOnPlayQuiz();
	    	  }	  
	      }
		}

		else if(buttonIndex==BUTTON_INDEX_4){
			  if(animation==animZoomInOut)
		      {
		    	  if(mListener != null){
		    		  mListener.clickOnLetsLearn();
		    	  }	  
		      }
		}
		else if(buttonIndex==BUTTON_INDEX_5){
			  if(animation==animZoomInOut)
		      {
		    	  if(mListener != null){
		    		  mListener.clickOnCategoryLearn();
		    	  }	  
		      }
		}
		
		else if(buttonIndex==BUTTON_INDEX_6){
			  if(animation==animZoomInOut)
		      {
		    	  if(mListener != null){
		    		  mListener.clickOnNewsHeadLine();
		    	  }	  
		      }
		}
			
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
   
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			
		case R.id.btn1:
			btn1.startAnimation(animZoomInOut);
			// The index is set right after starting the animation; the end callback comes on a
			// later frame, so it sees this value.
			buttonIndex=BUTTON_INDEX_1;
			mInterstitialAd.show();
				break;
			
			
		case R.id.btn4:
			btn4.startAnimation(animZoomInOut);
			buttonIndex=BUTTON_INDEX_4;
			break;
			
		case R.id.btn5:
			btn5.startAnimation(animZoomInOut);
			buttonIndex=BUTTON_INDEX_5;
			break;

		case R.id.btn6:
			btn6.startAnimation(animZoomInOut);
			buttonIndex=BUTTON_INDEX_6;
			break;
			
			
		default:break;
		}
		
	}
	
	/**
	 * Each reveal runnable plays a 700 ms bounce-in and makes its button visible.
	 */
	class ShowButton1Runnable implements Runnable{
		@Override
		public void run() {
			rope=YoYo.with(Techniques.BounceIn).duration(700).playOn(btn1);
			btn1.setVisibility(View.VISIBLE);
		}	
	}
	
	
	class ShowButton4Runnable implements Runnable{
		@Override
		public void run() {
			rope=YoYo.with(Techniques.BounceIn).duration(700).playOn(btn4);
			btn4.setVisibility(View.VISIBLE);
		}	
	}
	
	class ShowButton5Runnable implements Runnable{
		@Override
		public void run() {
			rope=YoYo.with(Techniques.BounceIn).duration(700).playOn(btn5);
			btn5.setVisibility(View.VISIBLE);
		}	
	}
		
	class ShowButton6Runnable implements Runnable{
		@Override
		public void run() {
			rope=YoYo.with(Techniques.BounceIn).duration(700).playOn(btn6);
			btn6.setVisibility(View.VISIBLE);
		}	
	}

	/**
	 * Both bounds are inclusive: nextInt(max - min + 1) + min, e.g. (0, 7) gives nextInt(8), so 0
	 * to 7.
	 */
	public static int randInt(int min, int max) {
	    Random rand = new Random();// Random number between min and max	    
	    int randomNum = rand.nextInt((max - min) + 1) + min;	    
	    return randomNum;
	}
	
	/**
	 * Loads one interstitial; the listener requests a new one after each close so the next btn1
	 * tap has a fresh ad.
	 */
	private void fullads(){
		mInterstitialAd=new InterstitialAd(getActivity());
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.Fullscreen));
		AdRequest adrequest=new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adrequest);
		
		
		mInterstitialAd.setAdListener(new AdListener(){
			@Override
			public void onAdClosed() {
				AdRequest adRequest=new AdRequest.Builder().build();
				mInterstitialAd.loadAd(adRequest);
	}
	});
	}
	
	private void requestForBannerAd(View rootView2) {
		  // Initialises the Mobile Ads SDK with the id from the Banner string resource before the
		  // banner is loaded.
		  MobileAds.initialize(getActivity(), getResources().getString(R.string.Banner));
		  ad1 = (AdView)rootView2.findViewById(R.id.adView);
		    AdRequest adRequest = new AdRequest.Builder()
		        .build();
		    // Start loading the ad in the background.
		    ad1.loadAd(adRequest);
			
		}
	
}
