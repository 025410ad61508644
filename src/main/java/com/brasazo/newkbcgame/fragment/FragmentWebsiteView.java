package com.brasazo.newkbcgame.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.brasazo.newkbcgame.R;

/**
 * Shows the website, or the privacy policy when the bundle's isprivacy_policy is true.
 */
public class FragmentWebsiteView extends Fragment {

    public static FragmentWebsiteView newInstance(Bundle bundle) {
        FragmentWebsiteView fragment = new FragmentWebsiteView();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        // Links open inside this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getString(getArguments().getBoolean("isprivacy_policy") ? R.string.privacy_policy_url : R.string.gkingujarati_url));
        return webView;
    }
}
