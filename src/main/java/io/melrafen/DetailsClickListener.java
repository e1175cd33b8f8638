/*
 * Handles three kinds of taps on the task details screen, picked by the action code fixed at
 * construction. Code 0 goes back through the activity's back dispatcher. Code 1 opens the help
 * page in any app that views links. Any other code shows or hides the description text while
 * turning the arrow icon.
 */
package io.melrafen;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class DetailsClickListener implements View.OnClickListener {
    public final TaskDetailsActivity activity;
    public final int action;

    public DetailsClickListener(TaskDetailsActivity activity,int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action){
            case 0: {
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 1: {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://taskwall.example/faq")));
                break;
            }
            default: {
                // The current visibility picks the direction. GONE shows the text and turns the
                // arrow from 0 to 180 degrees; VISIBLE or INVISIBLE hides it and turns it from 180
                // back to 0, each over 300 ms.
                if (activity.expandableTextView.getVisibility() == View.GONE) {
                    activity.expandableTextView.setVisibility(View.VISIBLE);
                    ObjectAnimator.ofFloat(activity.expandImageView, "rotation", 0, 180)
                            .setDuration(300).start();
                } else {
                    activity.expandableTextView.setVisibility(View.GONE);
                    ObjectAnimator.ofFloat(activity.expandImageView, "rotation", 180, 0)
                            .setDuration(300).start();
                }
            }
        }


    }}
