/*
 * Shows one general-knowledge news item in full, loading it either synchronously from the local
 * database through GKinfoDAO or, when the arguments mark it as opened from a push notification,
 * from a JSON web endpoint on a background AsyncTask. Both paths fill the shared gkNewsInfo object
 * and then copy its title, description and image credit into the views; only the web path also
 * loads a picture into imgnewstitle. createFileFromQuote later renders that same data and the
 * loaded picture into a 600 by 960 PNG on external storage. The argument bundle must be set before
 * the view is created, because onCreateView reads it without a null check.
 */
package com.brasazo.newkbcgame.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brasazo.newkbcgame.R;
import com.brasazo.newkbcgame.application.MainApplication;
import com.brasazo.newkbcgame.beans.GKInfo;
import com.brasazo.newkbcgame.handler.GKinfoDAO;
import com.brasazo.newkbcgame.utils.ConnectionDetector;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentGKNewsDetail extends Fragment implements View.OnClickListener{
	/**
	 * Log tag is the simple name of the application class, so messages from this fragment carry
	 * the same tag as the rest of the app.
	 */
	public static final String TAG = MainApplication.class.getSimpleName();
	private View rootView;
	
	/**
	 * Argument key whose boolean showNewsInfo copies into isGkInfoNewsAvailbe; it is read only on
	 * the local-database path.
	 */
	public static final String IS_GK_NES_STORY_AVAILABLE="satsang_story_avalable";
	/**
	 * Argument key for the story id on the local path; the push path reads the id from the key
	 * "newsid" instead.
	 */
	public static final String NEWS_ID="news_id";
	
	public TextView txtStoryTitle,lblStoryDetail;
	public ImageView imgnewstitle;
	public TextView lblSponser;
	
	ImageView btn_left_news,btn_right_news,btn_share_news;
	Resources ress;
	 
	/**
	 * Shared by both paths: showNewsInfo replaces it with the DAO result, the web task changes it
	 * in place from a worker thread, and the UI thread reads it in onPostExecute and
	 * createFileFromQuote.
	 */
	GKInfo gkNewsInfo=new GKInfo();	
	/**
	 * Stays 0 when the expected key is absent, because Bundle.getInt falls back to 0.
	 */
	int gkNewsInfoID=0;
	
	boolean isGkInfoNewsAvailbe=false;
	// whether the news was opened from a push notification
	boolean isNewsInfoFromPush=false;
	
	int nextButtonclikcTime=0;
	/**
	 * Raw response text gathered by the web task; it is reset at the start of each doInBackground
	 * run.
	 */
	String questionJson="";
	String storymsg="";
		
	/**
	 * Callback a host registers through setListener to have a story opened by its id.
	 */
	public  interface Listener{
		
		/***
		 * To show the GK item in detail
		 */
		public void displayGKInDetail(int storyId);
	}
	Listener mListener =null;
	
	public void setListener(Listener inListener)
	{
		mListener = inListener;
	}
	
	/**
	 * The bundle must carry "isfrompush" plus NEWS_ID or "newsid", and IS_GK_NES_STORY_AVAILABLE
	 * for the local path.
	 */
	public static FragmentGKNewsDetail newInstance(Bundle inArgs)
	{
		FragmentGKNewsDetail fragment = new FragmentGKNewsDetail();
		fragment.setArguments(inArgs);
		return fragment;
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_second, container, false);
		txtStoryTitle=(TextView)rootView.findViewById(R.id.txtStoryTitle);
		lblStoryDetail=(TextView)rootView.findViewById(R.id.lblStoryDetail);
		lblSponser=(TextView)rootView.findViewById(R.id.lblSponser);
		imgnewstitle=(ImageView)rootView.findViewById(R.id.imgnewstitle);
		btn_left_news=(ImageView)rootView.findViewById(R.id.btn_left_news);
		btn_right_news=(ImageView)rootView.findViewById(R.id.btn_right_news);
		btn_share_news=(ImageView)rootView.findViewById(R.id.btn_share_news);
		
		// A missing flag reads as false, which selects the local-database path.
		isNewsInfoFromPush=getArguments().getBoolean("isfrompush");	
		Log.i(TAG,"SI from Push : "+isNewsInfoFromPush);
		if(isNewsInfoFromPush)
		{
			gkNewsInfoID=getArguments().getInt("newsid");
		}
		
		btn_share_news.setOnClickListener(this);	
		btn_right_news.setOnClickListener(this);
		btn_left_news.setOnClickListener(this);	
		
		ress=getResources();
				
		// The local path fills the views right away; the push path needs network and fills them
		// only once the background task finishes.
		if(!isNewsInfoFromPush)
		{
			gkNewsInfoID=getArguments().getInt(NEWS_ID);
			showNewsInfo();	
		}
		else
		{
			// Without a connection the dialog's OK button finishes the whole host activity, not
			// just this fragment.
			ConnectionDetector cd=new ConnectionDetector(getActivity());					
			if (!cd.isConnectingToInternet()) 
			{
				System.out.println("not available");
				showAlertDialog(getActivity(), "No Connection", "not loaded .", false);
			} 
			else {
				// The URL is the news_url string resource with the id appended as decimal text,
				// e.g. id 42 gives news_url followed by "42".
				new LoadStoryFromWeb().execute(getResources().getString(R.string.news_url)+gkNewsInfoID);
			}
		}
			
		return rootView;
	}
	
	
	/**
	 * Runs the database read on the calling UI thread. Unlike the web path, it shows the credit
	 * without the "Image and Source Credit: " prefix and does not load the title picture.
	 */
	public void showNewsInfo() {
		isGkInfoNewsAvailbe = getArguments().getBoolean(IS_GK_NES_STORY_AVAILABLE);
		
		GKinfoDAO gkInfoDAO = new GKinfoDAO(getActivity());
		
		totalGkNews = gkInfoDAO.getTotalNoOfLevel();
		
		// The total is the DAO's level count plus 6, e.g. 20 levels give 26.
		totalGkNews+=6;
		
		gkNewsInfo = gkInfoDAO.getGKNesByStoryID(gkNewsInfoID); 		
		lblStoryDetail.setText(gkNewsInfo.getGkInfoDesc());
		txtStoryTitle.setText(gkNewsInfo.getGkInfoTitle());
		
		// A null or empty credit clears the label so text from an earlier story does not remain.
		if(gkNewsInfo.getImageCredit()!=null && gkNewsInfo.getImageCredit().length()>=1){
			lblSponser.setText(gkNewsInfo.getImageCredit());
		}else 
			lblSponser.setText("");
		
	}
	
	
	//Alert Dialog
		public void showAlertDialog(Context context, String title, String message, Boolean status) {
			// Builds a one-button dialog; whatever the message, pressing OK ends the host
			// activity.
			AlertDialog alertDialog = new AlertDialog.Builder(context).create();
	 
	        alertDialog.setTitle(title);

	        alertDialog.setMessage(message);   
	        // status picks the success or fail icon; as a boxed Boolean, a null here throws
	        // NullPointerException on unboxing.
	        alertDialog.setIcon((status) ? R.drawable.success : R.drawable.fail);
	        alertDialog.setButton("OK", new FinishActivityClickListener());
	        alertDialog.show();
		}
		
		class FinishActivityClickListener implements DialogInterface.OnClickListener{
			@Override
			public void onClick(DialogInterface dialog, int which) {
				getActivity().finish();
				
			}		
		}
		
		@Override
		public void onClick(View v) {
			Log.v("click","");
		}

		/**
		 * doInBackground runs on a worker thread and writes only into gkNewsInfo and questionJson;
		 * onPostExecute runs on the UI thread and copies gkNewsInfo into the views.
		 */
		class LoadStoryFromWeb extends AsyncTask<String, Void, String>{	

			@Override
			public void onPreExecute() { 
				super.onPreExecute();
				
			}
			@Override
			public String doInBackground(String... params) {
				questionJson="";
				// onCreateView passes exactly one URL; each given URL is fetched and parsed in
				// turn.
				for(String urlStr:params){
					try{
									
					HttpClient httpclient = new DefaultHttpClient();

			        // Prepare a request object
			        HttpGet httpget = new HttpGet(urlStr); 

			        // Execute the request
			        HttpResponse response;
			        BufferedReader reader;
			        
			            response = httpclient.execute(httpget);
			            // Get the response entity
			            HttpEntity entity = response.getEntity();
			               
			            reader = new BufferedReader(new InputStreamReader( entity.getContent()));
			            
			            // Only the first line of the body is read, so the JSON must arrive on a
			            // single line; a body split across lines fails to parse and every field
			            // keeps its value.
			            String tempResponseData = reader.readLine();
			            
			            // readLine returns null for an empty body, which leaves questionJson empty
			            // and makes the parse below fail.
			            if(tempResponseData != null){
			            	questionJson+=tempResponseData;
			            }
			            reader.close();
			            // Shutting down the connection manager releases this client's connections;
			            // a new client is made for each URL.
			            httpclient.getConnectionManager().shutdown();
			                    
					}catch(Exception ex){
						// A network failure is only logged; parsing still runs on whatever text
						// was gathered.
						ex.printStackTrace();
					}
					
					JSONArray jsonArray = null;
					JSONObject inobject = null;
					try {
						// Expects a JSON array and uses only its first object, e.g.
						// [{"title":"...","desc":"...","newsid":5,"uname":"...","date":"...","imgcredit":"..."}].
						jsonArray = new JSONArray(questionJson);
						inobject = jsonArray.getJSONObject(0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					Log.i(TAG, ""+inobject);
					// With no item read, every field keeps its previous value.
					if(inobject == null)
						continue;
					
					// org.json getters throw on a missing key. The fields after it then keep their
					// previous values. The image link is never set here.
					try{						
						gkNewsInfo.setGkInfoTitle(inobject.getString("title"));
						gkNewsInfo.setGkInfoDesc((inobject.getString("desc")));
						// org.json getInt also accepts a numeric string such as "5".
						gkNewsInfo.setGkid(inobject.getInt("newsid"));
						gkNewsInfo.setPostBy(inobject.getString("uname"));
						gkNewsInfo.setImagePostDate(inobject.getString("date"));
						gkNewsInfo.setImageCredit(inobject.getString("imgcredit"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
				}
				 // The caller ignores this text; the parsed data reaches the UI through
				 // gkNewsInfo.
				 return questionJson;
			}

			@Override
			public void onPostExecute(final String response) {
				// If nothing was parsed, the views show whatever gkNewsInfo held before, which on
				// this path is the GKInfo created with the fragment.
				lblStoryDetail.setText(gkNewsInfo.getGkInfoDesc());
				txtStoryTitle.setText(gkNewsInfo.getGkInfoTitle());
				
				if(gkNewsInfo.getImageCredit()!=null && gkNewsInfo.getImageCredit().length()>=1){
					lblSponser.setText("Image and Source Credit: "+gkNewsInfo.getImageCredit());
				}else 
					lblSponser.setText("");
				// Picasso fetches and decodes the image off the UI thread and sets it on
				// imgnewstitle when done, so the view may still be empty for a while after this
				// returns.
				Picasso.get().load(gkNewsInfo.getGkInfoImgLink()).into(imgnewstitle);
			}
		
		}
		/**
		 * Lays out a share card: the top panel scaled to 600 by 80, the shown picture centred
		 * below it, the app name, title and site address in white over the panel, the wrapped
		 * story text and a "Post By ... at ..." line under the picture, and the image credit near
		 * the bottom. The card is written as PNG to a fixed file under external storage, and that
		 * file is returned.
		 */
		public File createFileFromQuote(){
			Bitmap mybitmap = Bitmap.createBitmap(600, 960, Bitmap.Config.ARGB_8888);		 
			Canvas canvas = new Canvas(mybitmap);
			 		
			//set canvas background color 
			canvas.drawColor(Color.parseColor("#ffffff"));
			 
			Paint textPaint = new Paint();
			textPaint.setColor(Color.BLACK);
			textPaint.setStrokeWidth(1);
			textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		
			Bitmap toparr = this.convertToBitmap(getResources().getDrawable(R.drawable.top_panel), 600, 80);
			Bitmap bitmap = Bitmap.createBitmap(toparr, 0, 0, toparr.getWidth(), toparr.getHeight(), new Matrix(), true);		
			canvas.drawBitmap(bitmap, 0, 0, null);
			
			//Draw Image title pic
			Bitmap viewimgbtmp= ((BitmapDrawable)imgnewstitle.getDrawable()).getBitmap();
			// imgnewstitle must already hold a BitmapDrawable, such as one Picasso has set. The
			// picture is drawn at its own size and centred, e.g. 400 wide gives x = 300 - 200 =
			// 100, at y = 80 + 5 = 85.
			Bitmap bitmap_target = Bitmap.createBitmap(viewimgbtmp, 0, 0, viewimgbtmp.getWidth(), viewimgbtmp.getHeight(), new Matrix(), true);
			canvas.drawBitmap(bitmap_target, canvas.getWidth()/2 - bitmap_target.getWidth()/2, toparr.getHeight()+5,null);
			
			Paint paintText2 = new Paint(); // text paint	
			paintText2.setColor(Color.parseColor("#ffffff")); 
			paintText2.setStrokeWidth(4);
			paintText2.setDither(true);
			paintText2.setStyle(Paint.Style.FILL);
			paintText2.setStrokeJoin(Paint.Join.ROUND);			
			paintText2.setStrokeCap(Paint.Cap.ROUND);
			paintText2.setAntiAlias(true);					
			paintText2.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD));				
			paintText2.setTextAlign(Paint.Align.CENTER);	
			// The text size is set only after this call, so the app name uses the paint's default
			// size at baseline y 30.
			canvas.drawText(getResources().getString(R.string.app_name_final), canvas.getWidth()/2, 30, paintText2);
			paintText2.setTextSize(25f);
			// The title is centred at baseline y 65 and is not wrapped, so a long title runs past
			// both edges.
			canvas.drawText(txtStoryTitle.getText().toString(), canvas.getWidth()/2, 65, paintText2);

			
			Paint paintTextSt = new Paint(); // text paint	
			paintTextSt.setColor(Color.parseColor("#000000")); 
			paintTextSt.setStrokeWidth(3);
			paintTextSt.setDither(true);
			paintTextSt.setStyle(Paint.Style.FILL);
			paintTextSt.setStrokeJoin(Paint.Join.ROUND);				
			paintTextSt.setStrokeCap(Paint.Cap.ROUND);
			paintTextSt.setAntiAlias(true);	
			paintTextSt.setTextSize(28f);						
			paintTextSt.setTextAlign(Paint.Align.CENTER);
			int xPos = (canvas.getWidth() / 2); 
					
			TextPaint mTextPaint = new TextPaint();
			mTextPaint.setColor(Color.parseColor("#000000")); 
			mTextPaint.setStrokeWidth(3);			 
			mTextPaint.setDither(true);
			mTextPaint.setStyle(Paint.Style.FILL);
			mTextPaint.setStrokeJoin(Paint.Join.ROUND);			
			mTextPaint.setStrokeCap(Paint.Cap.ROUND);
			mTextPaint.setAntiAlias(true);	
			mTextPaint.setTextSize(28f);						
			mTextPaint.setTextAlign(Paint.Align.LEFT); 
			// Wraps the story text to 600 - 50 = 550 pixels with normal line spacing.
			StaticLayout mTextLayout = new StaticLayout(	lblStoryDetail.getText().toString(),
															mTextPaint,
															canvas.getWidth()-50,
															Layout.Alignment.ALIGN_NORMAL,
															1.0f,
															0.0f,
															false);

			// Top of the story text: panel height 80 plus picture height plus 20, e.g. a 300-pixel
			// picture gives 400, which is 15 pixels below the picture since the picture starts at
			// y 85.
			int textheight= bitmap.getHeight()+bitmap_target.getHeight()+20;
			
			// save pairs with the restore below, so both translations apply only to the two
			// layouts.
			canvas.save();
			canvas.translate(10, textheight);
			mTextLayout.draw(canvas);					
			
			mTextPaint.setTextAlign(Paint.Align.LEFT);
			mTextPaint.setTextSize(20f);
			mTextPaint.setTypeface(Typeface.DEFAULT);
			
			String postBy=gkNewsInfo.getPostBy();
			String posDate=gkNewsInfo.getImagePostDate();
			// Laid out to the full 600-pixel width, so getWidth returns 600 and the x shift in the
			// next translate is 0.
			StaticLayout postInfoLayout = new StaticLayout(	"Post By "+postBy+" at "+posDate,
											mTextPaint,
											canvas.getWidth(),
											Layout.Alignment.ALIGN_NORMAL,
											1.0f,
											0.0f,
											false);		
		
			// offset below the story text by the story layout's height
			canvas.translate(600-postInfoLayout.getWidth(),mTextLayout.getHeight()+20);
			postInfoLayout.draw(canvas);
			
			// Puts the origin back at the canvas corner for the absolute positions used below.
			canvas.restore();
			
			mTextPaint.setTextSize(17f);								
			mTextPaint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL));
			mTextPaint.setColor(Color.parseColor("#ffffff")); 
			String text = getResources().getString(R.string.gkingujarati_url);
			System.out.println("YPoint: " + (int)(bitmap.getHeight()/2 - ((paintText2.descent() + paintText2.ascent()) / 2)));					

			xPos = (canvas.getWidth() / 2);
			// Site address in white at the top left, baseline y 15, over the panel.
			canvas.drawText(text, 10, 15 , mTextPaint);	
			
			mTextPaint.setTextSize(17f);								
			mTextPaint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL));
			mTextPaint.setColor(Color.parseColor("#000000")); 
			
			System.out.println("YPoint: " + (int)(bitmap.getHeight()/2 - ((paintText2.descent() + paintText2.ascent()) / 2)));					

			xPos = (canvas.getWidth() / 2);
			
						
			mTextPaint.setTextSize(17f);								
			mTextPaint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL));
			mTextPaint.setColor(Color.parseColor("#000000")); 
			System.out.println("YPoint: " + (int)(bitmap.getHeight()/2 - ((paintText2.descent() + paintText2.ascent()) / 2)));					

			xPos = (canvas.getWidth() / 2);		
			
				
			// Credit drawn in black at baseline y 930, 30 pixels above the bottom edge; a null or
			// empty credit is skipped.
			if(gkNewsInfo.getImageCredit()!=null && gkNewsInfo.getImageCredit().length()>=1){
				canvas.drawText(gkNewsInfo.getImageCredit(),10,930,mTextPaint);
			}
								
			String baseFilePath=Environment.getExternalStorageDirectory().toString();
			File dirl = new File(baseFilePath+"/gk_quiz");
			if(!dirl.exists())
				dirl.mkdir();	
		
			
			// The name is fixed, so each call overwrites the previous share image.
			File file = new File(dirl.getAbsolutePath(),getResources().getString(R.string.share_img_name));

			try {
				FileOutputStream fOut = new FileOutputStream(file);
				try {
					// PNG is lossless, so Bitmap.compress ignores the quality value 70.
					mybitmap.compress(Bitmap.CompressFormat.PNG, 70, fOut);
					fOut.flush();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Closing in finally releases the stream even when compress fails; an
					// exception from close is caught by the outer handlers.
					fOut.close();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The file is returned even when writing failed, so it may be missing or incomplete.
			return file;
		}
		/**
		 * Stretches the drawable to exactly the given size in a new ARGB_8888 bitmap, ignoring its
		 * own aspect ratio.
		 */
		public Bitmap convertToBitmap(Drawable drawable, int widthPixels, int heightPixels) {                                                                                      
	        Bitmap mutableBitmap = Bitmap.createBitmap(widthPixels, heightPixels, Bitmap.Config.ARGB_8888);                                                                                      
	        Canvas canvas = new Canvas(mutableBitmap);                                                                                      
	        drawable.setBounds(0, 0, widthPixels, heightPixels);                                                                                      
	        drawable.draw(canvas);                                                                                      
	                                                                                                                                
	        return mutableBitmap;                                                                                      
	    } 
		
		private int totalGkNews=0;	
}
