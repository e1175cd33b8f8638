// View binding of res/layout/activity_pb_wallet.xml, written by hand in the form that Android's view binding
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.elriro.earnreward.paybites.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Gives typed, final references to the views of the wallet screen layout: five icons and three
 * texts. bind resolves each id in alphabetical order and only then builds the instance; inflate
 * feeds it a fresh tree. Three fields take their view from an id with another name, as noted at
 * each field below, so search bind for the id rather than the field name.
 */
public final class ActivityPbWalletBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound to the layout id backButton.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPoints;

  @NonNull
  public final ImageView ivScanAndPay;

  @NonNull
  public final TextView tvPaymentOptions;

  /**
   * Bound to the layout id tvWalletPoints.
   */
  @NonNull
  public final TextView tvPoints;

  /**
   * Bound to the layout id tvWalletAmount.
   */
  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final ImageView ivWithdraw;

  @NonNull
  public final ImageView ivRedeemHistory;

  // Public: the activity binds this layout itself and builds the binding with this constructor.
  public ActivityPbWalletBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivPoints, @NonNull ImageView ivScanAndPay, @NonNull TextView tvPaymentOptions, @NonNull TextView tvPoints, @NonNull TextView tvAmount, @NonNull ImageView ivWithdraw, @NonNull ImageView ivRedeemHistory) {
    // Nothing here checks for null, and @NonNull is not enforced at run time, so a caller using
    // this public constructor directly must pass every view itself.
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivPoints = ivPoints;
    this.ivScanAndPay = ivScanAndPay;
    this.tvPaymentOptions = tvPaymentOptions;
    this.tvPoints = tvPoints;
    this.tvAmount = tvAmount;
    this.ivWithdraw = ivWithdraw;
    this.ivRedeemHistory = ivRedeemHistory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPbWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPbWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the inflated root for bind. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_pb_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPbWalletBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break leaves id at the first id in this order that was not found.
    missingId: {
      id = R.id.backButton;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivPoints;
      ImageView ivPoints = ViewBindings.findChildViewById(rootView, id);
      if (ivPoints == null) {
        break missingId;
      }

      id = R.id.ivRedeemHistory;
      ImageView ivRedeemHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivRedeemHistory == null) {
        break missingId;
      }

      id = R.id.ivScanAndPay;
      ImageView ivScanAndPay = ViewBindings.findChildViewById(rootView, id);
      if (ivScanAndPay == null) {
        break missingId;
      }

      id = R.id.ivWithdraw;
      ImageView ivWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (ivWithdraw == null) {
        break missingId;
      }

      id = R.id.tvPaymentOptions;
      TextView tvPaymentOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentOptions == null) {
        break missingId;
      }

      id = R.id.tvWalletAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvWalletPoints;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      // tvPoints and tvAmount are both TextViews. Constructor order lists points before amount
      // while bind finds amount first, so swapping them compiles and binds each field to the
      // other's view.
      return new ActivityPbWalletBinding((RelativeLayout) rootView, ivBack, ivPoints, ivScanAndPay, tvPaymentOptions, tvPoints, tvAmount, ivWithdraw, ivRedeemHistory);
    }
    // Only this one id is reported, by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
