/*
 * Dialog fragment whose content is inflated from layout_guide. When it is shown as a dialog, it
 * titles that dialog with the usage title string.
 */
package xyz.welnolix.inputthis;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 使用说明
 */
public class UsageGuideFragment extends AppCompatDialogFragment {

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.layout_guide, container, false);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Dialog dialog = getDialog();
        if (dialog != null) {
            // getDialog() returns null when the fragment is not used as a dialog, so the title is
            // set only in dialog mode.
            dialog.setTitle(R.string.title_usage);
        }
    }
}
