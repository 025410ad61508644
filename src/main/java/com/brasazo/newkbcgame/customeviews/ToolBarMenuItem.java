/*
 * A toolbar action view that shows a three-dot icon and, when tapped, opens a drop-down popup with
 * four fixed menu entries. A tap on the icon reads isIconified and calls onActionViewExpanded or
 * onActionViewCollapsed, which set the flag and then call updateVisibility. updateVisibility
 * either builds and shows a new PopupWindow from popupDisplay or dismisses the current one.
 * Picking an entry sends its name to the registered OnListMenuSelectListener and dismisses the
 * popup. DismissListener then sets the flag back to true, so the next tap expands again. The
 * listener must be set before the first expand, because updateVisibility calls its
 * closePopUpWindow before showing anything.
 */
package com.brasazo.newkbcgame.customeviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.view.CollapsibleActionView;

import com.brasazo.newkbcgame.R;
import com.brasazo.newkbcgame.adapter.HomeMenuListAdapter;
import com.brasazo.newkbcgame.beans.HomeMenuListVo;

import java.util.ArrayList;
import java.util.List;

/**
 * CollapsibleActionView supplies the onActionViewExpanded and onActionViewCollapsed pair, and
 * IconifiedClickListener calls these directly to toggle the popup.
 */
public class ToolBarMenuItem extends LinearLayout   implements CollapsibleActionView {
    public static final String TAG = "ToolBarMenuItem";
     private LinearLayout mIconifiedLayout;
     /**
      * True means the popup is closed. It is set to true by setIconifiedByDefault,
      * onActionViewCollapsed and DismissListener, and set to false only in onActionViewExpanded.
      */
     public boolean isIconified =  true;
     /**
      * getImageView overwrites this on every call, and it stays 0 when the theme does not resolve
      * actionBarSize.
      */
     int mActionBarHeight = 0;
     /**
      * Holds the popup from the latest expand. Each expand replaces it with a fresh instance, and
      * each collapse dismisses it.
      */
     private PopupWindow popupWindow;
    public  OnListMenuSelectListener onListMenuSelectListner;
    /**
     * OnListMenuItemClick receives one of the menu names set in getLoginUserHomeMenuItems.
     * closePopUpWindow is called just before a new popup is built.
     */
    public interface OnListMenuSelectListener {
        void OnListMenuItemClick(String menuText);
        void closePopUpWindow();
    }
    public ToolBarMenuItem(Context context) {
        super(context);
        init(null, 0);
    }

    public ToolBarMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public ToolBarMenuItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * The order matters: createIconifiedLayout must assign mIconifiedLayout before
     * setIconifiedByDefault adds it as a child. attrs and defStyle are not read.
     */
    private void init(AttributeSet attrs, int defStyle) {
        setOrientation(VERTICAL);
        createIconifiedLayout();
        setIconifiedByDefault();
    }




    public void setOnMenuClickListener( OnListMenuSelectListener onListMenuSelectListner ){
        this.onListMenuSelectListner = onListMenuSelectListner;
    }


    /**
     * Removing every child first means repeated calls still leave only the icon layout. The flag
     * is reset here, but any open popup is not dismissed.
     */
    public void setIconifiedByDefault() {
        isIconified = true;
        this.removeAllViews();
       this.addView(mIconifiedLayout);

    }



    private void createIconifiedLayout() {
        mIconifiedLayout = new LinearLayout( getContext() );
        mIconifiedLayout.setOrientation(VERTICAL);
        mIconifiedLayout.addView( getImageView( R.drawable.menu_three_dot) );
        // The listener sits on the wrapping layout rather than the image, so a tap anywhere in the
        // layout toggles the popup.
        mIconifiedLayout.setOnClickListener( new IconifiedClickListener() );
    }

