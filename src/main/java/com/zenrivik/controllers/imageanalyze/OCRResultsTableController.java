/*
 * Shows recognized fields as an editable list on the camera screen and sends the user's choice
 * back to the hosting CameraController through its handler. onCreateView reads the LiveOcrField
 * list from the fragment arguments and binds it to ResultsListAdapter. Each row's EditText carries
 * its position as a tag, and TableListWatcher writes edits back into that same list. Confirm
 * stores the list in the analyze session and posts message 33 carrying the list. Back posts
 * message 34 with false, or removes the fragment itself when no handler is available.
 */
package com.zenrivik.controllers.imageanalyze;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrivik.R;
import com.zenrivik.micr.LiveOcrField;
import com.zenrivik.util.Logger;
import com.zenrivik.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class OCRResultsTableController extends Fragment {

    public static final int ORIENTATION_LANDSCAPE = 0;
    public static final int ORIENTATION_PORTRAIT = 1;
    public static final int ORIENTATION_SESSION = 2;
    public static final String EXTRA_RESULTS = "com.zenrivik.controllers.imageanalyze.results";
    /**
     * Stays true until onStart runs; isStarting reads it under the instance lock.
     */
    private boolean isCurrentlyStarting = true;
    private View fragmentView;
    private ResultsListAdapter adapter;
    private ImageButton backBtn;
    private ImageButton confirmBtn;
    private ListView resultsListView;
    private TranslateAnimation translateAnimation;
    /**
     * Shared with the adapter and the watchers, so edits change these items in place.
     */
    private ArrayList<LiveOcrField> results;
    private CameraController activity;
    private Fragment fragment;

    final String TAG = this.getClass().getSimpleName();


    /**
     * Throws with "Has no results" when the arguments, or the list under EXTRA_RESULTS, are
     * missing; onCreateView shows that message in a dialog.
     */
    private synchronized ArrayList<LiveOcrField> getResultsFromBundle() throws Exception {

        Bundle arguments = getArguments();
        if (arguments == null) {
            throw new Exception("Has no results");
        }
        ArrayList<LiveOcrField> argResults = arguments.getParcelableArrayList(EXTRA_RESULTS);
        if (argResults == null) {
            throw new Exception("Has no results");
        } else {
            return argResults;
        }
    }

    public synchronized boolean isStarting() {
        return isCurrentlyStarting;
    }

    public void onBackPressed() {

        // Without a host handler, the fragment removes itself, and any failure in doing so is only
        // logged.
        if (activity != null && activity.getHandler() != null) {
            Message msg = activity.getHandler().obtainMessage(34);
            msg.obj = false;
            msg.sendToTarget();
        } else {
            try {
                getActivity().getFragmentManager().beginTransaction().remove(this).commit();
            } catch (Exception e) {
                Logger.e(this.getClass().getSimpleName(), "Exception" + e.getMessage());
            }
        }
    }

    public void onConfirm() {
        // Both buttons stay disabled, so a second tap cannot store and send the results twice;
        // nothing here enables them again.
        confirmBtn.setEnabled(false);
        backBtn.setEnabled(false);
        // The session receives the edited list before the handler message, so it holds the same
        // values that the message carries.
        CameraManagerController.getOcrAnalyzeSession(activity).setOCRTableResults(results);
        if (activity != null && activity.getHandler() != null) {
            Message msg = activity.getHandler().obtainMessage(33);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("INTENT_OCR_ARRAY_LIST_RESULT", results);
            msg.setData(bundle);
            msg.sendToTarget();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        int layoutId = R.layout.ocr_result_table_layout;
        fragment = this;
        // The host activity must be a CameraController, or the cast fails.
        activity = (CameraController) getActivity();
        fragmentView = inflater.inflate(layoutId, container, false);

        backBtn = (ImageButton) fragmentView.findViewById(R.ResourceIds.cancelImageBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        confirmBtn = (ImageButton) fragmentView.findViewById(R.ResourceIds.confirmImageBtn);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onConfirm();
            }
        });

        resultsListView = (ListView) fragmentView.findViewById(R.ResourceIds.resultsListView);

        // Uses the same lock as the synchronized getResultsFromBundle, which the thread then
        // re-enters.
        synchronized (OCRResultsTableController.this) {
            try {
                results = getResultsFromBundle();
                // The layout id only satisfies the ArrayAdapter constructor; rows come from the
                // row layout that getView inflates.
                ResultsListAdapter adapter = new ResultsListAdapter(activity, layoutId, results);
                resultsListView.setAdapter(adapter);
            } catch (Exception e) {
                // When results are missing, a non-cancelable dialog shows the message, and its OK
                // button removes the fragment; the empty view is still returned.
                AlertDialog dialog = new AlertDialog.Builder(activity)
                        .setTitle("Error")
                        .setMessage(e.getMessage())
                        .setCancelable(false)
                        .setPositiveButton(StringUtils.dynamicString(activity.getBaseContext(), "TISFlowOK"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                getActivity().getFragmentManager().beginTransaction().remove(fragment).commit();
                            }
                        }).create();

                dialog.show();
                return fragmentView;
            }
        }

        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onStart() {
        super.onStart();

        // From here on, isStarting reports false.
        isCurrentlyStarting = false;
    }


    /**
     * Bound to one EditText, it reads the row's current tag on every change, so one watcher serves
     * whichever position the recycled row is showing.
     */
    class TableListWatcher implements TextWatcher {

        private EditText editText;

        TableListWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The tag is the row position as a string, set in getView; a missing or non-numeric
            // tag would throw here.
            int tag = Integer.valueOf((String)editText.getTag());
            LiveOcrField ocrField = results.get(tag);
            // Writes into the shared results list, so confirm sends the edited text.
            ocrField.setDetectedSentence(editable.toString());
        }
    }

    public class ResultsListAdapter extends ArrayAdapter<LiveOcrField> {

        public ResultsListAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<LiveOcrField> objects) {
            super(context, resource, objects);
        }

        @Override
        @NonNull
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            boolean isNewRow = convertView == null;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.ocr_result_row_layout, parent, false);
            }

            LiveOcrField result = getItem(position);
            TextView label = (TextView)convertView.findViewById(R.ResourceIds.ocrResultNameTextView);
            EditText editText = (EditText) convertView.findViewById(R.ResourceIds.ocrResultValueEditText);
            // The tag must change before the setText below, because setText fires the watcher; the
            // text is then written to the item it came from, not to the position the row showed
            // before.
            editText.setTag(String.valueOf(position));
            // A watcher is added only when a row is inflated, so recycled rows never stack several
            // watchers on one EditText.
            if (isNewRow) {
                TableListWatcher watcher = new TableListWatcher(editText);
                editText.addTextChangedListener(watcher);
            }
            // A null item leaves the recycled row's old label and text in place.
            if (result != null) {
                label.setText(result.getTitle());
                editText.setText(result.getDetectedSentence());
            }
            return convertView;
        }
    }
}
