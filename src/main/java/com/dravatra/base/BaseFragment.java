/*
 * Gives fragments a spinner dialog that cannot be cancelled, kept in myDialog so the fragment can
 * dismiss it later. It also offers a helper that hides the soft keyboard for the activity's
 * focused view.
 */
package com.dravatra.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {


    public ProgressDialog myDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



    }

   
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Each call replaces myDialog, so only the latest spinner stays reachable for dismissal.
     */
    public ProgressDialog showProgressDialog(Context activity, String message) {
        myDialog = new ProgressDialog(activity);
        myDialog.setMessage(message);
        myDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        myDialog.setCancelable(false);
        myDialog.show();
        return myDialog;
    }

    

    public void hideKeyboard() {
        // If the fragment is detached or nothing has focus, the null dereference is caught and
        // printed, and the call does nothing.
        try {
            final InputMethodManager imgr = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);

            imgr.hideSoftInputFromWindow(
                    getActivity().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            System.out.println("Exception in savenote" + e.toString());
        }

    }


}
