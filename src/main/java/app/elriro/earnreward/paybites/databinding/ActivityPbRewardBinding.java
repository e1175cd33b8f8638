// View binding of res/layout/activity_pb_reward.xml, written by hand in the form that Android's view binding
// generates (this build has no Android Gradle plugin), with the fields that the code uses.
package app.elriro.earnreward.paybites.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Gives typed, final references to five views of the reward screen layout: a back icon, a footer
 * image, two LinearLayout containers and a points text. inflate builds the tree and hands its root
 * to bind. bind resolves every id before the private constructor runs, so all fields are set once
 * an instance exists. A missing id ends in a NullPointerException that names it.
 */
public final class ActivityPbRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFooter;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llWallet;

  @NonNull
  public final TextView tvPoints;

  /**
   * Positional arguments: ivBack and ivFooter share a type, as do llContainer and llWallet, so
   * swapping either pair at the call in bind compiles and binds the wrong views.
   */
  private ActivityPbRewardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivFooter, @NonNull LinearLayout llContainer, @NonNull LinearLayout llWallet, @NonNull TextView tvPoints) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivFooter = ivFooter;
    this.llContainer = llContainer;
    this.llWallet = llWallet;
    this.tvPoints = tvPoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPbRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout attributes are not applied yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPbRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root, which bind needs. Attaching
    // happens below and throws on a null parent.
    View root = inflater.inflate(R.layout.activity_pb_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPbRewardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The id checked last before a break stays in id, so the message names the first missing view
    // in this order.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivFooter;
      ImageView ivFooter = ViewBindings.findChildViewById(rootView, id);
      if (ivFooter == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.llWallet;
      LinearLayout llWallet = ViewBindings.findChildViewById(rootView, id);
      if (llWallet == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityPbRewardBinding((LinearLayout) rootView, ivBack, ivFooter, llContainer, llWallet, tvPoints);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
