// View binding of res/layout/activity_main.xml, written by hand in the form that Android's view binding
// generates (this build has no Android Gradle plugin), with the fields that the code uses.
package app.elriro.earnreward.paybites.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.elriro.earnreward.paybites.CustomPager.RecyclerViewPager;
import app.elriro.earnreward.paybites.R;
import com.airbnb.lottie.LottieAnimationView;
import de.hdodenhof.circleimageview.CircleImageView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHomeTab;

  @NonNull
  public final CircleImageView ivProfile;

  @NonNull
  public final ImageView ivReferTab;

  @NonNull
  public final ImageView ivScreenTab;

  @NonNull
  public final ImageView ivWalletTab;

  @NonNull
  public final LinearLayout llHomeContainer;

  @NonNull
  public final LinearLayout llHomeTab;

  @NonNull
  public final LinearLayout llPoints;

  @NonNull
  public final LinearLayout llReferTab;

  @NonNull
  public final LinearLayout llScreenTab;

  @NonNull
  public final LinearLayout llWalletTab;

  @NonNull
  public final LottieAnimationView lottieScanPay;

  @NonNull
  public final RelativeLayout rlSlider;

  @NonNull
  public final RecyclerViewPager sliderPager;

  @NonNull
  public final TextView tvHomeTab;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvReferTab;

  @NonNull
  public final TextView tvScreenTab;

  @NonNull
  public final TextView tvWalletTab;

  /**
   * Private, so instances come only through bind or the inflate methods. The parameter order must
   * match the argument order in bind's return line exactly, since several parameters share a type
   * and a swap would still compile.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHomeTab, @NonNull CircleImageView ivProfile, @NonNull ImageView ivReferTab, @NonNull ImageView ivScreenTab, @NonNull ImageView ivWalletTab, @NonNull LinearLayout llHomeContainer, @NonNull LinearLayout llHomeTab, @NonNull LinearLayout llPoints, @NonNull LinearLayout llReferTab, @NonNull LinearLayout llScreenTab, @NonNull LinearLayout llWalletTab, @NonNull LottieAnimationView lottieScanPay, @NonNull RelativeLayout rlSlider, @NonNull RecyclerViewPager sliderPager, @NonNull TextView tvHomeTab, @NonNull TextView tvPoints, @NonNull TextView tvReferTab, @NonNull TextView tvScreenTab, @NonNull TextView tvWalletTab) {
    this.rootView = rootView;
    this.ivHomeTab = ivHomeTab;
    this.ivProfile = ivProfile;
    this.ivReferTab = ivReferTab;
    this.ivScreenTab = ivScreenTab;
    this.ivWalletTab = ivWalletTab;
    this.llHomeContainer = llHomeContainer;
    this.llHomeTab = llHomeTab;
    this.llPoints = llPoints;
    this.llReferTab = llReferTab;
    this.llScreenTab = llScreenTab;
    this.llWalletTab = llWalletTab;
    this.lottieScanPay = lottieScanPay;
    this.rlSlider = rlSlider;
    this.sliderPager = sliderPager;
    this.tvHomeTab = tvHomeTab;
    this.tvPoints = tvPoints;
    this.tvReferTab = tvReferTab;
    this.tvScreenTab = tvScreenTab;
    this.tvWalletTab = tvWalletTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind checked, not a new view.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not turned into LayoutParams until
    // some parent sets them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, but a non-null parent still supplies LayoutParams
    // for the root, so its layout_ attributes apply when addView follows.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind, not the inflater, enforces that every required view exists.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup sets id first, so a break out of this block leaves id holding the missing
    // view's id, and the lines after the block report it.
    missingId: {
      id = R.id.ivHomeTab;
      // findChildViewById searches the root's children and their descendants, never the root
      // itself, and returns null when the root is not a ViewGroup. A view found with this id but
      // of another class throws ClassCastException at this assignment.
      ImageView ivHomeTab = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeTab == null) {
        break missingId;
      }

      // The layout must declare a CircleImageView for this id; a plain ImageView with it fails the
      // cast.
      id = R.id.ivProfile;
      CircleImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ivReferTab;
      ImageView ivReferTab = ViewBindings.findChildViewById(rootView, id);
      if (ivReferTab == null) {
        break missingId;
      }

      id = R.id.ivScreenTab;
      ImageView ivScreenTab = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenTab == null) {
        break missingId;
      }

      id = R.id.ivWalletTab;
      ImageView ivWalletTab = ViewBindings.findChildViewById(rootView, id);
      if (ivWalletTab == null) {
        break missingId;
      }

      // Adding a required view takes a field, a constructor parameter and a lookup in this block,
      // placed before the return.
      id = R.id.llHomeContainer;
      LinearLayout llHomeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llHomeContainer == null) {
        break missingId;
      }

      id = R.id.llHomeTab;
      LinearLayout llHomeTab = ViewBindings.findChildViewById(rootView, id);
      if (llHomeTab == null) {
        break missingId;
      }

      id = R.id.llPoints;
      LinearLayout llPoints = ViewBindings.findChildViewById(rootView, id);
      if (llPoints == null) {
        break missingId;
      }

      id = R.id.llReferTab;
      LinearLayout llReferTab = ViewBindings.findChildViewById(rootView, id);
      if (llReferTab == null) {
        break missingId;
      }

      id = R.id.llScreenTab;
      LinearLayout llScreenTab = ViewBindings.findChildViewById(rootView, id);
      if (llScreenTab == null) {
        break missingId;
      }

      id = R.id.llWalletTab;
      LinearLayout llWalletTab = ViewBindings.findChildViewById(rootView, id);
      if (llWalletTab == null) {
        break missingId;
      }

      id = R.id.lottieScanPay;
      LottieAnimationView lottieScanPay = ViewBindings.findChildViewById(rootView, id);
      if (lottieScanPay == null) {
        break missingId;
      }

      id = R.id.rlSlider;
      RelativeLayout rlSlider = ViewBindings.findChildViewById(rootView, id);
      if (rlSlider == null) {
        break missingId;
      }

      id = R.id.sliderPager;
      // The layout must declare a RecyclerViewPager for this id, or the assignment fails its cast.
      RecyclerViewPager sliderPager = ViewBindings.findChildViewById(rootView, id);
      if (sliderPager == null) {
        break missingId;
      }

      id = R.id.tvHomeTab;
      TextView tvHomeTab = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTab == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tvReferTab;
      TextView tvReferTab = ViewBindings.findChildViewById(rootView, id);
      if (tvReferTab == null) {
        break missingId;
      }

      id = R.id.tvScreenTab;
      TextView tvScreenTab = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenTab == null) {
        break missingId;
      }

      id = R.id.tvWalletTab;
      TextView tvWalletTab = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletTab == null) {
        break missingId;
      }

      // Reached only when all nineteen views were found; the cast throws ClassCastException if the
      // inflated root is not a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, ivHomeTab, ivProfile, ivReferTab, ivScreenTab, ivWalletTab, llHomeContainer, llHomeTab, llPoints, llReferTab, llScreenTab, llWalletTab, lottieScanPay, rlSlider, sliderPager, tvHomeTab, tvPoints, tvReferTab, tvScreenTab, tvWalletTab);
    }
    // Only the first missing view in lookup order is named. If ivProfile and tvPoints are both
    // absent, the message names ivProfile, as its full resource name ending in :id/ivProfile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
