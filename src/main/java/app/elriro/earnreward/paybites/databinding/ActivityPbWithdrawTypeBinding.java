// View binding of res/layout/activity_pb_withdraw_type.xml, written by hand in the form that Android's view binding
// generates (this build has no Android Gradle plugin), with the fields that the code uses.
package app.elriro.earnreward.paybites.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.elriro.earnreward.paybites.CustomPager.RecyclerViewPager;
import app.elriro.earnreward.paybites.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binds activity_pb_withdraw_type: the root RelativeLayout plus seven views found below it, among
 * them a slider container, its pager and the redeem-types list. Each view is fetched once by bind
 * and kept in a final field that is never null after construction.
 */
public final class ActivityPbWithdrawTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivNoData;

  /**
   * Typed as RelativeLayout, so the layout must declare this id on a RelativeLayout, or the
   * assignment inside bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout layoutSlider;

  @NonNull
  public final RecyclerView rvRedeemTypes;

  /**
   * The app's own RecyclerViewPager class, so the XML must use that class for this id, not a plain
   * RecyclerView.
   */
  @NonNull
  public final RecyclerViewPager sliderPager;

  @NonNull
  public final TextView tvPoints;

  // Public: the activity binds this layout itself and builds the binding with this constructor.
  public ActivityPbWithdrawTypeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivHistory, @NonNull ImageView ivNoData, @NonNull RelativeLayout layoutSlider, @NonNull RecyclerView rvRedeemTypes, @NonNull RecyclerViewPager sliderPager, @NonNull TextView tvPoints) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivHistory = ivHistory;
    this.ivNoData = ivNoData;
    this.layoutSlider = layoutSlider;
    this.rvRedeemTypes = rvRedeemTypes;
    this.sliderPager = sliderPager;
    this.tvPoints = tvPoints;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPbWithdrawTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the root then has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPbWithdrawTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater, so the returned root is always the layout's
    // own view; the manual addView needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pb_withdraw_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPbWithdrawTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A labeled block stands in for nested ifs: any null lookup jumps past the constructor to the
    // error path, with id still holding the id that failed.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivHistory;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.ivNoData;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.layoutSlider;
      RelativeLayout layoutSlider = ViewBindings.findChildViewById(rootView, id);
      if (layoutSlider == null) {
        break missingId;
      }

      id = R.id.rvRedeemTypes;
      RecyclerView rvRedeemTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvRedeemTypes == null) {
        break missingId;
      }

      id = R.id.sliderPager;
      RecyclerViewPager sliderPager = ViewBindings.findChildViewById(rootView, id);
      if (sliderPager == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast needs the layout's root to be a
      // RelativeLayout.
      return new ActivityPbWithdrawTypeBinding((RelativeLayout) rootView, ivBack, ivHistory, ivNoData, layoutSlider, rvRedeemTypes, sliderPager, tvPoints);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast with a NullPointerException whose message carries the resource name, e.g. one
    // ending in id/tvPoints if that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
