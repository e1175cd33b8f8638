/*
 * Click listener that dismisses a Dialog passed in at construction; the caseId only changes how
 * defensively that happens.
 */
package app.elriro.earnreward.paybites.Activities;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int caseId;

    public final Dialog dialog;

    /**
     * The dialog may be null only for the cases that check it (0 to 4, 6 and 8); the others
     * dismiss it directly.
     */
    public DialogDismissClickListener(Dialog dialog, int caseId) {
        this.caseId = caseId;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The case id tells which screen created the listener; each case closes the dialog
        switch (caseId) {
            case 0: {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
            break;
            case 1: {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
            break;
            case 2: {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
            break;
            case 3: {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
            break;
            // Cases 4 and 6 also catch and print any exception dismiss throws, so a failure there
            // does not reach the click dispatcher.
            case 4: {
                if (dialog != null) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            break;
            case 5: {
                // Case 5, like 7 and 9 to 12, calls dismiss without a null check, so a null dialog
                // throws NullPointerException from the click.
                dialog.dismiss();
            }
            break;
            case 6: {
                if (dialog != null) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            break;
            case 7: {
                dialog.dismiss();
            }
            break;
            case 8: {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
            break;
            case 9: {
                dialog.dismiss();
            }
            break;
            case 10: {
                dialog.dismiss();
            }
            break;
            case 11: {
                dialog.dismiss();
            }
            break;
            case 12: {
                dialog.dismiss();
            }
            break;
            default:
                // Unlisted ids, including negatives and values above 12, fall here and behave like
                // case 5.
                dialog.dismiss();
                break;
        }
    }
}