    /**
     * The image's height follows the action bar height, or wrap_content when that height is 0. The
     * first LayoutParams are replaced by paramsX further down, so only paramsX and its margins
     * take effect.
     */
    private ImageView getImageView( int drawableId ){
        mActionBarHeight = getActionBarHeight();
        Log.v(TAG, "actionBarHeight===>"+mActionBarHeight);
        ImageView imageView = new  ImageView(getContext());
        // both layout params fall back to wrap_content when the action bar height does not resolve
        int height = mActionBarHeight;
        if( height ==0 ) {
            height = LayoutParams.WRAP_CONTENT;
        }
        LinearLayout.LayoutParams linearLayoutParamsA = new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT, height );
        imageView.setLayoutParams(linearLayoutParamsA);
        // getInteger returns a plain int, and it is used directly as pixels for both the padding
        // and the margins, with no density scaling.
        imageView.setPadding(getResources().getInteger(R.integer.toolbar_left_right_padding), 0,getResources().getInteger(R.integer.toolbar_left_right_padding),0 );
        LinearLayout.LayoutParams paramsX = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,height);
        paramsX.setMargins(getResources().getInteger(R.integer.toolbar_left_right_padding), 0,getResources().getInteger(R.integer.toolbar_left_right_padding), 0);
        imageView.setImageResource(drawableId);
        imageView.setLayoutParams(paramsX);
        return imageView;
    }

    /**
     * Resolves actionBarSize from the theme and converts the complex dimension to pixels. For
     * example, 56dp at a density of 2.0 gives 112. Below Honeycomb the app's own attribute is used
     * and the resolve result is ignored. From Honeycomb on, the platform attribute is used and the
     * height stays 0 if it does not resolve.
     */
    public int getActionBarHeight() {
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
            getContext().getTheme().resolveAttribute(R.attr.actionBarSize, tv, true);
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
        } else {
            if (getContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
        }
        return actionBarHeight;
    }

    class IconifiedClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if( isIconified){
                onActionViewExpanded();
            }else {
                onActionViewCollapsed();
            }
        }
    }


    /**
     * Only the flag is reset here. A dismiss caused by an item tap or a touch outside the popup
     * therefore does not run updateVisibility or call dismiss a second time.
     */
    class DismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            isIconified = true;
        }
    }

    @Override
    public void onActionViewExpanded() {
        isIconified = false;
        updateVisibility();

    }

    @Override
    public void onActionViewCollapsed() {
        Log.v( TAG, "onActionViewCollapsed()    ===     "+isIconified );
        isIconified = true;
        updateVisibility();
    }

    private void updateVisibility() {
        Log.v( TAG, "updateVisibility()    ===     "+isIconified );
        if( isIconified ){
            popupWindow.dismiss();
        }else {
            // The listener is notified before the new popup replaces popupWindow.
            onListMenuSelectListner.closePopUpWindow();
            popupWindow = popupDisplay();
            // On KitKat and later, and below Honeycomb, the popup drops directly under this view.
            // From Honeycomb up to KitKat it is shifted down by the action bar padding dimension.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                popupWindow.showAsDropDown(this);
            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    popupWindow.showAsDropDown(this);
                } else {
                    int offsetY = (int) getContext().getResources().getDimension(R.dimen.abc_action_bar_default_padding_material);
                    popupWindow.showAsDropDown(this,0,offsetY);
                }
            }
        }
    }



    /**
     * A new popup, list and adapter are built on every call. An item tap forwards the entry's name
     * and dismisses the popup, which runs DismissListener.
     */
    public PopupWindow popupDisplay() {
        final PopupWindow popup = new PopupWindow( getContext() );

        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = layoutInflater.inflate(R.layout.home_menu, null);
        ListView listView = (ListView)view.findViewById(R.id.home_menu_listview);
        final ArrayList<HomeMenuListVo> arrayList = new ArrayList<>();
        arrayList.addAll( getLoginUserHomeMenuItems() );
        listView.setAdapter(new HomeMenuListAdapter( getContext(), arrayList) );
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick( AdapterView<?> parent, View view, int position, long id) {
                // position indexes the local arrayList, which is the same list the adapter was
                // given, so the name matches the row that was tapped.
                ToolBarMenuItem.this.onListMenuSelectListner.OnListMenuItemClick( arrayList.get(position).getMenuName() );
                popup.dismiss();
            }
        });

        // The ARGB string has partial alpha, which gives the list a translucent dark backdrop.
        popup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#70000000") ));
        // The width is half the screen, multiplied before dividing so that no precision is lost.
        // For example, 1080 px wide gives 1080*50/100 = 540.
        int popupWidth = (getContext().getResources().getDisplayMetrics().widthPixels*50)/100;
        // Being focusable lets the list receive taps and lets the popup close when the user
        // touches outside it, which ends in DismissListener.
        popup.setFocusable(true);
        popup.setWidth(popupWidth);
        popup.setHeight(LayoutParams.WRAP_CONTENT);
        popup.setContentView(view);
        popup.setClippingEnabled(true);
        popup.setOnDismissListener(new DismissListener());
        return popup;
    }

    /**
     * Returns four entries in a fixed order, and adapter positions follow this order. The menu
     * names here are the exact strings passed to OnListMenuItemClick.
     */
    private List<HomeMenuListVo> getLoginUserHomeMenuItems() {
        ArrayList<HomeMenuListVo> arrayList = new ArrayList<HomeMenuListVo> ();
        HomeMenuListVo listVo = new HomeMenuListVo();
        listVo.setMenuIcon( R.drawable.ic_setting );
        listVo.setMenuName("Settings");
        arrayList.add(  listVo );
        // A new object is created for each entry, so the four list items do not share one
        // instance.
        listVo = new HomeMenuListVo();
        listVo.setMenuIcon( R.drawable.ic_about );
        listVo.setMenuName("About App");
        arrayList.add(  listVo );
        listVo = new HomeMenuListVo();
        listVo.setMenuIcon(R.drawable.ic_recommend);
        listVo.setMenuName("Share Me");
        arrayList.add(  listVo );
        listVo = new HomeMenuListVo();
        listVo.setMenuIcon(R.drawable.ic_moreapp_grey);
        listVo.setMenuName("More Apps");
        arrayList.add(  listVo );
        return arrayList;
    }
}
