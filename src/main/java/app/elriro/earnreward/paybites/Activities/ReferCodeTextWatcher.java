/*
 * Keeps the refer code field's letter spacing in step with its text on PB_LoginActivity. Only
 * beforeTextChanged does any work, by posting a ReferCodeSpacingRunnable to the field. The other
 * two callbacks are empty.
 */
package app.elriro.earnreward.paybites.Activities;

import android.text.Editable;
import android.text.TextWatcher;

class ReferCodeTextWatcher implements TextWatcher {
   public final PB_LoginActivity activity;

   public ReferCodeTextWatcher(PB_LoginActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
   }

   @Override
   public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
      // The update is posted because beforeTextChanged still sees the old text. Running after the
      // edit lets the spacing match the new content.
      this.activity.binding.referCodeInput.post(new ReferCodeSpacingRunnable(this));
   }

   @Override
   public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
   }
}
