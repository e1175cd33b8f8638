/*
 * Advances the login slider one page per run, using the activity's shared currentPage counter and
 * wrapping back to the first page after the last.
 */
package app.elriro.earnreward.paybites.Activities;

// moves the login slider to the next page
class LoginSliderPageRunnable implements Runnable {
   public final PB_LoginActivity activity;

   public LoginSliderPageRunnable(PB_LoginActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      // Wraps to 0 once currentPage reaches the slider size. The post-increment shows the current
      // index and then advances; with size 3 the pages go 0, 1, 2, 0.
      if (this.activity.currentPage == this.activity.homeData.getLoginSlider().size()) {
         this.activity.currentPage = 0;
      }

      // The true argument animates the page change.
      this.activity.binding.viewPager.setCurrentItem(this.activity.currentPage++, true);
   }
}
