/*
 * Restyles the login screen as the slider changes page. On each selection it moves the dot
 * indicator through updateDots. It then sets the status bar and the scroll view background from
 * the selected entry of the activity's login slider data.
 */
package app.elriro.earnreward.paybites.Activities;

import android.graphics.Color;
import android.view.Window;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the dots, status bar and background in step with the selected slider page.
 */
class LoginSliderPageChangeListener implements ViewPager.OnPageChangeListener {
   public final PB_LoginActivity activity;

   public LoginSliderPageChangeListener(PB_LoginActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onPageScrollStateChanged(int state) {
   }

   @Override
   public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }

   @Override
   public final void onPageSelected(int position) {
      // The dots move before the colours are set, so a bad colour string throws only after the
      // indicator has already changed.
      this.activity.updateDots(position);
      // The window is fetched once and reused by whichever branch runs.
      Window window = this.activity.getWindow();
      // Pages 0 to 3 colour the status bar with the item's bgColor; later pages use a white status
      // bar. bgColor must be a string Color.parseColor accepts, such as "#FFFFFF", or parseColor
      // throws.
      if (position == 0) {
         // Branches 0 to 3 do the same thing, each reading the entry at the selected index; for
         // example, page 2 uses getLoginSlider().get(2).
         window.setStatusBarColor(Color.parseColor(this.activity.homeData.getLoginSlider().get(position).getBgColor()));
         this.activity.binding.scrollView.setBackgroundColor(Color.parseColor(this.activity.homeData.getLoginSlider().get(position).getBgColor()));
      } else if (position == 1) {
         window.setStatusBarColor(Color.parseColor(this.activity.homeData.getLoginSlider().get(position).getBgColor()));
         this.activity.binding.scrollView.setBackgroundColor(Color.parseColor(this.activity.homeData.getLoginSlider().get(position).getBgColor()));
      } else if (position == 2) {
         window.setStatusBarColor(Color.parseColor(this.activity.homeData.getLoginSlider().get(position).getBgColor()));
         this.activity.binding.scrollView.setBackgroundColor(Color.parseColor(this.activity.homeData.getLoginSlider().get(position).getBgColor()));
      } else if (position == 3) {
         window.setStatusBarColor(Color.parseColor(this.activity.homeData.getLoginSlider().get(position).getBgColor()));
         this.activity.binding.scrollView.setBackgroundColor(Color.parseColor(this.activity.homeData.getLoginSlider().get(position).getBgColor()));
      } else {
         // From page 4 on, the background still comes from the entry's bgColor. The slider list
         // therefore needs an entry with a valid colour at that index.
         window.setStatusBarColor(Color.parseColor("#FFFFFF"));
         this.activity.binding.scrollView.setBackgroundColor(Color.parseColor(this.activity.homeData.getLoginSlider().get(position).getBgColor()));
      }

   }
}
