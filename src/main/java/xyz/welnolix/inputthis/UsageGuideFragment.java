package xyz.welnolix.inputthis;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.l;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 使用说明
 */
public class UsageGuideFragment extends l {

    @Override public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.layout_guide, container, false);
    }

    @Override public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);

        // The dialog can be null when the fragment is not shown as a dialog.
        Dialog dialog = b();
        if (dialog != null) {
            dialog.setTitle(R.string.title_usage);
        }
    }
}
