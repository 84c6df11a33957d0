/*
 * Shows and dismisses a modal dialog built from the dialog layout with a processing title, keeping
 * the dialog in a field so hideProgressBar closes what showProgressBar opened; show must be called
 * first.
 */
package com.example.wular.Api;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.example.wular.R;

public class Progressbar {

    private Context activity;
    private AlertDialog dialog;
    //creating a constructor for our custom progress bar
    public Progressbar(Context mactivity) {
        activity = mactivity;
    }

    /**
     * Each call builds a new dialog and overwrites the field, so only the latest one can be
     * hidden.
     */
    public void showProgressBar() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog, null);
        builder.setView(dialogView);

        dialog = builder.create();
        dialog.setTitle("Processing...");
        dialog.show();
    }

    public void hideProgressBar() {
        dialog.dismiss();
    }

}
