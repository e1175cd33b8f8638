/*
 * Passes work from a java.util.Timer to the UI thread: each scheduled run posts the same
 * page-advance runnable to the given handler.
 */
package app.elriro.earnreward.paybites.Activities;

import android.os.Handler;

import java.util.TimerTask;

// posts the slider update onto the handler's thread
class LoginSliderTimerTask extends TimerTask {
   /**
    * TimerTask runs on the timer thread, so it only posts pageTask to the handler and never
    * touches views itself.
    */
   public final Handler handler;
   public final Runnable pageTask;

   public LoginSliderTimerTask(Handler handler, Runnable pageTask) {
      this.handler = handler;
      this.pageTask = pageTask;
   }

   @Override
   public final void run() {
      // One post per run; the posts queue in order on the handler's thread.
      this.handler.post(this.pageTask);
   }
}
