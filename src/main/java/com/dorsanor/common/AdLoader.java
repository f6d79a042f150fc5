/*
 * Adds a banner fragment to the current screen's trial banner container. Once the fragment's
 * activity exists, the fragment hands its inflated layout to AdBannerHelper, which first shows the
 * banner and then loads it.
 */
package com.dorsanor.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorsanor.app.btexplorer.lite.R;
import com.dorsanor.facade.AdBannerHelper;

/**
 * Puts the trial banner into the screen's R.id.trial_banner container.
 */
public class AdLoader {
    private Context context = null;

    public AdLoader(Context context) {
        this.context = context;
    }

    /**
     * The context must be a FragmentActivity whose layout holds R.id.trial_banner, or the cast or
     * the add fails; each call commits one more BannerFragment into that container.
     */
    public void load() {
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .add(R.id.trial_banner, new BannerFragment()).commit();
    }

    /**
     * The banner: the Google ad goes into its layout, the Amazon ad is the AdLayout it holds.
     */
    public static class BannerFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
            // attachToRoot is false because the fragment manager attaches the returned view
            // itself.
            return inflater.inflate(R.layout.trial_banner, container, false);
        }

        @Override
        public void onActivityCreated(Bundle savedState) {
            super.onActivityCreated(savedState);
            AdBannerHelper helper = new AdBannerHelper();
            // The root view of R.layout.trial_banner must be a LinearLayout for this cast to hold.
            helper.showTrialBanner(this, (LinearLayout) getView());
            helper.loadTrialBanner(this, getView());
        }
    }
}
