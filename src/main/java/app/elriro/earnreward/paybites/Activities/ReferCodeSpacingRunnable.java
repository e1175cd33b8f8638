/*
 * Sets the refer code field's letter spacing from its current text, reaching the field through the
 * watcher's activity binding. It runs as a task posted by ReferCodeTextWatcher.
 */
package app.elriro.earnreward.paybites.Activities;

// widens the letter spacing while the refer code field has text
class ReferCodeSpacingRunnable implements Runnable {
   public final ReferCodeTextWatcher watcher;

   public ReferCodeSpacingRunnable(ReferCodeTextWatcher watcher) {
      this.watcher = watcher;
   }

   @Override
   public final void run() {
      float spacing;
      // Spacing is 0.2 while the field has any text and returns to 0 once it is empty.
      if (this.watcher.activity.binding.referCodeInput.getText().toString().length() > 0) {
         spacing = 0.2F;
      } else {
         spacing = 0.0F;
      }

      // Letter spacing is in ems, so 0.2 adds a fifth of the text size between letters.
      this.watcher.activity.binding.referCodeInput.setLetterSpacing(spacing);
   }
}
